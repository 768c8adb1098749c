/*
 * A use case that emits from a flow built on the status request parameter.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class StatusFlowUseCase2 extends FlowViennaUseCase {
  public static final int DEFAULT_PRIORITY;

  @Override
  public final String getTag() {
    // The tag is a fixed prefix joined to this class's simple name.
    return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(StatusFlowUseCase2.class).getSimpleName());
  }

  static {
    DEFAULT_PRIORITY = 0;
  }

  @Override
  public final Object invoke(ViennaUseCase.BaseParam param, Continuation continuation) {
    StatusRequest request = (StatusRequest) param;
    // The parameter must be a StatusRequest, or the cast fails; the returned flow does no work
    // until it is collected.
    return FlowKt.flow(new ResultDispatcher(request, this, null));
  }
}
