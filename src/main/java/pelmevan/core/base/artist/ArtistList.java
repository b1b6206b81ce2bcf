package pelmevan.core.base.artist;

import pelmevan.core.base.particle.ParticleList;

/**
 * A list which is able to handle <i>artists</i>: particles representing something drawable.
 *
 */
public interface ArtistList extends ParticleList<Artist>
{
      /**
       * Draw all artists in this list.
       *
       * @param timestep the timestep.
       */
      void onDraw(float timestep);

}
