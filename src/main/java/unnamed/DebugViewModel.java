package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the developer-mode screen. Its entries are the ActionHandler kinds, each owned by this
 * model; the fragment is set while it is shown.
 */
public final class DebugViewModel extends ViewModel {
    public final AppContainer preferences;
    public final Object deviceManager;
    public BaseFragment2 fragment;
    public final MutableLiveData<Integer> loadingState = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>(Boolean.FALSE);
    public final ObservableValue<Boolean> analyticsEnabled;
    public final List<DebugAction> actions = new ArrayList<>();

    public DebugViewModel(AppContainer preferences, Object deviceManager, int[] titles) {
        this.preferences = preferences;
        this.deviceManager = deviceManager;
        this.analyticsEnabled = new ObservableValue<>(preferences.preferences.getBoolean("key_vienna_analytics_api", false));
        for (int kind = 0; kind < titles.length; kind++) {
            ActionHandler handler = new ActionHandler(kind);
            handler.owner = this;
            actions.add(new DebugAction(titles[kind], handler));
        }
    }
}
