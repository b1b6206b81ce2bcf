package pelmevan.core.impl;

import pelmevan.core.base.Nebula;
import pelmevan.core.base.Supernova;

/**
 * Partial implementation of the Supernova interface to allow for it to be implemented
 * minimally.
 *
 * @param <N> the type of nebula that will be generated. can be used to impose a subclass
 *            limit on the produced nebula.
 */
public abstract class SupernovaPartial<N extends Nebula> implements Supernova {

    /**
     * Generates a nebula for use by and within an application. The nebula is obtained
     * from getNewNebula(), created, and then set up by the setupNebula method.
     *
     * @return the nebula that has been generated.
     */
    @Override
    public N generateNebula() {
        // The order matters: instantiate, then create, then set up. setupNebula always receives a
        // nebula whose create() has already run.
        N nebula = getNewNebula();
        nebula.create();
        setupNebula(nebula);
        return nebula;
    }

    /**
     * Gets a new instance of the particular nebula of this supernova.
     *
     * @return the nebula that has been instantiated, but not yet created or set up.
     */
    protected abstract N getNewNebula();

    /**
     * Sets up the given nebula instance after it has been created.
     *
     * @param nebula the nebula to be set up.
     */
    protected abstract void setupNebula(N nebula);

}
