package unnamed;

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Reflection;

/**
 * Use case that wraps a FeatureListSyncCoroutine, built from a PairingParam, in a cold flow; its
 * tag combines vienna_ with the simple class name.
 */
public final class PairingFlowUseCase extends FlowViennaUseCase {
    
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final String getTag() {
        return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(PairingFlowUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam aParam, Continuation aContinuation) {
        // Any other parameter type throws ClassCastException. The continuation is unused, and the
        // coroutine runs only when the flow is collected.
        PairingParam asyncU2C = (PairingParam) aParam;        
        return FlowKt.flow(new FeatureListSyncCoroutine(asyncU2C, this, null));
    }
}
