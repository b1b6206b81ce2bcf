package pelmevan.core.base.particle;

import java.util.NoSuchElementException;

/**
 * The state of a {@link Particle} whose primary function is to convey the life cycle of the <b>current</b> condition
 * of the particle. The state of the particle can be any one of these conditions:
 *
 * <table>
 *   <tr>
 *     <th>State</th>
 *     <th>Corresponding Status</th>
 *   </tr>
 *   <tr>
 *     <td>{@link ParticleLifeCycleState#PRE_ADDITION}</td>
 *     <td>{@link #isNotInList()}</td>
 *   </tr>
 *   <tr>
 *     <td>{@link ParticleLifeCycleState#ACTIVE_HEIRLESS}</td>
 *     <td>{@link #isInList()}, {@link #isActive()}</td>
 *   </tr>
 *   <tr>
 *     <td>{@link ParticleLifeCycleState#SLEEPING_HEIRLESS}</td>
 *     <td>{@link #isInList()}, {@link #isSleeping()}</td>
 *   </tr>
 *   <tr>
 *     <td>{@link ParticleLifeCycleState#DELETED_HEIRLESS}</td>
 *     <td>{@link #isNotInList()}, {@link #isDeleted()}</td>
 *   </tr>
 *   <tr>
 *     <td>{@link ParticleLifeCycleState#ACTIVE_WITH_HEIR}</td>
 *     <td>{@link #isInList()}, {@link #isActive()}</td>
 *   </tr>
 *   <tr>
 *     <td>{@link ParticleLifeCycleState#SLEEPING_WITH_HEIR}</td>
 *     <td>{@link #isInList()}, {@link #isSleeping()}</td>
 *   </tr>
 *   <tr>
 *     <td>{@link ParticleLifeCycleState#DELETED_WITH_HEIR}</td>
 *     <td>{@link #isNotInList()}, {@link #isDeleted()}</td>
 *   </tr>
 * </table>
 *
 */
public enum ParticleLifeCycleState {

    /** The state before addition to a list. */
    PRE_ADDITION,

    /** The particle is active, and has no heir. */
    ACTIVE_HEIRLESS,

    /** The particle is active, and has an heir. */
    ACTIVE_WITH_HEIR,

    /** The particle is sleeping, and has no heir. */
    SLEEPING_HEIRLESS,

    /** The particle is sleeping, and has an heir. */
    SLEEPING_WITH_HEIR,

    /** The particle is deleted, and has no heir. */
    DELETED_HEIRLESS,

    /** The particle is deleted, and has an heir. */
    DELETED_WITH_HEIR;

    /** Returns {@code true} if the state represents the <i>active</i> status. */
    public boolean isActive() {
        return this == ACTIVE_HEIRLESS || this == ACTIVE_WITH_HEIR;
    }

    /** Returns {@code true} if the state represents the <i>sleeping</i> status. */
    public boolean isSleeping() {
        return this == SLEEPING_HEIRLESS || this == SLEEPING_WITH_HEIR;
    }

    /** Returns {@code true} if the state represents the <i>deleted</i> status. */
    public boolean isDeleted() {
        return this == DELETED_HEIRLESS || this == DELETED_WITH_HEIR;
    }

    /** Returns {@code true} if the state represents one that uses the heir in its discretion. */
    public boolean hasUsedHeir() {
        // ACTIVE_WITH_HEIR is left out on purpose. An active particle keeps its heir but still
        // stands for itself in getNetHeir.
        return this == DELETED_WITH_HEIR || this == SLEEPING_WITH_HEIR;
    }

    /** Returns {@code true} if the state allows for a non-null heir. */
    public boolean hasNonNullHeir() {
        // True for exactly the three _WITH_HEIR states. PRE_ADDITION counts as heirless.
        return this == DELETED_WITH_HEIR || this == SLEEPING_WITH_HEIR || this == ACTIVE_WITH_HEIR;
    }

