/*
 * Use case that turns a SecondaryVolumeRequest into a cold flow whose body is an ActionLambda, so
 * nothing runs until the flow is collected. getTag is the class's simple name with a fixed prefix.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class DeviceFlowUseCase extends FlowViennaUseCase {

    public static final int DEFAULT_MODE = 0;

    @Override
    public final String getTag() {
        return StringUtils.prefixed("vienna_", Reflection.getOrCreateKotlinClass(DeviceFlowUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(final ViennaUseCase.BaseParam baseParam, final Continuation continuation) {
        // Any other BaseParam type fails this cast with ClassCastException.
        final SecondaryVolumeRequest request = (SecondaryVolumeRequest) baseParam;
        return FlowKt.flow(new ActionLambda(this, request, null, 17));
    }

}
