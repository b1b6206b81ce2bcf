package pelmevan.core.base.particle;

import pelmevan.core.base.Nebula;

/**
 * A basic particle, as held within a {@link ParticleList}. It tracks its life cycle state and an optional heir.
 *
  */
public interface Particle {

  /**
   * Dispose of the particle for completeness if need be, when the ParticleList is disposed.
   *
   * @param nebula the current nebula.
   *
   */
  void dispose(Nebula nebula);

  /**
   * @param particleLifeCycleState the new state.
   */
  void setCurrentLifeCycleState(Nebula nebula, ParticleLifeCycleState particleLifeCycleState);

  /**
   * @return the current state.
   */
  ParticleLifeCycleState getCurrentLifeCycleState();

  /**
   * @param particleLifeCycleState the new state.
   */
  void setPendingLifeCycleState(Nebula nebula, ParticleLifeCycleState particleLifeCycleState);

  /**
   * @return the pending state.
   */
  ParticleLifeCycleState getPendingLifeCycleState();

  /**
   * @param nebula the nebula to use.
   */
  void setHeir(Nebula nebula, Particle particle);

  /**
   * @return the heir.
   */
  Particle getHeir();

  /**
   * Follows the chain of heirs while the current state uses its heir.
   *
   * @return the net heir.
   */
  default Particle getNetHeir() {
    // The walk starts at this particle. An active particle returns itself even when it has an
    // heir, because only sleeping and deleted heir states are followed.
    Particle netHeir = this;
    // A loop of heirs that are all sleeping or deleted with heir never ends, so heir chains must
    // not cycle.
    while (netHeir.getCurrentLifeCycleState().hasUsedHeir() && netHeir.getHeir() != null) {
      netHeir = netHeir.getHeir();
    }
    return netHeir;
  }

}
