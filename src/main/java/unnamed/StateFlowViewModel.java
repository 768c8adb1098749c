/*
 * All three LiveData fields point at one MutableLiveData, so a value set through any of them is
 * seen through all. Each onResume launches a new SuspendTask in viewModelScope, which is cancelled
 * when the ViewModel is cleared. The scope field is only stored here.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class StateFlowViewModel extends ViewModel implements LifecycleListener {
    public final MutableLiveData mutableFlow;
    public final MutableLiveData flow;
    public final MutableLiveData state;
    public final TransferCallbacks scope;

    public StateFlowViewModel(TransferCallbacks scope) {
        final MutableLiveData liveDataSource = new MutableLiveData();
        this.scope = scope;
        this.mutableFlow = liveDataSource;
        this.flow = liveDataSource;
        this.state = liveDataSource;
    }

    @Override
    public final void onResume(LifecycleOwner via) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SuspendTask(this, null, 8), 3);
    }
}
