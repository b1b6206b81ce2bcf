package pelmevan.core.base.boson;

import pelmevan.core.base.particle.Particle;

/**
 * A particle which can be <i>bosonic</i> in nature. In other words, it can contain different instances or copies
 * of itself compatibly in the same list.
 *
 */
public interface Boson extends Particle
{
      /**
       * The priority of the particle, determining the relative order between different particles.
       *
       * @return the priority.
       *
       */
      int getPriority();

}
