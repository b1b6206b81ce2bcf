package pelmevan.core.base.fermion;

import pelmevan.core.base.particle.ParticleList;

/**
 * A list which is able to handle <i>fermions</i>: particles divided into categories, such as, for example,
 * entities.
 *
 * Support is additionally provided for iterating over all fermions present in a given union of categories.
 *
 */
public interface FermionList extends ParticleList<Fermion>
{
      /**
       * Returns an iterable over the fermions contained in union of sets described by the set mask. If the iterable
       * is used without honouring the lock, the result is currently undefined.
       *
       * @param setMask the set mask to determine which sets are to be used.
       * @param <Q> the underlying Fermion type.
       * @return an iterable over the fermions as constituents of the union of the sets.
       *
       */
      <Q extends Fermion> Iterable<Q> particles(int setMask);

}
