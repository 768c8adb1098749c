/*
 * Use case that answers each call with a cold flow built from a DevicePropertyUpdater over the
 * given input. invoke returns that flow without suspending, and the flow's work starts only when
 * it is collected.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class ObservableUseCase extends FlowViennaUseCase {
    public static final int TAG_VERSION = 0;

    public final kotlinx.coroutines.flow.Flow createFlow(UseCaseInput param) {
        return FlowKt.flow(new DevicePropertyUpdater(this, param, null, 20));
    }

    @Override
    public String getTag() {
        return StringUtils.prefixed("vienna_", Reflection.getOrCreateKotlinClass(ObservableUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam param, Continuation continuation) {
        // The parameter must be a UseCaseInput; any other BaseParam fails the cast with
        // ClassCastException.
        return createFlow((UseCaseInput) param);
    }
}
