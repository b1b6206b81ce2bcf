package pelmevan.core.impl;

import pelmevan.core.base.Modifier;
import pelmevan.core.base.Nebula;
import pelmevan.core.base.particle.Particle;
import pelmevan.core.base.particle.ParticleLifeCycleState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Partial implementation of objects that are like particle lists, in that they are
 * efficient containers of particles that have locking and queuing during executions.
 *
 * @param <P> the type of particle that will be managed.
 * @see Nebula
 * @see Particle
 */
public abstract class ParticleListPartial<P extends Particle> {

    /**
     * Instantiates this object.
     *
     * @param nebula Nebula for generation purposes.
     */
    public ParticleListPartial(Nebula nebula) {
        // The nebula is stored before any state call because every life cycle setter below passes
        // it on.
        this.nebula = nebula;
        this.mainInternalList = new ArrayList<>();
        this.disabledList = new ArrayList<>();
        this.modificationQueue = new ArrayList<>();
    }

    //region fields and implementation
    /**
     * Points to this instance's parent nebula, on which it will be accessing any of
     * the information found in the nebula as required or for generation.
     */
    protected Nebula nebula;

    /**
     * The main internal list of particles managed by this object.
     */
    protected List<P> mainInternalList;

    /**
     * The list of particles managed by this object that are currently "turned off";
     * disabled or sleeping.
     */
    protected List<P> disabledList;

    /**
     * Nesting depth of lock() calls. At zero, changes apply at once. Above zero, they are queued
     * until the count returns to zero.
     */
    protected int lockCount = 0;

    /**
     * FIFO of changes requested while locked. flushChanges drains it in the order the calls were
     * made.
     */
    protected List<ModificationOfListOf<P, ? extends P>> modificationQueue;

    /**
     * Adds an particle to this object.
     * <p>
     * Generator would have to implement this such that it added it to the internal list.
     *
     * @param particle the particle to be added
     * @param modifier the modifier to be run when the particle is added (may be null)
     * @param enabled  whether the particle is added as active or sleeping
     * @param <Q>      the type of particle to be added
     * @return the particle added
     */
    public <Q extends P> Q add(Q particle, Modifier<Q> modifier, boolean enabled) {
        // The pending state is checked, not the current one, so a particle whose add is still
        // queued is rejected a second time.
        if (particle.getPendingLifeCycleState().hasBeenInitialised())
            throw new IllegalStateException("Shall not add a particle that is not in the PRE_ADDITION state.");

        // The pending state is set before applying or queuing, so later calls in the same locked
        // span see the intended state.
        particle.setPendingLifeCycleState(nebula,
                enabled ? ParticleLifeCycleState.ACTIVE_HEIRLESS : ParticleLifeCycleState.SLEEPING_HEIRLESS);

        if (isInstantaneousChanges()) {
            // The modifier and the add run under a lock, so list changes the modifier requests are
            // queued and applied only after this add, when unlock reaches zero.
            lock();
            // The modifier runs before insertion, while the current state is still PRE_ADDITION.
            executeIfNotNull(particle, modifier);
            actuallyAdd(particle, enabled);
            unlock(); // will execute changes - might execute a lot of changes
        }
        else {
            // queue change
            modificationQueue.add(new ModificationOfListOf(
                    ModificationOfListOf.ModificationType.ADD, null, particle, modifier, enabled
            ));
        }

        return particle;
    }

    /**
     * Deleting the same particle twice within one locked span throws on the second call, because
     * the pending state is already marked deleted.
     */
    public <Q extends P> Q delete(Q particle, Modifier<Q> modifier) {
        if (particle.getPendingLifeCycleState().isNotInList())
            throw new IllegalStateException("Shall not delete a particle that is not in the list.");

        particle.setPendingLifeCycleState(nebula, particle.getPendingLifeCycleState().butDeleted());

        if (isInstantaneousChanges()) {
            lock();
            // The modifier runs before dispose and removal, while the particle is still in its
            // list.
            executeIfNotNull(particle, modifier);
            actuallyDelete(particle);
            unlock();
        }
        else {
            // queue change
            modificationQueue.add(new ModificationOfListOf(
                    ModificationOfListOf.ModificationType.DELETE, null, particle, modifier
            ));
        }

        return particle;
    }

