package pelmevan.core.impl;

import pelmevan.core.base.Emitter;
import pelmevan.core.base.particle.Particle;

/**
 * notification that something is added to a list of a certain type. is paired with an Emitter.
 * @param <S> the type of particle added.
 */
class Addition<S extends Particle>
{
	/**
	 * Holds the emitter uncalled; the particle comes from emitParticle() when asked.
	 */
	Emitter<S> emitter;
	Addition(Emitter<S> emitter)
	{
		this.emitter = emitter;
	}
}
