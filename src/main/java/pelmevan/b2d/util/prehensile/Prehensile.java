/*
 * Receives the fixture on the other side of a contact.
 */
package pelmevan.b2d.util.prehensile;

import com.badlogic.gdx.physics.box2d.Fixture;

public interface Prehensile {
	void beginContact(Fixture fix);
	void endContact(Fixture fix);
}
