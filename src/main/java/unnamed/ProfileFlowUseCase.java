/*
 * A use case that emits from a flow built on the setter parameter.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class ProfileFlowUseCase extends FlowViennaUseCase {
  public static final int DEFAULT_PRIORITY;

  @Override
  public final String getTag() {
    // The tag is a fixed prefix joined to this class's simple name.
    return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(ProfileFlowUseCase.class).getSimpleName());
  }

  static {
    DEFAULT_PRIORITY = 0;
  }

  @Override
  public final Object invoke(ViennaUseCase.BaseParam param, Continuation continuation) {
    PropertySetter setter = (PropertySetter) param;
    // The parameter must be a PropertySetter, or the cast fails; the returned flow does no work
    // until it is collected.
    return FlowKt.flow(new DevicePropertyUpdater(this, setter, null, 6));
  }
}
