package pelmevan.core.base.particle;

import pelmevan.core.base.Modifier;

/**
 * A list of particles belonging to a nebula.
 *
 * You are free to extend this and add whatever other methods you might have that the properties of the list might
 * convey across its lifetime.
 *
 */
public interface ParticleList<P extends Particle>
{
      /**
       * Adds a particle to the list, applying the given modifier to it, either active or sleeping.
       *
       * @param addQ the particle to add.
       * @param mod the modifier to apply, may be null.
       * @param active whether the particle is to be active.
       * @param <Q> the particle type.
       * @return the particle.
       */
      <Q extends P> Q add(Q addQ, Modifier<Q> mod, boolean active);

      /**
       * Deletes a particle from the list, applying the given modifier to it.
       *
       * @param <Q> the particle type.
       * @param deleteQ the particle to delete.
       * @param mod the modifier to apply, may be null.
       * @return the particle.
       *
       */
      <Q extends P> Q delete(Q deleteQ, Modifier<Q> mod);

      <Q extends P> Q setActive(Q particle, Modifier<Q> mod, boolean active);

      <Q extends P> Q declareHeir(P ancestor, Q heirQ);

      <Q extends P> Q declareHeirless(Q particle);

      <Q extends P> Q execute(Q particle, Modifier<Q> mod);

      /**
       * Shortcut that always adds the particle as active.
       */
      default <Q extends P> Q add(Q addQ, Modifier<Q> mod)
      {
            return this.add(addQ, mod, true);
      }

      /**
       * Deletes the particle with no modifier.
       */
      default <Q extends P> Q delete(Q particle)
      {
            return this.delete(particle, null);
      }

      /**
       * Changes activity with no modifier.
       */
      default <Q extends P> Q setActive(Q particle, boolean active)
      {
            return this.setActive(particle, null, active);
      }

      /**
       * Each lock is counted and must be matched by an unlock. Iterating particles() or
       * sleepingParticles() is defined only while locked.
       */
      void lock();

      void unlock();

      int getLockCount();

      /**
       * NebulaEasyOverride calls this after every update to check that no list was left locked.
       */
      void failIfNotUnlocked();

      /**
       * Returns an iterable over the active particles. If the iterable is used without honouring the lock, the
       * result is currently undefined.
       *
       * @return the iterable over the active particles.
       *
       */
      Iterable<P> particles();

      /**
       * Returns an iterable over the sleeping particles.
       * If the iterable is used without honouring the lock, the result is currently undefined.
       *
       * @return the iterable over the sleeping particles.
       *
       */
      Iterable<P> sleepingParticles();

      /**
       * Called from the nebula's dispose, once per list.
       */
      void onDispose();

}
