/*
 * Builds a nebula from three particle lists made by overridable factory methods in create, then
 * sends update ticks to the effect list and draw ticks to the artist list. create must run before
 * any other call, because every other method reads the list fields, which stay null until then.
 * Subclasses supply the set masks that the default fermion list precomputes.
 */
package pelmevan.core.impl;

import pelmevan.core.base.Nebula;
import pelmevan.core.base.artist.ArtistList;
import pelmevan.core.base.effect.EffectList;
import pelmevan.core.base.fermion.FermionList;

/**
 * A basic nebula holding a fermion, an effect and an artist list, whose factories can be overridden.
 */
public abstract class NebulaEasyOverride implements Nebula {

  protected FermionList fermionList;
  protected EffectList effectList;
  protected ArtistList artistList;

  /**
   * Example: a deltaTime of 0.2 is passed to effects as 0.05, so a long pause becomes one capped
   * step.
   */
  protected float MAXIMUM_DELTA_TIME = 0.05f; /* upper bound on the time step passed to updates */

  protected abstract int[] getOptimisedFermionSetMasks();

  protected void failIfNotAllUnlocked() {
    fermionList.failIfNotUnlocked();
    effectList.failIfNotUnlocked();
    artistList.failIfNotUnlocked();
  }

  @Override
  public void create() {
    fermionList = newFermionList();
    effectList = newEffectList();
    artistList = newArtistList();
  }

  @Override
  public void update(float deltaTime) {
    if (deltaTime > MAXIMUM_DELTA_TIME) {
      deltaTime = MAXIMUM_DELTA_TIME;
    }

    effectList.onUpdate(deltaTime);
    // Runs after the effect pass, checking all three lists through failIfNotUnlocked.
    failIfNotAllUnlocked();
  }

  @Override
  public void draw(float deltaTime) {
    artistList.onDraw(deltaTime);
  }

  @Override
  public void dispose() {
    effectList.onDispose();
    artistList.onDispose();
    fermionList.onDispose();
  }

  @Override
  public FermionList fermions() {
    return fermionList;
  }

  @Override
  public EffectList effects() {
    return effectList;
  }

  @Override
  public ArtistList artists() {
    return artistList;
  }

  // Default list factories

  protected FermionList newFermionList() {
    return new FermionListBitwiseSetUnions(this, getOptimisedFermionSetMasks());
  }

  protected EffectList newEffectList() {
    return new EffectListSimplePriority(this);
  }

  protected ArtistList newArtistList() {
    return new ArtistListSimplePriority(this);
  }


}
