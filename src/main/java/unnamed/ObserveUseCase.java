/*
 * A flow use case whose invoke ignores its parameter and continuation and returns a cold flow
 * driven by ObserveRepositoryFlow. getTag joins "vienna_" with the class's Kotlin simple name.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class ObserveUseCase extends FlowViennaUseCase {
    public static final int version;

    static {
        version = 0;
    }

    @Override
    public final String getTag() {
        return StringUtils.join("vienna_", Reflection.getOrCreateKotlinClass(ObserveUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam param, Continuation arg) {
        return FlowKt.flow(new ObserveRepositoryFlow(this, null));
    }
}
