/*
 * Collider that routes begin and end contacts to Prehensile objects stored as fixture user data.
 * Each side is checked independently, so if both fixtures carry one, each is told about the other.
 * Fixtures without Prehensile user data, null included, fail instanceof and are skipped.
 */
package pelmevan.b2d.util.prehensile;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

import pelmevan.b2d.base.collider.Collider;
import pelmevan.core.base.Nebula;
import pelmevan.core.util.LifeCycleImplementation;

public abstract class PrehensileCollisionManager 
    extends LifeCycleImplementation implements Collider {

	@Override
	public void beginContact(Nebula n, Contact contact) {
		Fixture fixtureA = contact.getFixtureA();
		Fixture fixtureB = contact.getFixtureB();
		if (fixtureA.getUserData() instanceof Prehensile)
			((Prehensile)fixtureA.getUserData()).beginContact(fixtureB);
		if (fixtureB.getUserData() instanceof Prehensile)
			((Prehensile)fixtureB.getUserData()).beginContact(fixtureA);
	}

	@Override
	public void endContact(Nebula n, Contact contact) {
		Fixture fixtureA = contact.getFixtureA();
		Fixture fixtureB = contact.getFixtureB();
		if (fixtureA.getUserData() instanceof Prehensile)
			((Prehensile)fixtureA.getUserData()).endContact(fixtureB);
		if (fixtureB.getUserData() instanceof Prehensile)
			((Prehensile)fixtureB.getUserData()).endContact(fixtureA);
	}
}
