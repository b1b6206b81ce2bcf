package pelmevan.core.base.effect;

import pelmevan.core.base.Nebula;
import pelmevan.core.base.boson.Boson;

/**
 * An effect. Updates via {@link #onUpdate(Nebula, float)}, and may be asked to {@link #dispose(Nebula)} when the
 * list is disposed.
 *
 */
public interface Effect extends Boson
{
      /**
       * Handle an update event, passing in the current nebula and the time passed.
       *
       * @param nebula the current nebula.
       * @param time the time.
       *
       */
      default void onUpdate(Nebula nebula, float time)
      {}

      /**
       * Dispose of the effect for completeness if need be, when the ParticleList is disposed. Not required.
       *
       * @param nebula the current nebula.
       *
       */
      // Make default so we don't have to provide an implementation.
      @Override
      default void dispose(Nebula nebula) {}
}