    /**
     * The pending state is updated even when nothing changes. The modifier and the move happen
     * only if the current state differs, checked here or at flush time.
     */
    public <Q extends P> Q setActive(Q particle, Modifier<Q> modifier, boolean active) {
        if (particle.getPendingLifeCycleState().isNotInList())
            throw new IllegalStateException("Shall not set active state of a particle that is not in the list.");

        particle.setPendingLifeCycleState(nebula, particle.getPendingLifeCycleState().butActive(active));

        if (isInstantaneousChanges()) {
            lock();
            if (particle.getCurrentLifeCycleState().isActive() != active) {
                executeIfNotNull(particle, modifier);
                actuallySetEnabled(particle, active);
            }
            unlock();
        }
        else {
            // queue change
            modificationQueue.add(new ModificationOfListOf(
                    ModificationOfListOf.ModificationType.SET_ACTIVE, null, particle, modifier, active
            ));
        }

        return particle;
    }

    /**
     * A null heir is treated as declareHeirless. The heir itself is not checked.
     */
    public <Q extends P> Q declareHeir(P ancestor, Q heir) {
        if (heir == null)
            declareHeirless(ancestor);
        else {
            if (!ancestor.getPendingLifeCycleState().hasBeenInitialised())
                throw new IllegalStateException("Shall not declare the heir of something that is in the PRE_ADDITION state.");

            ancestor.setPendingLifeCycleState(nebula, ancestor.getPendingLifeCycleState().butWithHeir());

            if (isInstantaneousChanges()) {
                lock();
                actuallyDeclareHeir(ancestor, heir);
                unlock();
            }
            else {
                // queue change
                modificationQueue.add(new ModificationOfListOf(
                        ModificationOfListOf.ModificationType.DECLARE_HEIR, ancestor, heir, null));
            }
        }

        return heir;
    }

    /**
     * Requires the ancestor to have been added or queued for adding.
     */
    public <Q extends P> Q declareHeirless(Q ancestor) {
        if (!ancestor.getPendingLifeCycleState().hasBeenInitialised())
            throw new IllegalStateException("Shall not declare the lack of heir of something that is in the PRE_ADDITION state");

        ancestor.setPendingLifeCycleState(nebula, ancestor.getPendingLifeCycleState().butHeirless());

        if (isInstantaneousChanges()) {
            lock();
            actuallyDeclareHeirless(ancestor);
            unlock();
        }
        else {
            // queue change
            modificationQueue.add(new ModificationOfListOf(
                    ModificationOfListOf.ModificationType.DECLARE_HEIRLESS, null, ancestor, null));
        }

        return ancestor;
    }

    /**
     * Runs the modifier with no state checks. Under a lock, any list changes it makes are deferred
     * until afterwards.
     */
    public <Q extends P> Q execute(Q particle, Modifier<Q> modifier) {
        if (isInstantaneousChanges()) {
            lock();
            executeIfNotNull(particle, modifier);
            unlock();
        }
        else {
            // queue change
            modificationQueue.add(new ModificationOfListOf(
                    ModificationOfListOf.ModificationType.EXECUTE, null, particle, modifier));
        }

        return particle;
    }

    /**
     * Locks this generator for execution purposes.
     * <p>
     * While locked, changes to the internal list are queued instead of being applied
     * instantaneously. Each call to lock() needs to be paired with its corresponding
     * unlock() call before the queued changes are actually applied.
     */
    public void lock() {
        lockCount++;
    }

