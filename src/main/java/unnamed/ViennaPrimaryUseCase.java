/*
 * Flow use case whose tag is its simple class name after a fixed prefix. invoke returns a flow
 * driven by RepositoryRefreshCoroutine, which runs only when the flow is collected and is not
 * given the parameter.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class ViennaPrimaryUseCase extends FlowViennaUseCase {

    public static final int INITIAL_STATE = 0;

    @Override
    public String getTag() {
        return StringUtils.withPrefix("vienna_", Reflection.getOrCreateKotlinClass(ViennaPrimaryUseCase.class).getSimpleName());
    }

    @Override
    public Object invoke(ViennaUseCase.BaseParam param,
                         Continuation continuation) {
        return FlowKt.flow(new RepositoryRefreshCoroutine(this, null));
    }
}
