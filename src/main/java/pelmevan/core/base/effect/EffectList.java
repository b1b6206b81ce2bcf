package pelmevan.core.base.effect;

import pelmevan.core.base.particle.ParticleList;

/**
 * A list which is able to handle <i>effects</i>: particles representing something that can be updated, such as,
 * for example, entities.
 *
 */
public interface EffectList extends ParticleList<Effect>
{
      /**
       * Update all effects in this list.
       *
       * @param timestep the timestep.
       */
      void onUpdate(float timestep);

}
