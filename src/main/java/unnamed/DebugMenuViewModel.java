package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * The developer-mode screen's state, built for Koin by ComponentFactory kind 8: its entries
 * (actionList, DebugTestCase3 rows), the connection manager and preference store they act on, and
 * the values the screen observes (title, list, update progress, server check state, the clear-data
 * dialog request, the analytics-on-log-only flag).
 */
public final class DebugMenuViewModel extends ViewModel {
    public ConnectionManagerHandle connectionHandle;
    public AppContainer container;
    public MutableLiveData currentState;
    public MutableLiveData lastState;
    public MutableLiveData eventSource;
    public MutableLiveData lastEvent;
    public MutableLiveData loggingSource;
    public MutableLiveData loggingFlag;
    public boolean ready;
    public MutableLiveData dialogState;
    public MutableLiveData progress;
    public MutableLiveData actionsSource;
    public MutableLiveData actions;
    public MutableLiveData selectionSource;
    public MutableLiveData selection;
    public MutableLiveData visibleSource;
    public MutableLiveData visible;
    public StatusSource errorSource;
    public StatusSource statusSource;
    public MutableLiveData titleSource;
    public MutableLiveData title;
    public ActionBinder actionBinder;
    public List actionList;
    /** The screen while it is shown, for the entries that open screens. */
    public BaseFragment2 fragment;

    /** Publishes the entries, each acting on the device connected now, and the stored analytics flag. */
    public void showEntries() {
        loggingSource.setValue(container.preferences.getBoolean("key_vienna_analytics_api", false));
        for (Object entry : actionList) {
            ((DebugAction) entry).selectedDevice.setValue(connectionHandle.getConnectedDevice());
        }
        actionsSource.setValue(actionList);
    }
}
