/*
 * Effect that advances the nebula's Box2D world by dt. It locks the collider and fermion lists
 * around the step and unlocks them in reverse order.
 */
package pelmevan.b2d.util.effects;

import pelmevan.b2d.base.NebulaB2D;
import pelmevan.core.base.Nebula;
import pelmevan.core.base.effect.Effect;
import pelmevan.core.util.LifeCycleImplementation;

public abstract class StepperOfWorld extends LifeCycleImplementation 
    implements Effect {
	
	@Override
	public void onUpdate(Nebula nebula, float dt) {
		NebulaB2D nebulaB2D = (NebulaB2D)nebula;
		nebulaB2D.colliders().lock();
		nebulaB2D.fermions().lock();
		// 6 and 2 are Box2D's velocity and position iteration counts.
		nebulaB2D.world().step(dt, 6, 2);
		nebulaB2D.fermions().unlock();
		nebulaB2D.colliders().unlock();
	}
}
