package pelmevan.core.impl;

import pelmevan.core.base.particle.Particle;

/**
 * notification that something is removed from a list of a certain type.
 * @param <S> the type of particle removed.
 */
class Removal<S extends Particle>
{
	S element;
	/**
	 * Keeps the element itself, not its position; null is not rejected.
	 */
	Removal(S element)
	{
		this.element = element;
	}
}
