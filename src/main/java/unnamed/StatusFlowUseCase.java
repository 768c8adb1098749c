package unnamed;

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Reflection;

/**
 * Use case returning a cold flow driven by a LocationSyncCoroutine over a StatusParam. The cast
 * fails for other parameters, the continuation is unused, and the tag is vienna_ plus the simple
 * class name.
 */
public final class StatusFlowUseCase extends FlowViennaUseCase {

    @Override
    public final String getTag() {
        return StringUtils.concat("vienna_",
                Reflection.getOrCreateKotlinClass(StatusFlowUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam aParam, Continuation aContinuation) {
        return FlowKt.flow(new LocationSyncCoroutine(this, (StatusParam) aParam, null));
    }
}
