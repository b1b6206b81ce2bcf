package pelmevan.b2d.base;

import com.badlogic.gdx.physics.box2d.World;

import pelmevan.b2d.base.collider.ColliderList;
import pelmevan.core.base.Nebula;

/**
 * A NebulaB2D is a kind of Nebula that assumes that the Effects in the 
 * EffectList take some special steps to process Fermions in a Box2D way.
 */
public interface NebulaB2D extends Nebula {
	ColliderList colliders();
	/**
	 * Box2D world that the effects step; its contact events reach colliders().
	 */
	World world();
}
