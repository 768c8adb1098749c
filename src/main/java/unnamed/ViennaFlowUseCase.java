/*
 * Use case whose invoke returns a cold flow driven by a DevicePropertyUpdater built from the given
 * parameter. Its tag joins "vienna_" with this class's simple name.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class ViennaFlowUseCase extends FlowViennaUseCase {
   public static final int INITIAL_VALUE;

   static {
      INITIAL_VALUE = 0;
   }

   @Override
   public final String getTag() {
      return StringUtils.join("vienna_", Reflection.getOrCreateKotlinClass(ViennaFlowUseCase.class).getSimpleName());
   }

   @Override
   public final Object invoke(ViennaUseCase.BaseParam param, Continuation continuation) {
      // The parameter must be a BluetoothTimestampParam, or the cast throws ClassCastException.
      DevicePropertyUpdater updater = new DevicePropertyUpdater((BluetoothTimestampParam) param, this, null, 28);
      return FlowKt.flow(updater);
   }
}
