/*
 * Wraps a newly connected binder as the age-signals service and installs it on the shared service
 * client. Then it runs the tasks that were queued while binding was in progress. A same-process
 * implementation found by queryLocalInterface is used directly; otherwise a proxy is built around
 * the raw binder. After storing the interface, it registers the client's death recipient, clears
 * the binding flag and runs each pending Runnable in queue order.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class AgeSignalsBinderTask extends ServiceTask {
    public final IBinder binder;
    public final ConnectionHolder holder;

    public AgeSignalsBinderTask(ConnectionHolder holder, IBinder binder) {
        super();
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public final void execute() {
        AgeSignalsService iface;
        int stubVersion = AgeSignalsStub.version;
        IBinder binder = this.binder;
        if (binder == null) {
            iface = null;
        } else {
            // Only a same-process service returns a local interface, so calls on it skip the
            // proxy.
            IInterface iinterface = binder.queryLocalInterface("com.google.android.play.agesignals.protocol.IAgeSignalsService");
            if (iinterface instanceof AgeSignalsService) {
                iface = (AgeSignalsService)iinterface;
            }
            else {
                AgeSignalsServiceProxy proxy = new AgeSignalsServiceProxy();
                proxy.remote = binder;
                // Fence makes the write to remote visible before the proxy is published through
                // the client.
                VarHandle.storeStoreFence();
                iface = proxy;
            }
        }

        var state = (ServiceClient)this.holder.client;
        state.service = iface;
        ArrayList pending = state.pendingTasks;
        Logger4 logger = state.logger;
        logger.debug("linkToDeath");

        try {
            state.service.asBinder().linkToDeath(state.deathRecipient, 0);
        } catch(RemoteException e) {
            logger.error(e, "linkToDeath failed");
        }

        // Binding is marked finished before the queue is drained.
        state.binding = false;

        // run the tasks queued while the service was not yet bound
        int size = pending.size();
        for (int i = 0; i < size; i++) {
            ((Runnable)pending.get(i)).run();
        }

        // The list is cleared only after every queued task has run.
        pending.clear();
    }
}
