/*
 * View model that starts in IdleState2 and, on construction, launches a coroutine in its view
 * model scope, which ends when the view model is cleared.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.Lazy;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ViennaViewModel extends ViewModel implements Authenticator {
    public final Lazy lazyValue;
    public final MutableStateFlow stateFlow;
    public final MutableStateFlow state;
    public ViennaViewModel() {
        "vienna_".concat(ViennaViewModel.class.getSimpleName());
        // lazyValue is built on first use, in synchronized mode.
        this.lazyValue = LazyFactory.create(LazyMode.SYNCHRONIZED, new LazyInitializer(13));
        this.stateFlow = StateFlowKt.MutableStateFlow(IdleState2.INSTANCE);
        // state is the same flow object as stateFlow, not a copy.
        this.state = this.stateFlow;

        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SuspendLambdaDispatcher(this, null, 22), 3);
    }
}
