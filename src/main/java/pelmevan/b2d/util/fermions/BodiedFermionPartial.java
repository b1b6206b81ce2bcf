package pelmevan.b2d.util.fermions;

import com.badlogic.gdx.physics.box2d.Body;

import pelmevan.b2d.base.NebulaB2D;
import pelmevan.core.base.Nebula;
import pelmevan.core.base.fermion.Fermion;
import pelmevan.core.util.LifeCycleImplementation;

/**
 * BodiedFermionPartial is a partial implementation of a Fermion for classes
 * that have a Body internally. When BodiedFermionPartial::dispose is called,
 * it deregisters from the world the body it has.
 */
public abstract class BodiedFermionPartial extends LifeCycleImplementation
        implements Fermion {

	protected Body body;
	
	public Body getBody() {
		return body;
	}
	
	/**
	 * The body must belong to this nebula's world. Box2D forbids destroyBody during a world step.
	 */
	@Override
	public void dispose(Nebula nebula) {
		((NebulaB2D)nebula).world().destroyBody(body);
	}
}