    /**
     * Unlocks this generator for execution purposes. When the execution lock of this
     * generator "unlocks" (for as long as several unlock() calls must be made to fully
     * "unlock" the generator for the changes to be actually applied; call lock() as
     * many times as you call unlock() for this generator), the mutation queue is
     * flushed.
     * <p>
     * This may have a large effect on performance if there are a significant number of
     * changes that are performed when the mutation queue is flushed.
     *
     * @see #lock()
     * @see #flushChanges()
     */
    public void unlock() {
        lockCount--;

        if (lockCount == 0)
            flushChanges(); // we will execute changes - might be many changes
        else if (lockCount < 0) {
            // The count has already been decremented, so it stays negative after this throws.
            throw new IllegalStateException("unlock has been called on '" + this.toString() + "' when there are no locks already in place - presumably somewhere has unlocked without locking first.");
        }
    }

    public int getLockCount() {
        return lockCount;
    }

    /**
     * Throws while any lock remains, for example a lock() that was never paired with unlock().
     */
    public void failIfNotUnlocked() {
        if (this.lockCount != 0)
            throw new IllegalStateException("There is/are still " + this.lockCount + " lock(s) in place at a time when there should be none - presumably somewhere has locked without unlocking afterwards.");
    }

    /**
     * A read-only view over the field's list itself, not a copy. remove() throws through
     * Iterator's default.
     */
    public Iterable<P> particles() {
        return new IterableOfListWithoutRemove<>(mainInternalList);
    }

    public Iterable<P> sleepingParticles() {
        return new IterableOfListWithoutRemove<>(disabledList);
    }

    /**
     * Requires zero locks. Sleeping particles are deleted first, then active ones, without running
     * any modifiers. Changes still pending are dropped.
     */
    public void onDispose() {
        failIfNotUnlocked();

        while (!disabledList.isEmpty())
            actuallyDelete(disabledList.get(0));

        // This loop ends only if actuallyRemoveFromInternalLists removes the particle from
        // mainInternalList.
        while (!mainInternalList.isEmpty())
            actuallyDelete(mainInternalList.get(0));

        modificationQueue.clear();
    }

    /**
     * Actually adds the given particle to the internal list or to the disabled list,
     * depending on whether it is enabled.
     * <p>
     * This should not be interfered with by any classes outside of this generator.
     *
     * @param particle the particle being added
     * @param enabled  whether the particle is added as active or sleeping
     */
    protected void actuallyAdd(P particle, boolean enabled) {
        if (enabled) {
            particle.setCurrentLifeCycleState(nebula, ParticleLifeCycleState.ACTIVE_HEIRLESS);
            actuallyAddToInternalLists(particle);
        }
        else {
            particle.setCurrentLifeCycleState(nebula, ParticleLifeCycleState.SLEEPING_HEIRLESS);
            actuallyAddToDisabledList(particle);
        }
    }

    protected void actuallyDelete(P particle) {
        // Read before the state changes, so removal targets the list the particle is in now.
        boolean wasEnabled = particle.getCurrentLifeCycleState().isActive();

        // dispose runs while the particle is still listed and its current state is not yet
        // deleted.
        particle.dispose(nebula);

        particle.setCurrentLifeCycleState(nebula, particle.getCurrentLifeCycleState().butDeleted());

        if (wasEnabled) actuallyRemoveFromInternalLists(particle);
        else actuallyRemoveFromDisabledList(particle);
    }

    protected void actuallySetEnabled(P particle, boolean enabled) {
        // The state is updated first; the branch below reads the new value.
        particle.setCurrentLifeCycleState(nebula, particle.getCurrentLifeCycleState().butActive(enabled));

        if (particle.getCurrentLifeCycleState().isActive()) {
            actuallyRemoveFromDisabledList(particle);
            actuallyAddToInternalLists(particle);
        }
        else {
            actuallyRemoveFromInternalLists(particle);
            actuallyAddToDisabledList(particle);
        }
    }

    protected void actuallyDeclareHeir(P ancestor, P heir) {
        ancestor.setHeir(nebula, heir);
        ancestor.setCurrentLifeCycleState(nebula, ancestor.getCurrentLifeCycleState().butWithHeir());
    }

