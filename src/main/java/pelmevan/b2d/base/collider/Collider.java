package pelmevan.b2d.base.collider;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import pelmevan.core.base.Nebula;
import pelmevan.core.base.boson.Boson;

/**
 * A Boson whose priority packs one byte per collision event type. A zero byte opts out of that
 * event.
 */
public interface Collider extends Boson {

	public static enum CollisionEventType {
		BEGIN_CONTACT(0),
		END_CONTACT(1),
		PRE_SOLVE(2),
		POST_SOLVE(3);
		
		public int INDEX;
		
		public int BIT_MASK;
		
		/**
		 * The index picks both the mask and the list slot, so it must stay within 0..3 and follow
		 * declaration order.
		 */
		private CollisionEventType(int index) {
			INDEX = index;
			BIT_MASK = Collider.COLLISION_EVENT_TYPE_MASKS[index];
		}
	}
	
	/**
	 * One priority byte per event type. For example, priority 0x00000300 subscribes only to
	 * END_CONTACT, ranked 0x300.
	 */
	public static final int[] COLLISION_EVENT_TYPE_MASKS = {0xFF, 0xFF00, 0xFF0000, 0xFF000000};
	
	/** Called when two fixtures begin to touch. */
	default void beginContact(Nebula nebula, Contact contact) {}
	
	/** Called when two fixtures cease to touch. */
	default void endContact(Nebula nebula, Contact contact) {}
	
	/** 
	 * This is called after a contact is updated. This allows you to inspect a
	 * contact before it goes to the solver. If you are careful, you can modify the
	 * contact manifold (e.g. disable contact).
	 * 
	 * A copy of the old manifold is provided so that you can detect changes.
	 * 
	 * Note: this is called only for awake bodies.
	 * 
	 * Note: this is called even when the number of contact points is zero.
	 * 
	 * Note: this is not called for sensors.
	 * 
	 * Note: if you set the number of contact points to zero, you will not
	 * get an EndContact callback. However, you may get a BeginContact callback
	 * the next step.
	 *
	 */
	default void preSolve(Nebula nebula, Contact contact, Manifold oldManifold) {}
	
	/** This lets you inspect a contact after the solver is finished. This is useful
	 * for inspecting impulses.
	 * 
	 * Note: the contact manifold does not include time of impact impulses, which can be
	 * arbitrarily large if the sub-step is small. Hence the impulse is provided explicitly
	 * in a separate data structure.
	 * 
	 * Note: this is only called for contacts that are touching, solid, and awake.
	 */
	default void postSolve(Nebula nebula, Contact contact, ContactImpulse impulse) {}
	
	/**
	 * No resources are held by default.
	 */
	@Override
	default void dispose(Nebula nebula) {}
}
