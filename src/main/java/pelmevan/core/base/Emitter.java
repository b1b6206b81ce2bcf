package pelmevan.core.base;

import pelmevan.core.base.particle.Particle;

/**
 * This is generally a factory. It manifests an object that needs to be managed
 * (including added to lists, etc).
 * @param <T> the type of Particle that is emitted
 */
public interface Emitter<T extends Particle>
{
	/**
	 * This should return the emitted particle.
	 * @return the emitted particle
	 */
	T emitParticle();
}
