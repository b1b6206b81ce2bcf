/*
 * Opens a 100 by 100 pixel libGDX window, draws one frame of a nebula whose only artist is a
 * DebugRenderer, and samples the back buffer before exiting. The Lwjgl3Application constructor
 * runs the loop and returns only after exit, so the fields that render fills can be asserted
 * afterwards. Their starting value of -1 fails both assertions if no frame ran.
 */
package pelmevan.b2d;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.BufferUtils;
import org.junit.jupiter.api.Test;
import pelmevan.b2d.util.artists.DebugRenderer;
import pelmevan.core.base.Nebula;

import java.nio.ByteBuffer;

import static org.junit.jupiter.api.Assertions.*;

/** Needs a display: run under xvfb-run where there is none. */
class DebugRendererTest {

	static final int SIZE = 100; // pixels; the camera shows 10 x 10 metres around the origin

	int onOutline = -1, farAway = -1;

	@Test
	void theDebugRendererDrawsABodysOutline() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.disableAudio(true);
		config.setWindowedMode(SIZE, SIZE);
		config.setResizable(false);
		new Lwjgl3Application(new ApplicationAdapter() {
			B2DJobsTest.Game nebula = new B2DJobsTest.Game();

			@Override
			public void create() {
				nebula.create();
				BodyDef def = new BodyDef();
				PolygonShape shape = new PolygonShape();
				shape.setAsBox(2, 2); // outline at 20 pixels around the centre
				nebula.world().createBody(def).createFixture(shape, 1);
				shape.dispose();
				OrthographicCamera camera = new OrthographicCamera(10, 10);
				camera.update();
				nebula.artists().add(new DebugRenderer(camera, nebula.world()) {
					public int getPriority() { return 0; }
				}, null);
			}

			@Override
			public void render() {
				Gdx.gl.glClearColor(0, 0, 0, 1);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
				nebula.draw(0);
				int width = Gdx.graphics.getBackBufferWidth(), height = Gdx.graphics.getBackBufferHeight();
				// At 10 pixels per metre, the box's bottom edge lies 20 pixels below the centre,
				// at 3/10 of the height. The third argument scales the sample box when the back
				// buffer is larger than the window.
				onOutline = brightestAround(width / 2, height * 3 / 10, height / SIZE);
				// Near the bottom-left corner, about (-4, -4) in metres, far from the box.
				farAway = brightestAround(width / 10, height / 10, height / SIZE);
				nebula.dispose();
				Gdx.app.exit();
			}
		}, config);

		assertTrue(onOutline > 0, "the outline is drawn");
		assertEquals(0, farAway, "the rest stays the clear colour");
	}

	/** The brightest colour channel in the few pixels around (x, y). */
	static int brightestAround(int x, int y, int scale) {
		// At scale 1 this reads a 5 by 5 block of RGBA bytes, 100 in all.
		int r = 2 * Math.max(scale, 1);
		ByteBuffer pixels = BufferUtils.newByteBuffer((2 * r + 1) * (2 * r + 1) * 4);
		Gdx.gl.glReadPixels(x - r, y - r, 2 * r + 1, 2 * r + 1, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);
		int brightest = 0;
		for (int i = 0; i < pixels.capacity(); i++)
			if (i % 4 != 3) brightest = Math.max(brightest, pixels.get(i) & 0xFF);
		return brightest;
	}
}
