package pelmevan.core.util;

import pelmevan.core.base.Nebula;
import pelmevan.core.base.particle.Particle;
import pelmevan.core.base.particle.ParticleLifeCycleState;

/**
 * Partial implementation of the particle lifecycle states.
 */
public abstract class LifeCycleImplementation {

    /**
     * Holds the currently active state of the particle.
     * <p>
     * Particles start in the PRE_ADDITION state until an add operation is
     * queued/performed.
     *
     * @see ParticleLifeCycleState
     */
    private ParticleLifeCycleState currentState = ParticleLifeCycleState.PRE_ADDITION;

    /**
     * Holds the state that the particle will be in at some point.
     * <p>
     * As above, particles start in the PRE_ADDITION state until an add operation is
     * queued/performed.
     *
     * @see ParticleLifeCycleState
     */
    private ParticleLifeCycleState pendingState = ParticleLifeCycleState.PRE_ADDITION;

    /**
     * Holds the heir particle of this particle, or null if the particle is heirless.
     * Particles start heirless.
     */
    private Particle heir = null;

    /**
     * Sets this particle's current active state within the containing nebula.
     *
     * @param nebula The nebula in which this particle currently exists.
     * @param currentState     The current state of the particle being set.
     */
    public void setCurrentLifeCycleState(Nebula nebula, ParticleLifeCycleState currentState) {
        // Stored as given. No transition between states is validated here.
        this.currentState = currentState;
    }

    /**
     * Gets this particle's current active state within the containing nebula.
     *
     * @return the current state of the particle.
     */
    public ParticleLifeCycleState getCurrentLifeCycleState() {
        return currentState;
    }

    /**
     * Sets this particle's pending active state within the containing nebula.
     *
     * @param nebula The nebula in which this particle currently exists.
     * @param pendingState     The pending state of the particle being set.
     */
    public void setPendingLifeCycleState(Nebula nebula, ParticleLifeCycleState pendingState) {
        // ParticleListPartial checks this value, not the current one, to reject repeated adds or
        // deletes before queued changes apply.
        this.pendingState = pendingState;
    }

    /**
     * Gets this particle's pending state within the containing nebula. This would be the
     * state the particle is in at some point in the future.
     *
     * @return the state of the particle in some point in the future.
     */
    public ParticleLifeCycleState getPendingLifeCycleState() {
        return pendingState;
    }

    /**
     * Sets this particle's heir. Particles are heirless by default.
     *
     * @param nebula The nebula in which this particle currently exists.
     * @param heir             The heir of this particle, or null if heirless.
     */
    public void setHeir(Nebula nebula, Particle heir) {
        // Null means heirless. The heir and the life cycle state's heir flag are separate fields,
        // so ParticleListPartial always sets both together.
        this.heir = heir;
    }

    /**
     * Gets this particle's heir. Particles are heirless by default.
     *
     * @return the heir of this particle, or null if heirless.
     */
    public Particle getHeir() {
        return heir;
    }

}