    /**
     * Returns whether the state is or was once in a list.
     */
    public boolean hasBeenInitialised() {
        // Deleted states also count as initialised, since they were once in a list.
        return this != PRE_ADDITION;
    }

    /**
     * Returns whether the state exists outside a list.
     *
     * @see #isInList()
     */
    public boolean isNotInList() {
        // Only active and sleeping states are in a list. isInList is the exact complement of this.
        return this == PRE_ADDITION || this == DELETED_HEIRLESS || this == DELETED_WITH_HEIR;
    }

    /**
     * Returns whether the state exists as an element of a list.
     *
     * A convenience inverse of {@link #isNotInList()}.
     */
    public boolean isInList() {
        return !isNotInList();
    }

    /**
     * This state, except giving it a non-null heir. Not defined for {@link #PRE_ADDITION}.
     */
    public ParticleLifeCycleState butWithHeir() {
        // Keeps the active, sleeping or deleted part and switches to the heir variant.
        // PRE_ADDITION falls to default and throws.
        switch (this) {
            case DELETED_HEIRLESS:
            case DELETED_WITH_HEIR:
                return ParticleLifeCycleState.DELETED_WITH_HEIR;
            case SLEEPING_HEIRLESS:
            case SLEEPING_WITH_HEIR:
                return ParticleLifeCycleState.SLEEPING_WITH_HEIR;
            case ACTIVE_HEIRLESS:
            case ACTIVE_WITH_HEIR:
                return ParticleLifeCycleState.ACTIVE_WITH_HEIR;
            default: throw new NoSuchElementException("NOT_YET_ADDED has no dealings with heirs/no heirs.");
        }
    }

    /**
     * This state, except giving it a <b>null</b> heir. Not defined for {@link #PRE_ADDITION}.
     */
    public ParticleLifeCycleState butHeirless() {
        // Mirror of butWithHeir. It throws for PRE_ADDITION in the same way.
        switch (this) {
            case DELETED_HEIRLESS:
            case DELETED_WITH_HEIR:
                return ParticleLifeCycleState.DELETED_HEIRLESS;
            case SLEEPING_HEIRLESS:
            case SLEEPING_WITH_HEIR:
                return ParticleLifeCycleState.SLEEPING_HEIRLESS;
            case ACTIVE_HEIRLESS:
            case ACTIVE_WITH_HEIR:
                return ParticleLifeCycleState.ACTIVE_HEIRLESS;
            default: throw new NoSuchElementException("NOT_YET_ADDED has no dealings with heirs/no heirs.");
        }
    }

    /**
     * @param active Whether the state is to be awoken.
     *
     * This state, except changing it to active or sleeping, keeping whether it has an heir.
     */
    public ParticleLifeCycleState butActive(boolean active) {
        // Deleted states also map to active or sleeping, keeping the heir flag. For example,
        // DELETED_WITH_HEIR.butActive(false) gives SLEEPING_WITH_HEIR. PRE_ADDITION does not throw
        // here and maps to the heirless variant.
        switch (this) {
            case ACTIVE_WITH_HEIR:
            case SLEEPING_WITH_HEIR:
            case DELETED_WITH_HEIR:
                return active ? ParticleLifeCycleState.ACTIVE_WITH_HEIR : ParticleLifeCycleState.SLEEPING_WITH_HEIR;
            default:
                return active ? ParticleLifeCycleState.ACTIVE_HEIRLESS : ParticleLifeCycleState.SLEEPING_HEIRLESS;
        }
    }

    /**
     * This state, except being deleted, keeping whether it has an heir.
     */
    public ParticleLifeCycleState butDeleted() {
        // Unlike butWithHeir, this never throws. PRE_ADDITION becomes DELETED_HEIRLESS.
        switch (this) {
            case ACTIVE_WITH_HEIR:
            case SLEEPING_WITH_HEIR:
            case DELETED_WITH_HEIR:
                return DELETED_WITH_HEIR;
            default:
                return DELETED_HEIRLESS;
        }
    }

}
