/*
 * Runs the library as a libGDX application: ExampleGame asks LevelSupernova for a nebula, and
 * setupNebula fills that Level with a static ground, a Player with a foot sensor, a
 * PrehensileCollisionManager, and effects with priorities 0 to 2 for stepping the world, jumping
 * and drawing, plus a DebugRenderer artist. render only clears the screen and passes the frame
 * time to update, so drawing comes through the effects. pause, resume and dispose forward to the
 * nebula or the supernova.
 */
package pelmevan.example;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import pelmevan.b2d.impl.NebulaB2DEasyOverride;
import pelmevan.b2d.util.artists.DebugRenderer;
import pelmevan.b2d.util.effects.StepperOfWorld;
import pelmevan.b2d.util.fermions.BodiedFermionPartial;
import pelmevan.b2d.util.prehensile.FootJumpStandard;
import pelmevan.b2d.util.prehensile.PrehensileCollisionManager;
import pelmevan.core.base.Nebula;
import pelmevan.core.base.Supernova;
import pelmevan.core.base.effect.Effect;
import pelmevan.core.impl.SupernovaPartial;
import pelmevan.core.util.LifeCycleImplementation;
import pelmevan.core.util.effects.DrawCaller;

/**
 * An example game that uses the library as a libGDX game does: a box falls onto the ground and
 * jumps again a second after each jump, drawn by the Box2D debug renderer.
 */
public class ExampleGame extends ApplicationAdapter {

	static final int PLAYER = 0x1, GROUND = 0x2;

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("pelmevan example");
		config.setWindowedMode(640, 480);
		config.disableAudio(true);
		new Lwjgl3Application(new ExampleGame(), config);
	}

	/** A fermion whose body is one box. */
	static class Block extends BodiedFermionPartial {
		private final int setMask;

		/**
		 * The body gets one box fixture of density 1. setMask is what getSetMask returns, and
		 * PLAYER is the mask that Jumper looks up.
		 */
		Block(World world, BodyDef.BodyType type, float x, float y, float halfWidth, float halfHeight, int setMask) {
			BodyDef def = new BodyDef();
			def.type = type;
			def.position.set(x, y);
			body = world.createBody(def);
			PolygonShape shape = new PolygonShape();
			shape.setAsBox(halfWidth, halfHeight);
			body.createFixture(shape, 1);
			shape.dispose();
			this.setMask = setMask;
		}

		@Override
		public int getSetMask() {
			return setMask;
		}
	}

	/** The jumping box, with a foot sensor under it. */
	static class Player extends Block {
		final FootJumpStandard foot = new FootJumpStandard();

		Player(World world, float x, float y) {
			super(world, BodyDef.BodyType.DynamicBody, x, y, 0.5f, 0.5f, PLAYER);
			PolygonShape shape = new PolygonShape();
			// Uses the same foot as the tests: a 0.8 by 0.2 sensor centred on the bottom edge,
			// with the foot as its user data.
			shape.setAsBox(0.4f, 0.1f, new Vector2(0, -0.5f), 0);
			FixtureDef footDef = new FixtureDef();
			footDef.shape = shape;
			footDef.isSensor = true;
			body.createFixture(footDef).setUserData(foot);
			shape.dispose();
		}
	}

	/** Jumps a player that stands a second after its last jump, and tells of landings and jumps. */
	static class Jumper extends LifeCycleImplementation implements Effect {
		/**
		 * Holds the standing state seen on the previous update, so "landed" prints only on the
		 * update where standing turns true. It is one flag for the effect, not one per player.
		 */
		private boolean wasStanding = false;

		@Override
		public int getPriority() {
			return 1;
		}

		@Override
		public void onUpdate(Nebula nebula, float time) {
			nebula.fermions().lock();
			for (Player player : nebula.fermions().<Player>particles(PLAYER)) {
				FootJumpStandard foot = player.foot;
				// Time is added before the check, so a player jumps on the first standing update
				// at which 1 s or more has built up since its last jump.
				foot.increaseTimeSinceLastJump(time);
				if (foot.isStanding() && !wasStanding)
					tell("landed", player);
				wasStanding = foot.isStanding();
				if (foot.isStanding() && foot.getTimeSinceLastJump() >= 1) {
					// Keeps the horizontal speed and sets vy to 6; under gravity -10 that rises
					// about 1.8 m (36 / 20).
					player.getBody().setLinearVelocity(player.getBody().getLinearVelocity().x, 6);
					foot.jumpJustOccurred();
					tell("jumped", player);
				}
			}
			nebula.fermions().unlock();
		}

		private static void tell(String what, Player player) {
			Vector2 at = player.getBody().getPosition();
			// Prints, for example, "box landed at (0.00, 1.00)", with two decimals per coordinate.
			System.out.println(String.format("box %s at (%.2f, %.2f)", what, at.x, at.y));
		}
	}

	static class Level extends NebulaB2DEasyOverride {
		@Override
		protected Vector2 getGravity() {
			return new Vector2(0, -10);
		}

		@Override
		protected int[] getOptimisedFermionSetMasks() {
			return new int[] {PLAYER};
		}
	}

	static class LevelSupernova extends SupernovaPartial<Level> {
		/**
		 * The last level made by getNewNebula, kept so dispose can release it; null until one is
		 * made.
		 */
		private Level generated;

		@Override
		protected Level getNewNebula() {
			return generated = new Level();
		}

		@Override
		protected void setupNebula(Level level) {
			// The ground is 14 m wide with its top at y = 0.5; the player starts at y = 3 and
			// falls onto it.
			level.fermions().add(new Block(level.world(), BodyDef.BodyType.StaticBody, 0, 0, 7, 0.5f, GROUND), null);
			level.fermions().add(new Player(level.world(), 0, 3), null);
			level.colliders().add(new PrehensileCollisionManager() {
				@Override
				public int getPriority() {
					return 0x0101; // begin and end contact
				}
			}, null);
			level.effects().add(new StepperOfWorld() {
				@Override
				public int getPriority() {
					return 0;
				}
			}, null);
			level.effects().add(new Jumper(), null);
			level.effects().add(new DrawCaller() {
				@Override
				public int getPriority() {
					return 2;
				}
			}, null);
			// Covers 16 by 12 metres, the window's 4:3 shape, centred at (0, 4): x from -8 to 8
			// and y from -2 to 10, so the ground and the jumps fit.
			OrthographicCamera camera = new OrthographicCamera(16, 12);
			camera.position.set(0, 4, 0);
			camera.update();
			level.artists().add(new DebugRenderer(camera, level.world()) {
				@Override
				public int getPriority() {
					return 0;
				}
			}, null);
		}

		@Override
		public void dispose() {
			if (generated != null)
				generated.dispose();
		}
	}

	private Supernova supernova;
	private Nebula nebula;

	@Override
	public void create() {
		supernova = new LevelSupernova();
		nebula = supernova.generateNebula();
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		nebula.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void pause() {
		nebula.onPause();
	}

	@Override
	public void resume() {
		nebula.onResume();
	}

	@Override
	public void dispose() {
		// Disposing the supernova releases the level it made.
		supernova.dispose();
	}
}
