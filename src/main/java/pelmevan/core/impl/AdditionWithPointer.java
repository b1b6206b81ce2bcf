package pelmevan.core.impl;

import pelmevan.core.base.Emitter;
import pelmevan.core.base.Pointer;
import pelmevan.core.base.particle.Particle;

/**
 * notification that something is added to a list of a certain type. This is paired with an emitter and a pointer.
 * @param <S> the type of particle added.
 */
class AdditionWithPointer<S extends Particle>
{
	Pointer<S> pointer;
	Emitter<S> emitter;
	/**
	 * The pointer's pointee is left unchanged here; neither argument is checked for null.
	 */
	AdditionWithPointer(Pointer<S> pointer, Emitter<S> emitter)
	{
		this.pointer = pointer;
		this.emitter = emitter;
	}
}
