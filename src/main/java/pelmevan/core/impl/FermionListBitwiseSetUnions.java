package pelmevan.core.impl;

import pelmevan.core.base.Nebula;
import pelmevan.core.base.fermion.Fermion;
import pelmevan.core.base.fermion.FermionList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Defines the behaviour of a list that stores fermions, with performance optimisations for the particles
 * retrieved by set mask union.
 *
 *         <p>
 *         Particles are sorted into "sets" by {@link Fermion#getSetMask()}. Set masks given at construction are
 *         kept as precomputed sets; other masks are answered by scanning the main list.
 *         <p>
 *         'Sets' could be defined in code like this:
 *         <pre>
 * public static final int FERMION_SET_PLAYER_COLLIDABLE = 0x0001;
 * public static final int FERMION_SET_BACKGROUND = 0x0002;
 * public static final int FERMION_SET_ENEMY = 0x0004;
 * </pre>
 */
public class FermionListBitwiseSetUnions extends ParticleListPartial<Fermion> implements FermionList
{

      /**
       * Each key is a mask given at construction. Its set holds every added fermion sharing at
       * least one bit with that key. Repeated masks collapse into one key.
       */
      private Map<Integer, Set<Fermion>> optimisedSets = new HashMap<>(); /* precomputed sets keyed by set mask */

      /**
       * Creates the list, with a precomputed set for each of the given set masks.
       */
      public FermionListBitwiseSetUnions(Nebula nebula, int[] optimisedSetMasks)
      {
            super(nebula);
            for (int optimisedSetMask : optimisedSetMasks)
            {
                  // Sets start empty, because nothing can be added before construction ends.
                  optimisedSets.put(optimisedSetMask, new HashSet<>());
            }
      }

      @Override
      @SuppressWarnings("unchecked")
      public <Q extends Fermion> Iterable<Q> particles(int setMask)
      {
            // Only an exact key match uses a precomputed set. For example, with keys 0x0001 and
            // 0x0002, a request for 0x0003 falls back to scanning the main list.
            if (optimisedSets.containsKey(setMask))
            {
                  return new Iterable<Q>()
                  {
                        @Override
                        public Iterator<Q> iterator()
                        {
                              return new Iterator<Q>()
                              {
                                    // HashSet order is unspecified, so this path does not follow
                                    // main-list order, unlike the scan.
                                    Iterator iterator = optimisedSets.get(setMask).iterator();

                                    @Override
                                    public boolean hasNext()
                                    {
                                          return iterator.hasNext();
                                    }

                                    @SuppressWarnings("unchecked")
                                    @Override
                                    public Q next()
                                    {
                                          return (Q) iterator.next();
                                    }

                              };
                        }
                  };
            }
            else
            {
                  // The scan yields matching particles in main-list order.
                  return new IterableOfSetUnion<Q>(setMask);
            }
      }

      @Override
      protected void actuallyAddToInternalLists(Fermion addP)
      {
            mainInternalList.add(addP);
            addElementToOptimisedSets(addP);
      }

      @Override
      protected void actuallyRemoveFromInternalLists(Fermion removeP)
      {
            mainInternalList.remove(removeP);
            // Removal tries every set regardless of mask, so a fermion whose mask changed after
            // adding still leaves all sets.
            removeElementFromOptimisedSets(removeP);
      }

      // Caching of the precomputed sets to speed up later searching through the union of sets

      /* Add the element to every precomputed set whose mask it shares a bit with. */
      private void addElementToOptimisedSets(Fermion addP)
      {
            for (int key : optimisedSets.keySet())
            {
                  // A fermion with mask 0x0005 joins key 0x0004's set, because 0x0005 & 0x0004 =
                  // 0x0004. A fermion with mask 0 joins no set.
                  if ((addP.getSetMask() & key) != 0) /* bitwise and to access */
                  {
                        optimisedSets.get(key).add(addP);
                  }
            }
      }

      /* Remove the element from every precomputed set. */
      private void removeElementFromOptimisedSets(Fermion removeP)
      {
            for (int key : optimisedSets.keySet())
            {
                  optimisedSets.get(key).remove(removeP);
            }
      }

      private class IterableOfSetUnion<Q extends Fermion> implements Iterable<Q>
      {
            private final int setMask;

            IterableOfSetUnion(int setMask)
            {
                  this.setMask = setMask;
            }

            @Override
            public Iterator<Q> iterator()
            {
                  return new IteratorOfSetUnion();
            }

            private class IteratorOfSetUnion implements Iterator<Q>
            {
                  /**
                   * Starts at -1 so the constructor's calculateNext lands on index 0.
                   */
                  private int indexCurr = -1;

                  IteratorOfSetUnion()
                  {
                        calculateNext();
                  }

                  private void calculateNext()
                  {
                        indexCurr++;
                        advanceWhileNot();
                  }

                  private void advanceWhileNot()
                  {
                        while (indexCurr < mainInternalList.size())
                        {
                              if ((mainInternalList.get(indexCurr).getSetMask() & setMask) != 0)
                                    return; /* found the next matching particle */
                              indexCurr++;
                        }
                        // -2 marks the end. hasNext turns false only after the scan runs past the
                        // last element.
                        indexCurr = -2; /* denotes that the end has been reached */
                  }

                  @Override
                  public boolean hasNext()
                  {
                        return indexCurr != -2;
                  }

                  @SuppressWarnings("unchecked")
                  @Override
                  public Q next()
                  {
                        // The current match is read before advancing, so the iterator always stays
                        // positioned on the next element to return.
                        Fermion next = mainInternalList.get(indexCurr);
                        calculateNext();
                        return (Q) next;
                  }
            }

      }

}
