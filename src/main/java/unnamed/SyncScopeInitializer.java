/*
 * ViewModel that, on construction, shares the events flow as state in its viewModelScope, starting
 * eagerly with a null initial value, and sets up a synchronized lazy from SwitchInitializer(17).
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

public final class SyncScopeInitializer extends BeatsRemoteViewModel {
    public SyncScopeInitializer() {
        // Eager sharing starts collecting at once and stops when viewModelScope is cancelled.
        FlowKt.stateIn(events, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
        
        LazyMode mode = LazyMode.SYNCHRONIZED;
        SwitchInitializer initializer = new SwitchInitializer(17);
        
        VarHandle.storeStoreFence();
        LazyFactory.lazy(mode, initializer);
    }

    /** The connect guide starts the remote-service session when it opens outside the add-new flow. */
    public final void initialize() {
        startSession();
    }
}
