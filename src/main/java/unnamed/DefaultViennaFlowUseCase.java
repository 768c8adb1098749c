/*
 * Provides a flow-based use case that turns a nonce-and-address parameter into a cold flow driven
 * by SendChallengeLambda. getTag derives its tag from the class's simple name, giving
 * "vienna_DefaultViennaFlowUseCase".
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class DefaultViennaFlowUseCase
        extends FlowViennaUseCase {
  public static final int VERSION = 0;

  @Override
  public final String getTag() {
    return StringUtils.concat("vienna_",
            Reflection.getOrCreateKotlinClass(DefaultViennaFlowUseCase.class).getSimpleName());
  }

  @Override
  public final Object invoke(ViennaUseCase.BaseParam baseParam, Continuation continuation) {

    // Any parameter other than a NonceAddressParam fails here with a ClassCastException.
    NonceAddressParam nonceAddressParam = (NonceAddressParam) baseParam;
    // The flow is cold, so the lambda runs only when a collector collects it.
    return FlowKt.flow(new SendChallengeLambda(this, nonceAddressParam, null));
  }
}
