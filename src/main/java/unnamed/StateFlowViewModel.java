package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class StateFlowViewModel extends ViewModel implements LifecycleListener {
    public final LiveDataSource mutableFlow;
    public final LiveDataSource flow;
    public final LiveDataSource state;
    public final TransferCallbacks scope;

    public StateFlowViewModel(TransferCallbacks scope) {
        // mutableFlow and flow hold the same instance.
        final LiveDataSource liveDataSource = new LiveDataSource();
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
