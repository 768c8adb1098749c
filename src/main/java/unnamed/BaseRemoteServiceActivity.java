/*
 * Binds the activity to BeatsRemoteService from onStart to onStop. One RemoteServiceConnection is
 * built in the constructor, points back at this activity, and is reused for every bind and unbind.
 * serviceIntent also records that a bind was issued, so onStop unbinds only after onStart has run.
 */
package unnamed;

import android.content.Intent;

import com.apple.vienna.v5.interaction.holder.BeatsRemoteService;

import java.lang.invoke.VarHandle;

public abstract class BaseRemoteServiceActivity extends BaseToolbarActivity {
    public final RemoteServiceConnection connection;

    public BeatsRemoteViewModel viewModel;

    public Intent serviceIntent;

    public BaseRemoteServiceActivity() {
        "vienna_".concat(BaseToolbarActivity.class.getSimpleName());
        RemoteServiceConnection serviceConnection = new RemoteServiceConnection(0);
        serviceConnection.activity = this;
        // The fence orders the write of the activity field before the connection is published in
        // the final field.
        VarHandle.storeStoreFence();
        connection = serviceConnection;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Intent intent = new Intent(this, BeatsRemoteService.class);
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not already
        // running.
        bindService(intent, connection, 1);
        serviceIntent = intent;
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (serviceIntent != null) {
            try {
                // unbindService throws IllegalArgumentException for a connection that is not
                // registered; it is caught so onStop still completes.
                unbindService(connection);
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.getMessage();
            }
        }
        serviceIntent = null;
    }
}
