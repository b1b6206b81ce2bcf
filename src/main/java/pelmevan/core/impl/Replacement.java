package pelmevan.core.impl;

import pelmevan.core.base.Emitter;
import pelmevan.core.base.particle.Particle;

/**
 * notification that something in a list of a certain type is replaced with different data.
 * @param <S> the type of particle replaced.
 */
class Replacement<S extends Particle>
{
	S oldElement;
	Emitter<S> newEmitter;
	/**
	 * The old element is held directly, its replacement only as an emitter to call.
	 */
	Replacement(S oldElement, Emitter<S> newEmitter)
	{
		this.oldElement = oldElement;
		this.newEmitter = newEmitter;
	}
}
