package pelmevan.core.impl;

import pelmevan.core.base.Nebula;
import pelmevan.core.base.boson.Boson;

/**
 * Specifies the behaviour of a particle list that is based on simple priority of particles in a particular
 * subcategory.
 *
 */
public abstract class BosonListSimplePriority<P extends Boson> extends ParticleListPartial<P>
{
      protected BosonListSimplePriority(Nebula nebula)
      {
            super(nebula);
      }

      @Override
      protected void actuallyAddToInternalLists(P add)
      {
            /* keep the list sorted by ascending priority, inserting before the first higher-priority particle */
            for (int i = 0; i < mainInternalList.size(); i++)
            {
                  // Strict less-than puts a new particle after existing ones of equal priority.
                  // For example, adding priority 3 to [1,3,3,5] inserts it at index 3, so equal
                  // priorities keep insertion order.
                  if (add.getPriority() < mainInternalList.get(i).getPriority())
                  {
                        mainInternalList.add(i, add);
                        return;
                  }
            }
            mainInternalList.add(add);
      }

      @Override
      protected void actuallyRemoveFromInternalLists(P delete)
      {
            // Removes the first occurrence only.
            mainInternalList.remove(delete);
      }

}
