/*
 * Binds one service on behalf of several clients and passes each connect or disconnect callback on
 * to every ServiceConnection in the connections map. bind builds the intent, attempts the bind and
 * posts a timeout message to the manager's handler. The connect and disconnect callbacks cancel
 * that message under the manager's lock. They also record the binder and a state code: 3 while
 * binding, 1 once connected, 2 after a disconnect or a failed bind.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class ManagedServiceConnection implements ServiceConnection {
    public ServiceBindingManager bindingManager;
    public HashMap connections;
    public ClientKey bindRequest;
    public ComponentName componentName;
    public IBinder binder;
    public int connectionState;
    public boolean bound;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        ServiceBindingManager manager = this.bindingManager;
        synchronized (manager.lock) {
            // The pending timeout message is removed first, so it cannot fire after the connection
            // has arrived.
            manager.handler.removeMessages(1, this.bindRequest);
            this.binder = service;
            this.componentName = name;
            Iterator connectionIterator = this.connections.values().iterator();

            while(connectionIterator.hasNext()) {
                ((ServiceConnection)connectionIterator.next())
                        .onServiceConnected(name, service);
            }

            this.connectionState = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceBindingManager manager = this.bindingManager;
        synchronized(manager.lock) {
            manager.handler.removeMessages(1, this.bindRequest);
            // The binder is cleared but the component name is kept.
            this.binder = null;
            this.componentName = name;
            Iterator connectionIterator = this.connections.values().iterator();

            while(connectionIterator.hasNext()) {
                ((ServiceConnection)connectionIterator.next())
                        .onServiceDisconnected(name);
            }

            this.connectionState = 2;
        }
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        // A dead binding is reported to clients exactly like a disconnect.
        this.onServiceDisconnected(name);
    }

    public final ConnectionStatus bind(String source, Executor executor) {
        Intent serviceIntent;
        try {
            // lets the checked exception be caught here
            if (false) {
                throw (BindFailureException) null;
            }
            serviceIntent = ServiceIntents.create(this.bindingManager.context, this.bindRequest);
        } catch (BindFailureException failure) {
            return failure.status;
        }

        // Marks the bind as in progress before the attempt is made.
        this.connectionState = 3;
        // The VM policy is replaced by one adjusted through VmPolicyHelper for the bind only, and
        // the finally block restores it even on an early return or an exception.
        StrictMode.VmPolicy prevPolicy = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(VmPolicyHelper.apply(new StrictMode.VmPolicy.Builder(prevPolicy)).build());

        try {
            ServiceBindingManager manager = this.bindingManager;
            ConnectionTracker binderKillSwitch = manager.connectionTracker;
            Context context = manager.context;
            ClientKey connectionInfo = this.bindRequest;
            binderKillSwitch.getClass();
            ComponentName component = serviceIntent.getComponent();
            boolean canBind;
            // Breaking out of this block skips bindService with canBind false; falling through it
            // performs the bind.
            checkStopped: {
                if (component != null) {
                    String pkg = component.getPackageName();
                    "com.google.android.gms".equals(pkg);
                    try {
                        PackageManager pm = ContextWrappers.of(context).context.getPackageManager();
                        canBind = false;
                        // a stopped package is not bound
                        if ((pm.getApplicationInfo(pkg, 0).flags & 2097152) != 0) {
                            break checkStopped;
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }

                if (executor == null) {
                    executor = null;
                }

                // The executor overload is used when an executor is given; otherwise the older
                // overload is used with the same flags.
                if (executor != null) {
                    canBind = context.bindService(serviceIntent, 4225, executor, this);
                } else {
                    canBind = context.bindService(serviceIntent, this, 4225);
                }
            }

            this.bound = canBind;
            // On success a timeout message keyed by the bind request is posted; onServiceConnected
            // or onServiceDisconnected removes it if either arrives first.
            if (canBind) {
                Message msg = manager.handler.obtainMessage(1, connectionInfo);
                manager.handler.sendMessageDelayed(msg, manager.bindTimeoutMillis);
                return ConnectionStatus.SUCCESS;
            }

            // On failure, including a stopped package, the state becomes disconnected and the
            // connection is unbound. An IllegalArgumentException, which Android throws for a
            // connection it never registered, is ignored.
            this.connectionState = 2;
            try {
                manager.connectionTracker.unbindService(manager.context, this);
            } catch (IllegalArgumentException ignored) {
            }

            return new ConnectionStatus(16, null, null);
        } finally {
            StrictMode.setVmPolicy(prevPolicy);
        }
    }
}
