/*
 * Exercises the Box2D jobs in a Game nebula with gravity -10, whose update steps the world through
 * the StepperOfWorld effect added in create. Tests build boxes straight in the world with box,
 * advance time with run, and read the shared log that Listener colliders fill with entries such as
 * "a begin". They cover falling, how packed collider priorities order each contact event, deletion
 * requested inside a contact callback, release on delete and dispose, and the foot sensor's
 * standing state.
 */
package pelmevan.b2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import pelmevan.b2d.base.collider.Collider;
import pelmevan.b2d.impl.NebulaB2DEasyOverride;
import pelmevan.b2d.util.effects.StepperOfWorld;
import pelmevan.b2d.util.fermions.BodiedFermionPartial;
import pelmevan.b2d.util.prehensile.FootJumpStandard;
import pelmevan.b2d.util.prehensile.PrehensileCollisionManager;
import pelmevan.core.base.Nebula;
import pelmevan.core.util.LifeCycleImplementation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;
import static pelmevan.core.base.particle.ParticleLifeCycleState.*;

/** The Box2D jobs, through a nebula whose world is stepped by a StepperOfWorld effect. */
class B2DJobsTest {

	static final int SOLID = 1;

	static class Game extends NebulaB2DEasyOverride {
		protected Vector2 getGravity() { return new Vector2(0, -10); }
		protected int[] getOptimisedFermionSetMasks() { return new int[] {SOLID}; }
	}

	static class Block extends BodiedFermionPartial {
		Block(Body body) { this.body = body; }
		public int getSetMask() { return SOLID; }
	}

	/**
	 * Each entry is a name, a space and an event, which assertHeard splits on.
	 */
	final List<String> log = new ArrayList<>();

	class Listener extends LifeCycleImplementation implements Collider {
		final String name;
		final int priority;
		Listener(String name, int priority) { this.name = name; this.priority = priority; }
		public int getPriority() { return priority; }
		public void beginContact(Nebula n, Contact c) { log.add(name + " begin"); }
		public void endContact(Nebula n, Contact c) { log.add(name + " end"); }
		public void preSolve(Nebula n, Contact c, Manifold m) { log.add(name + " pre"); }
		public void postSolve(Nebula n, Contact c, ContactImpulse i) { log.add(name + " post"); }
		public void dispose(Nebula n) { log.add(name + " dispose"); }
	}

	Game nebula = new Game();

	@BeforeEach
	void create() {
		nebula.create();
		nebula.effects().add(new StepperOfWorld() {
			public int getPriority() { return 0; }
		}, null);
	}

