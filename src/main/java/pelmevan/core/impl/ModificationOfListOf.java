/*
 * Records one list operation as a value: its kind, the particle typed both as P and as Q, an
 * optional modifier and an enabled flag, with invokeQ applying the modifier to the Q-typed
 * particle.
 */
package pelmevan.core.impl;

import pelmevan.core.base.Modifier;
import pelmevan.core.base.particle.Particle;

class ModificationOfListOf<P extends Particle, Q extends P>
{

      enum ModificationType
      {
            ADD,
            DELETE,
            SET_ACTIVE,
            DECLARE_HEIR,
            DECLARE_HEIRLESS,
            EXECUTE,
      }

      public ModificationType type;
      public P particleOfTypeP;
      public Q particleOfTypeQ;
      private Modifier<Q> modifier;
      public boolean enabled;

      public ModificationOfListOf(ModificationType type, P particleOfTypeP, Q particleOfTypeQ, Modifier<Q> modifierQ)
      {
            // The short constructor always starts the record with enabled set to false.
            this(type, particleOfTypeP, particleOfTypeQ, modifierQ, false);
      }

      public ModificationOfListOf(ModificationType type, P particleOfTypeP, Q particleOfTypeQ, Modifier<Q> modifierQ,
                                  boolean enabled)
      {
            this.type = type;
            this.particleOfTypeP = particleOfTypeP;
            this.particleOfTypeQ = particleOfTypeQ;
            this.modifier = modifierQ;
            this.enabled = enabled;
      }

      public void invokeQ()
      {
            // A null modifier is allowed; invoking then does nothing instead of failing.
            if (this.modifier != null)
            {
                  this.modifier.invoke(particleOfTypeQ);
            }
      }

}
