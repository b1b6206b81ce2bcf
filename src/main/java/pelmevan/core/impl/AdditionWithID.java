package pelmevan.core.impl;

import pelmevan.core.base.Emitter;
import pelmevan.core.base.particle.Particle;

/**
 * notification that something is added to a list of a certain type. This is paired with an emitter and an ID.
 * @param <S> the type of particle added.
 */
class AdditionWithID<S extends Particle>
{
	int ID;
	Emitter<S> emitter;
	/**
	 * ID is stored as given; no range or duplicate check happens here.
	 */
	AdditionWithID(int ID, Emitter<S> emitter)
	{
		this.ID = ID;
		this.emitter = emitter;
	}
}
