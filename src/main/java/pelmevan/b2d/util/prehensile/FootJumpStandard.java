/*
 * Foot-sensor state fed by contact callbacks. It tracks touched fixtures, a pending boost-jump
 * request and a timer since the last jump.
 */
package pelmevan.b2d.util.prehensile;

import com.badlogic.gdx.physics.box2d.Fixture;

import java.util.HashSet;
import java.util.Set;

public class FootJumpStandard implements Prehensile {

	/**
	 * The fixtures the foot touches, so standing lasts while any fixture of a body still touches.
	 */
	private Set<Fixture> standingOn;
	private boolean boostJump = false;
	/**
	 * Starts at 0 and grows only through increaseTimeSinceLastJump or setTimeSinceLastJump.
	 */
	private float timeSinceLastJump;
	
	public FootJumpStandard() {
		standingOn = new HashSet<Fixture>();
	}
	
	@Override
	public void beginContact(Fixture fix) {
		// As a set, a repeated begin for one fixture counts once.
		standingOn.add(fix);
	}

	@Override
	public void endContact(Fixture fix) {
		standingOn.remove(fix);
	}

	public boolean isStanding() {
		return standingOn.isEmpty() == false;
	}
	
	public void setBoostJump(boolean boostJump) {
		this.boostJump = boostJump;
	}
	
	public boolean likeToBoostJump() {
		return boostJump;
	}
	
	public float getTimeSinceLastJump() {
		return timeSinceLastJump;
	}
	
	public void increaseTimeSinceLastJump(float dt) {
		timeSinceLastJump += dt;
	}
	
	public void setTimeSinceLastJump(float t) {
		timeSinceLastJump = t;
	}
	
	/**
	 * Restarts the timer and drops any pending boost request, so another boost needs a new
	 * setBoostJump(true).
	 */
	public void jumpJustOccurred() {
		timeSinceLastJump = 0;
		boostJump = false;
	}
}
