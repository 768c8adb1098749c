/*
 * Use case that logs each call and hands back a flow built from SessionFlowBlock with the given
 * parameter. FlowKt.flow is cold, so the block runs only when the result is collected. invoke
 * neither suspends nor uses its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class SessionFlowUseCase extends FlowViennaUseCase {
   public static final int DEFAULT_STATE;

   static {
      DEFAULT_STATE = 0;
   }

   public final TaskRunnable invokeFlow(SessionFlowParam param) {
      ViennaUseCase.Log.d(getTag(), "invoke");
      return FlowKt.flow(new SessionFlowBlock(this, param, null));
   }

   @Override
   public final String getTag() {
      // The tag is rebuilt on every call and is the class's simple name after the prefix.
      return StringUtil.concat("vienna_", Reflection.getOrCreateKotlinClass(SessionFlowUseCase.class).getSimpleName());
   }

   @Override
   public final Object invoke(ViennaUseCase.BaseParam v, Continuation var2) {
      // A parameter that is not a SessionFlowParam throws ClassCastException.
      return this.invokeFlow((SessionFlowParam) v);
   }
}
