/*
 * Completes a service connection once its binder arrives: turns the binder into an
 * AppUpdateService, stores it on the owner's client, registers the client's death recipient,
 * clears the connecting flag, then runs and empties the queued tasks.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class ServiceConnectionTask extends CallbackRunnable {

    public ServiceConnectionTask(ServiceConnectionOwner owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    public final ServiceConnectionOwner owner;
    public final IBinder binder;

    @Override
    public final void execute() {
        AppUpdateServiceClient client = (AppUpdateServiceClient) this.owner.client;
        int i = AppUpdateServiceStub.sentinel;
        IBinder iBinder = this.binder;
        AppUpdateService service;
        // A null binder gives a null service; a binder with a matching local interface is used
        // directly, otherwise a new proxy wraps it.
        if (iBinder == null) {
            service = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            if (queryLocalInterface instanceof AppUpdateService) {
                service = (AppUpdateService) queryLocalInterface;
            } else {
                AppUpdateServiceProxy proxy = new AppUpdateServiceProxy();
                proxy.remote = iBinder;
                // Hands the proxy on only after its remote field is written.
                VarHandle.storeStoreFence();
                service = proxy;
            }
        }
        client.service = service;
        client.logger.info("linkToDeath");
        try {
            client.service.asBinder().linkToDeath(client.deathRecipient, 0);
        } catch (RemoteException e) {
            client.logger.error(e, "linkToDeath failed");
        }
        // Cleared before the queue runs, so queued tasks already find connecting false and the
        // service set.
        client.connecting = false;
        ArrayList arrayList = client.pendingTasks;
        int size = arrayList.size();
        // Tasks run in queue order, and the queue is then emptied.
        for (int i3 = 0; i3 < size; i3++) {
            ((Runnable) arrayList.get(i3)).run();
        }
        client.pendingTasks.clear();
    }
}
