/*
 * Artist that draws Box2D debug outlines of a given world through a camera's combined matrix on
 * each draw. It disposes only the renderer it creates, not the world or camera.
 */
package pelmevan.b2d.util.artists;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;

import pelmevan.core.base.Nebula;
import pelmevan.core.base.artist.Artist;
import pelmevan.core.util.LifeCycleImplementation;

public abstract class DebugRenderer extends LifeCycleImplementation
		implements Artist {

	private Box2DDebugRenderer renderer;
	private Camera camera;
	private World world;
	
	public DebugRenderer(Camera camera, World world) {
		this.camera = camera;
		this.world = world;
		this.renderer = new Box2DDebugRenderer();
	}
	
	@Override
	public void onDraw(Nebula nebula, float dt) {
		renderer.render(world, camera.combined);
	}

	@Override
	public void dispose(Nebula nebula) {
		renderer.dispose();
	}

}
