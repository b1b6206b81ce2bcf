package pelmevan.core.base.fermion;

import pelmevan.core.base.particle.Particle;

/**
 * A particle which can be <i>fermionic</i> in nature. In other words, it can be divided up into different "sets"
 * (or categories). Arrangement of the categories into "sets" is left to the developer's discretionary needs.
 *
 * For instance, when used with entities, possible sets might be
 * <ol>
 *     <li>player entities</li>
 *     <li>enemy entities</li>
 *     <li>particles</li>
 * </ol>
 *
 *
 */
public interface Fermion extends Particle
{
      /**
       * Determines which categories this particle is to occupy. Each set is represented by a bit in the
       * {@code int}; a {@link Fermion} may be put into multiple categories by setting multiple bits.
       *
       * @return an integer representing the sets this particle belongs to.
       *
       */
      int getSetMask();

}
