/*
 * Nebula base that builds a Box2D World using the subclass's gravity. It also creates a collider
 * list and registers it as the world's contact listener, so contacts reach colliders. Disposal
 * tears down the base nebula, then the colliders, then the world.
 */
package pelmevan.b2d.impl;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import pelmevan.b2d.base.NebulaB2D;
import pelmevan.b2d.base.collider.ColliderList;
import pelmevan.core.impl.NebulaEasyOverride;

/**
 * An implementation of NebulaEasyOverride with a ColliderList as well as other
 * Box2D stuff.
 *
 */
public abstract class NebulaB2DEasyOverride extends NebulaEasyOverride implements NebulaB2D {

	protected ColliderList colliderList;
	protected World world;
	
	@Override
	protected void failIfNotAllUnlocked() {
		super.failIfNotAllUnlocked();
		// The unlocked check also covers the collider list.
		colliderList.failIfNotUnlocked();
	}
	
	protected abstract Vector2 getGravity();
	
	protected ColliderList newColliderList() {
		return new ColliderListCollisionEventTypeMaskPriority(this);
	}
	
	@Override
	public void create() {
		super.create();
		// The true argument lets Box2D put resting bodies to sleep.
		world = new World(getGravity(), true);
		colliderList = newColliderList();
		world.setContactListener(colliderList);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		colliderList.onDispose();
		world.dispose();
	}

	@Override
	public ColliderList colliders() {
		return colliderList;
	}
	
	@Override
	public World world() {
		return world;
	}

}
