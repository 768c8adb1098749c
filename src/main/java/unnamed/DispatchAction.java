/*
 * Composable lambda that forwards its captured tag, spec, source, enabled flag and label to
 * ColorFilter3.draw with the composer it is invoked with.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchAction implements Function2 {
   public String tag;
   public Function0 spec;
   public ElementKey source;
   public boolean enabled;
   public String label;

   @Override
   public final Object invoke(Object composer, Object changed) {
      String tag = this.tag;
      Function0 spec = this.spec;
      ElementKey source = this.source;
      boolean enabled = this.enabled;
      String label = this.label;
      Composer2 composer2 = (Composer2) composer;
      ((Integer) changed).getClass();
      ColorFilter3.draw(tag, spec, source, enabled, label, composer2, Checks.changedFlags(1));
      return Unit.INSTANCE;
   }
}
