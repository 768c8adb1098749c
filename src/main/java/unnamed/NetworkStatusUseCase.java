package unnamed;

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The network status that ViennaViewModel (LazyInitializer kind 13) hands to the no-network card:
 * the flow of networkStates on the app's network state.
 */
public final class NetworkStatusUseCase extends FlowViennaUseCase<ViennaUseCase.BaseParam, StatusResult> {
    private final CardSettings monitor;

    public NetworkStatusUseCase(CardSettings monitor) {
        this.monitor = monitor;
    }

    @Override
    public String getTag() {
        return "vienna_" + NetworkStatusUseCase.class.getSimpleName();
    }

    @Override
    public Object invoke(ViennaUseCase.BaseParam param, Continuation<? super Flow> continuation) {
        return NetworkStatesKt.networkStates(monitor);
    }
}
