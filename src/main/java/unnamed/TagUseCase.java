/*
 * Use case whose invoke returns a Kotlin flow driven by a DevicePropertyUpdater over the given
 * parameter; its tag is "vienna_" plus the runtime simple class name.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

public final class TagUseCase extends FlowViennaUseCase {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final String getTag() {
        String s = this.getClass().getSimpleName();
        return (new StringBuilder()).append("vienna_").append(s).toString();
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam param, Continuation continuation) {
        // param must be a CaseParam, or the cast throws ClassCastException.
        return FlowKt.flow(new DevicePropertyUpdater(this, (CaseParam) param, null, 18));
    }
}
