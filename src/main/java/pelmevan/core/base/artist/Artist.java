package pelmevan.core.base.artist;

import pelmevan.core.base.Nebula;
import pelmevan.core.base.boson.Boson;

/**
 * An artist. Draws via {@link #onDraw(Nebula, float)}, and may be asked to {@link #dispose(Nebula)} when the
 * list is disposed.
 */
public interface Artist extends Boson
{
      /**
       * Handle a draw event, passing in the current nebula and the time passed.
       *
       * @param nebula the current nebula.
       * @param time the time.
       *
       */
      default void onDraw(Nebula nebula, float time)  {}

      /**
       * Dispose of the artist for completeness if need be, when the ParticleList is disposed. Not required.
       *
       * @param nebula the current nebula.
       *
       */
      // Make default so we don't have to provide an implementation.
      @Override
      default void dispose(Nebula nebula) {}
}
