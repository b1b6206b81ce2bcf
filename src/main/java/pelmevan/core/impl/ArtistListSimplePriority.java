package pelmevan.core.impl;

import pelmevan.core.base.Nebula;
import pelmevan.core.base.artist.Artist;
import pelmevan.core.base.artist.ArtistList;

/**
 * Specifies the behaviour of an artist list that is ordered by simple priority of its particles.
 *
 */
public class ArtistListSimplePriority extends BosonListSimplePriority<Artist> implements ArtistList
{
      public ArtistListSimplePriority(Nebula nebula)
      {
            super(nebula);
      }

      @Override
      public void onDraw(float timestep)
      {
            // Holds the lock for the whole loop so particles() is used as required. Artists draw
            // in ascending priority.
            lock();
            for (Artist artist : particles())
            {
                  artist.onDraw(nebula, timestep);
            }
            unlock();
      }

}
