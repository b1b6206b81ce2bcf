package pelmevan.core.util.effects;

import pelmevan.core.base.Nebula;
import pelmevan.core.base.effect.Effect;
import pelmevan.core.util.LifeCycleImplementation;

/**
 * A lifecycle implementation of the Effect interface that runs the draw function on
 * every update.
 *
 * @see Effect
 * @see LifeCycleImplementation
 */
public abstract class DrawCaller extends LifeCycleImplementation implements Effect {

    @Override
    public void onUpdate(Nebula nebula, float deltaTime) {
        // Draws the whole nebula on every update, passing deltaTime through unchanged.
        nebula.draw(deltaTime);
    }

}
