/*
 * Keeps one sorted collider list per collision event type and forwards each Box2D contact callback
 * to the list for that type, passing the nebula. A collider joins a type's list only if its
 * priority has a nonzero byte for that type. That byte also sets its place in the list.
 */
package pelmevan.b2d.impl;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import pelmevan.b2d.base.collider.Collider;
import pelmevan.b2d.base.collider.ColliderList;
import pelmevan.core.base.Nebula;
import pelmevan.core.impl.ParticleListPartial;

import java.util.ArrayList;
import java.util.List;

public class ColliderListCollisionEventTypeMaskPriority extends ParticleListPartial<Collider> 
		implements ColliderList {

	/**
	 * Indexed by CollisionEventType.INDEX, one list per priority mask.
	 */
	private List<Collider>[] listsByEventType = new List[Collider.COLLISION_EVENT_TYPE_MASKS.length];
	
	public ColliderListCollisionEventTypeMaskPriority(Nebula nebula) {
		super(nebula);
		for (int i = 0; i < listsByEventType.length; i++)
			listsByEventType[i] = new ArrayList<>(0);
	}

	@Override
	public Iterable<Collider> particles(Collider.CollisionEventType type) {
		return listsByEventType[type.INDEX];
	}
	
	@Override
	public void beginContact(Contact contact) {
		for (Collider col : particles(Collider.CollisionEventType.BEGIN_CONTACT))
			col.beginContact(nebula, contact);
	}

	@Override
	public void endContact(Contact contact) {
		for (Collider col : particles(Collider.CollisionEventType.END_CONTACT))
			col.endContact(nebula, contact);
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		for (Collider col : particles(Collider.CollisionEventType.PRE_SOLVE))
			col.preSolve(nebula, contact, oldManifold);
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		for (Collider col : particles(Collider.CollisionEventType.POST_SOLVE))
			col.postSolve(nebula, contact, impulse);
	}

	@Override
	protected void actuallyAddToInternalLists(Collider element) {
		mainInternalList.add(element);
		for (int t = 0; t < listsByEventType.length; t++) {
			int prio;
			// Masking keeps only this type's byte, so 0x00000300 yields 0x300 for END_CONTACT and
			// 0 for the other three types, which skip the collider.
			if ((prio = element.getPriority() & Collider.COLLISION_EVENT_TYPE_MASKS[t]) == 0)
				continue;
			// insert sorted by the priority bits of this event type
			for (int i = 0; i <= listsByEventType[t].size(); i++) {
				if (i == listsByEventType[t].size()) {
					listsByEventType[t].add(element);
					break;
				}
				// The comparison is unsigned because the top byte's mask gives negative ints, and
				// 0x80000000 must rank after 0x01000000. It is strict, so a collider tied with
				// existing ones goes after them.
				if (Integer.compareUnsigned(prio, listsByEventType[t].get(i).getPriority() & Collider.COLLISION_EVENT_TYPE_MASKS[t]) < 0) {
					listsByEventType[t].add(i, element);
					break;
				}
			}
		}
	}

	@Override
	protected void actuallyRemoveFromInternalLists(Collider element) {
		// Every per-type list is searched, including those the collider never joined, where remove
		// finds nothing.
		mainInternalList.remove(element);
		for (List<Collider> list : listsByEventType)
			list.remove(element);
	}

}
