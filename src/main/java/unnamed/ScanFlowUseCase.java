package unnamed;

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Reflection;

/**
 * Use case returning a cold flow driven by an HrmTimeoutCoroutine, built from this use case and a
 * BluetoothModeParam; its tag is vienna_ plus the simple class name.
 */
public final class ScanFlowUseCase extends FlowViennaUseCase {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
    
	@Override
    public final String getTag() {
        return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(ScanFlowUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam aParam, Continuation aContinuation) {
        // Other parameter types fail the cast, and nothing runs until the flow is collected.
        BluetoothModeParam asyncU2C = (BluetoothModeParam) aParam;
        return FlowKt.flow(new HrmTimeoutCoroutine(this, asyncU2C, null));
    }
}