	/**
	 * Makes one box fixture of density 1 centred on (x, y); the shape can be disposed once the
	 * fixture is made, since Box2D copies it.
	 */
	Body box(BodyDef.BodyType type, float x, float y, float halfWidth, float halfHeight) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.set(x, y);
		Body body = nebula.world().createBody(def);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(halfWidth, halfHeight);
		body.createFixture(shape, 1);
		shape.dispose();
		return body;
	}

	void run(int steps) {
		for (int i = 0; i < steps; i++)
			nebula.update(1 / 60f);
	}

	/** The first event of the type reached exactly these colliders in this order, and no event of it reached others. */
	void assertHeard(String type, String... expected) {
		List<String> names = log.stream().filter(s -> s.endsWith(" " + type))
				.map(s -> s.split(" ")[0]).collect(Collectors.toList());
		// The prefix check fixes the order in which colliders hear the first event of the type,
		// ignoring repeats from later steps; the set check rejects any collider outside expected.
		assertEquals(Arrays.asList(expected), names.subList(0, Math.min(expected.length, names.size())), type);
		assertEquals(new HashSet<>(Arrays.asList(expected)), new HashSet<>(names), type);
	}

	@Test
	void aDynamicBodyFallsWhenTheNebulaUpdates() {
		Body body = box(BodyDef.BodyType.DynamicBody, 0, 10, 0.5f, 0.5f);
		run(30);
		// Thirty 1/60 s updates under gravity -10 give vy near -5 and a drop near 1.3 m, so both
		// bounds hold with slack.
		assertTrue(body.getPosition().y < 9, "y = " + body.getPosition().y);
		assertTrue(body.getLinearVelocity().y < -4, "vy = " + body.getLinearVelocity().y);
	}

	@Test
	void contactEventsReachCollidersInAscendingPriorityPerEventType() {
		// Per the assertions below, each priority byte ranks one event type from the low byte up:
		// begin, end, pre-solve, post-solve. A zero byte keeps the event away, so endOnly (0x0300)
		// hears only end. For begin, b's 0x01 runs before a's 0x02.
		nebula.colliders().add(new Listener("a", 0x01020102), null);
		nebula.colliders().add(new Listener("b", 0x80010201), null); // post-solve byte 0x80 ranks after 0x01
		nebula.colliders().add(new Listener("endOnly", 0x00000300), null);
		box(BodyDef.BodyType.StaticBody, 0, 0, 5, 0.5f);
		// Its bottom starts at 1.0, above the ground's top at 0.5, so it lands within 30 steps;
		// moving it to y = 5 then ends the contact in one step.
		Body falling = box(BodyDef.BodyType.DynamicBody, 0, 1.5f, 0.5f, 0.5f);
		run(30);
		falling.setTransform(0, 5, 0);
		run(1);

		assertHeard("begin", "b", "a");
		assertHeard("end", "a", "b", "endOnly");
		assertHeard("pre", "b", "a");
		assertHeard("post", "a", "b");
	}

	@Test
	void aFermionDeletedInAContactCallbackGoesOnlyAfterTheStep() {
		box(BodyDef.BodyType.StaticBody, 0, 0, 5, 0.5f);
		Block falling = nebula.fermions().add(new Block(box(BodyDef.BodyType.DynamicBody, 0, 1.5f, 0.5f, 0.5f)), null);
		// Priority 0x01 hears begin only. The log shows the fermion still ACTIVE_HEIRLESS with
		// both bodies in the world during the step, and one step entry followed by the collider's
		// dispose.
		nebula.colliders().add(new Listener("deleter", 0x01) {
			public void beginContact(Nebula n, Contact c) {
				nebula.fermions().delete(falling);
				nebula.colliders().delete(this);
				log.add("during the step: " + falling.getCurrentLifeCycleState() + ", bodies " + nebula.world().getBodyCount());
			}
		}, null);
		run(30);
		assertEquals(Arrays.asList("during the step: ACTIVE_HEIRLESS, bodies 2", "deleter dispose"), log);
		// Once the step is over the deletion has taken effect: the fermion is deleted and only the
		// ground body is left.
		assertEquals(DELETED_HEIRLESS, falling.getCurrentLifeCycleState());
		assertEquals(1, nebula.world().getBodyCount());
	}

	@Test
	void deletingABodiedFermionDestroysItsBodyAndDisposeReleasesTheRest() {
		Block gone = nebula.fermions().add(new Block(box(BodyDef.BodyType.StaticBody, 0, 0, 1, 1)), null);
		Block kept = nebula.fermions().add(new Block(box(BodyDef.BodyType.DynamicBody, 0, 5, 1, 1)), null);
		nebula.colliders().add(new Listener("collider", 0x01), null);
		// Outside a step the body goes at once, from 2 bodies to 1.
		nebula.fermions().delete(gone);
		assertEquals(1, nebula.world().getBodyCount());

		// No update ran, so the collider logged no contact event, only its dispose.
		nebula.dispose();
		assertEquals(DELETED_HEIRLESS, kept.getCurrentLifeCycleState());
		assertEquals(Arrays.asList("collider dispose"), log);
	}

	Body player;

	/** A box with a foot sensor below it, and the collider that tells the foot of its contacts. */
	FootJumpStandard footedPlayer(float x, float y) {
		player = box(BodyDef.BodyType.DynamicBody, x, y, 0.5f, 0.5f);
		FootJumpStandard foot = new FootJumpStandard();
		PolygonShape footShape = new PolygonShape();
		// The 0.8 by 0.2 sensor is centred on the box's bottom edge and reaches 0.1 below it; the
		// foot rides on it as user data. The manager's 0x0101 priority sets only the begin and end
		// bytes.
		footShape.setAsBox(0.4f, 0.1f, new Vector2(0, -0.5f), 0);
		FixtureDef footDef = new FixtureDef();
		footDef.shape = footShape;
		footDef.isSensor = true;
		player.createFixture(footDef).setUserData(foot);
		footShape.dispose();
		nebula.colliders().add(new PrehensileCollisionManager() {
			public int getPriority() { return 0x0101; }
		}, null);
		return foot;
	}

	@Test
	void theFootStandsOnlyOnceItHasLanded() {
		box(BodyDef.BodyType.StaticBody, 0, 0, 5, 0.5f);
		FootJumpStandard foot = footedPlayer(0, 3);
		// The sensor starts about 1.9 m above the ground's top; 5 steps drop it only about 4 cm,
		// while 65 in all, over a second, land it.
		run(5);
		assertFalse(foot.isStanding());
		run(60);
		assertTrue(foot.isStanding());

		foot.increaseTimeSinceLastJump(2);
		foot.setBoostJump(true);
		// jumpJustOccurred resets the time since the last jump to 0 and clears the boost wish set
		// just before.
		foot.jumpJustOccurred();
		assertEquals(0, foot.getTimeSinceLastJump());
		assertFalse(foot.likeToBoostJump());
	}

	@Test
	void theFootStandsWhileWalkingOntoTheNextFixtureOfTheSameGround() {
		// A static body with two fixtures, one from x = -4 to 0 and one from 0 to 4, meeting at x
		// = 0.
		Body ground = nebula.world().createBody(new BodyDef());
		PolygonShape half = new PolygonShape();
		half.setAsBox(2, 0.5f, new Vector2(-2, 0), 0);
		ground.createFixture(half, 0);
		half.setAsBox(2, 0.5f, new Vector2(2, 0), 0);
		ground.createFixture(half, 0);
		half.dispose();
		FootJumpStandard foot = footedPlayer(-1.5f, 1);
		run(30);
		assertTrue(foot.isStanding());
		// Sixty moves of 0.05 carry the box 3 m, from -1.5 to about 1.5. While the sensor
		// straddles x = 0 it touches both fixtures, and standing must hold as the left contact
		// ends.
		for (int i = 0; i < 60; i++) {
			player.setTransform(player.getPosition().x + 1 / 20f, player.getPosition().y, 0); // a step to the right
			run(1);
			assertTrue(foot.isStanding(), "at x = " + player.getPosition().x);
		}
		assertTrue(player.getPosition().x > 1, "x = " + player.getPosition().x);
	}
}
