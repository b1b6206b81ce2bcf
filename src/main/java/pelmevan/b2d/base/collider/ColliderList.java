/*
 * Collider collection that also receives Box2D contact events and lists the colliders subscribed
 * to each event type.
 */
package pelmevan.b2d.base.collider;

import com.badlogic.gdx.physics.box2d.ContactListener;

import pelmevan.core.base.particle.ParticleList;

public interface ColliderList extends ParticleList<Collider>, ContactListener {
	
	public Iterable<Collider> particles(Collider.CollisionEventType type);

}
