/*
 * Flow-based use case whose tag is "vienna_" followed by its simple class name, and whose flow
 * runs a DevicePropertyUpdater for the given connection.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Reflection;

public final class ViennaTagUseCase extends FlowViennaUseCase
{
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final String getTag() {
        return TextHelpers.concat("vienna_", Reflection.getOrCreateKotlinClass(ViennaTagUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(final ViennaUseCase.BaseParam param, final kotlin.coroutines.Continuation continuation) {
        // Any parameter that is not a ConnectionParam throws ClassCastException here, before a
        // flow is built.
        final ConnectionParam connectionParam = (ConnectionParam)param;
        // flow is cold, so the updater's body runs only when the returned flow is collected.
        return FlowKt.flow(new DevicePropertyUpdater(this, connectionParam, null, 25));
    }
}
