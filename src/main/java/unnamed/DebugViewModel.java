package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.apple.bnd.R;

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

    /**
     * titles holds each ActionHandler kind's title at the kind's index; kinds lists the ActionHandler
     * entries shown, after the fake device's two entries (ActionBinder 9 and 11).
     */
    public DebugViewModel(AppContainer preferences, Object deviceManager, int[] titles, int[] kinds) {
        this.preferences = preferences;
        this.deviceManager = deviceManager;
        this.analyticsEnabled = new ObservableValue<>(preferences.preferences.getBoolean("key_vienna_analytics_api", false));
        ActionBinder fakeDevice = new ActionBinder(9);
        fakeDevice.owner = this;
        actions.add(new DebugAction(R.string.debug_mode_fake_device, fakeDevice));
        ActionBinder persistFakeDevice = new ActionBinder(11);
        persistFakeDevice.owner = this;
        actions.add(new DebugAction(R.string.debug_mode_persist_fake_device, persistFakeDevice));
        for (int kind : kinds) {
            ActionHandler handler = new ActionHandler(kind);
            handler.owner = this;
            actions.add(new DebugAction(titles[kind], handler));
        }
    }
}
