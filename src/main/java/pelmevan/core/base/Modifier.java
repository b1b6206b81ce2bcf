package pelmevan.core.base;

import pelmevan.core.base.particle.Particle;

/**
 * A Modifier applies an operation to a single Particle.
 *
 * @param <Q> the kind of Particle it is invoked on
 */
public interface Modifier<Q extends Particle> {
	/**
	 * Applies the operation to exactly one particle of kind Q.
	 */
	void invoke(Q elem);
}
