package pelmevan.core.impl;

import pelmevan.core.base.Nebula;
import pelmevan.core.base.effect.Effect;
import pelmevan.core.base.effect.EffectList;

/**
 * Specifies the behaviour of an effect list that is ordered by simple priority of its particles.
 *
 */
public class EffectListSimplePriority extends BosonListSimplePriority<Effect> implements EffectList
{
      public EffectListSimplePriority(Nebula nebula)
      {
            super(nebula);
      }

      @Override
      public void onUpdate(float timestep)
      {
            // Holds the lock for the whole loop so particles() is used as required. Effects update
            // in ascending priority.
            lock();
            for (Effect effect : particles())
            {
                  effect.onUpdate(nebula, timestep);
            }
            unlock();
      }

}
