package unnamed;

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
    public LiveDataSource currentState;
    public LiveDataSource lastState;
    public LiveDataSource eventSource;
    public LiveDataSource lastEvent;
    public LiveDataSource loggingSource;
    public LiveDataSource loggingFlag;
    public boolean ready;
    public LiveDataSource dialogState;
    public LiveDataSource progress;
    public LiveDataSource actionsSource;
    public LiveDataSource actions;
    public LiveDataSource selectionSource;
    public LiveDataSource selection;
    public LiveDataSource visibleSource;
    public LiveDataSource visible;
    public StatusSource errorSource;
    public StatusSource statusSource;
    public LiveDataSource titleSource;
    public LiveDataSource title;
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
