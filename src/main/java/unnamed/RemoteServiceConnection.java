package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The connection of a BaseRemoteServiceActivity to BeatsRemoteService: hands the bound service to
 * the screen's view model, and takes it back when the service goes away.
 */
public final class RemoteServiceConnection implements ServiceConnection {
    public final int kind;
    public BaseRemoteServiceActivity activity;

    public RemoteServiceConnection(int kind) {
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder instanceof RemoteServiceBinder && activity.viewModel != null) {
            activity.viewModel.remoteService = ((RemoteServiceBinder) binder).service;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (activity.viewModel != null) {
            activity.viewModel.remoteService = null;
        }
    }
}