    protected void actuallyDeclareHeirless(P ancestor) {
        ancestor.setHeir(nebula, null);
        ancestor.setCurrentLifeCycleState(nebula, ancestor.getCurrentLifeCycleState().butHeirless());
    }

    protected <Q extends P> void executeIfNotNull(Q particle, Modifier<Q> modifier) {
        if (modifier != null)
            modifier.invoke(particle);
    }

    protected void flushChanges() {
        // This runs with lockCount at zero, so a modifier that changes the list here applies it at
        // once, and its own unlock drains the rest of this queue before returning.
        while (!modificationQueue.isEmpty()) {
            // Taken off the queue before being applied, so a nested flush never runs it twice.
            ModificationOfListOf<P, ? extends P> modification = modificationQueue.remove(0);

            switch (modification.type) {
                case ADD:
                    modification.invokeQ();
                    actuallyAdd(modification.particleOfTypeQ, modification.enabled);
                    break;
                case DELETE:
                    modification.invokeQ();
                    actuallyDelete(modification.particleOfTypeQ);
                    break;
                case SET_ACTIVE:
                    // Compared against the state at flush time. For example, setActive(false) then
                    // setActive(true) on an active particle both apply, ending active again.
                    if (modification.particleOfTypeQ.getCurrentLifeCycleState().isActive() != modification.enabled) {
                        modification.invokeQ();
                        actuallySetEnabled(modification.particleOfTypeQ, modification.enabled);
                    }
                    break;
                case DECLARE_HEIR:
                    actuallyDeclareHeir(modification.particleOfTypeP, modification.particleOfTypeQ);
                    break;
                case DECLARE_HEIRLESS:
                    actuallyDeclareHeirless(modification.particleOfTypeQ);
                    break;
                case EXECUTE:
                    modification.invokeQ();
                    break;
            }
        }
    }

    /**
     * Returns true if, when making changes to the internal list, those changes should
     * be applied instantaneously.
     * <p>
     * Recommended Implementation: return lockCount == 0
     *
     * @return true if changes are to be applied instantaneously.
     */
    protected boolean isInstantaneousChanges() {
        return lockCount == 0;
    }

    /**
     * Actually adds the given particle to the internal list(s) to allow for it to be
     * updated and drawn. All additional logic has been performed at this stage, such
     * as for setting particle life cycle states.
     * <p>
     * For instance, in a list-based particle list implementation, this would just add
     * the given particle to the lists containing active particles.
     * <p>
     * This should not be interfered with by any classes outside of this generator.
     *
     * @param particle the particle being added.
     */
    protected abstract void actuallyAddToInternalLists(P particle);

    /**
     * Actually removes the given particle from the internal list(s) so that it is no
     * longer updated and drawn. All additional logic has been performed at this stage,
     * such as for setting particle life cycle states.
     * <p>
     * For instance, in a list-based particle list implementation, this would just remove
     * the given particle from the lists containing active particles.
     * <p>
     * This should not be interfered with by any classes outside of this generator.
     *
     * @param particle the particle being removed.
     */
    protected abstract void actuallyRemoveFromInternalLists(P particle);

    /**
     * Wraps the list so callers cannot remove through it; removal goes through delete.
     */
    private static class IterableOfListWithoutRemove<T> implements Iterable<T> {
        private final List<T> list;

        public IterableOfListWithoutRemove(List<T> list) {
            this.list = list;
        }

        @Override
        public Iterator<T> iterator() {
            return new IteratorWithoutRemove<>(list.iterator());
        }

    }

    protected static class IteratorWithoutRemove<T> implements Iterator<T> {
        private final Iterator<T> iterator;

        IteratorWithoutRemove(Iterator<T> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public T next() {
            return iterator.next();
        }

    }
    //endregion

    protected void actuallyAddToDisabledList(P element) {
        // Duplicates are not rejected.
        disabledList.add(element);
    }

    /**
     * A while loop, so a particle added more than once is fully removed.
     */
    protected void actuallyRemoveFromDisabledList(P element) {
        // removes every occurrence of the element
        while (disabledList.remove(element)) {
        }
    }


}
