/*
 * Runs one request against a remote service and reports the outcome to an ErrorCallback. run asks
 * remoteService to connect through the client. A RemoteException is turned into a failure status,
 * a RuntimeException goes straight to the callback, and a DeadObjectException propagates to the
 * caller. register stores the callback and its flag in the queue's pending map. It then queues a
 * completion listener on the callback's task, running on the default executor, that holds a helper
 * referencing that queue and callback.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.lang.invoke.VarHandle;
import java.util.Map;

public final class RemoteApiCall extends ApiCall {

    public MediaCodecManager remoteService;
    public ErrorCallback taskSource;
    public SwitchableHandler statusConverter;

    @Override
    public final boolean isAutoResolvable(ApiClientImpl apiClient) {
        return this.remoteService.released;
    }

    @Override
    public final ApiFeature[] getFeatures(ApiClientImpl apiClient) {
        return (ApiFeature[]) this.remoteService.delegate;
    }

    @Override
    public final void onFailure(Status status) {
        SwitchableHandler switchableHandler = this.statusConverter;
        ErrorCallback errorCallback = this.taskSource;
        switchableHandler.getClass();
        // Either way the callback receives an exception built from the same status. The type
        // depends only on whether status.i is null.
        errorCallback.setError(status.i != null ? new ErrorResult(status) : new StatusException(status));
    }

    @Override
    public final void onException(Exception exception) {
        this.taskSource.setError(exception);
    }

    @Override
    public final void run(ApiClientImpl apiClient) {
        RemoteApiCall remoteCall = this;
        ErrorCallback errorCallback = remoteCall.taskSource;
        // DeadObjectException extends RemoteException, so its catch must come first. Otherwise a
        // dead service would be reported as an ordinary failure status instead of propagating.
        try {
            remoteCall.remoteService.connectService(apiClient.client, errorCallback);
        } catch (DeadObjectException e) {
            // passed on to the caller without declaring the checked exception
            throw sneakyThrow(e);
        } catch (RemoteException e2) {
            // Other remote errors become a Status through toStatus and reach the callback through
            // onFailure.
            onFailure(ApiCall.toStatus(e2));
            return;
        } catch (RuntimeException e3) {
            errorCallback.setError(e3);
            return;
        }
    }

    @Override
    public final void register(TaskQueue taskQueue, boolean z) {
        ErrorCallback setResultProxy = this.taskSource;
        Boolean valueOf = Boolean.valueOf(z);

        ((Map) taskQueue.pending).put(setResultProxy, valueOf);

        PendingTask task = setResultProxy.task;
        // The helper gets the same queue and callback pair that was just stored in pending.
        WakeLockManager removal = new WakeLockManager(26);
        removal.registry = taskQueue;
        removal.callback = setResultProxy;

        // Each fence keeps the preceding field writes from being reordered after later stores, so
        // the helper and listener are fully set before they are handed on.
        VarHandle.storeStoreFence();

        task.getClass();
        TaskExecutor executor = DefaultExecutors.executor;
        CompletionListener listener = new CompletionListener(0);
        listener.lock = new Object();
        listener.executor = executor;
        listener.onComplete = removal;

        VarHandle.storeStoreFence();

        ((MediaCodecManager) task.queue).enqueue(listener);


        task.notifyListeners();
    }

    public RemoteApiCall(int i) {
        super(i);
    }

    /**
     * Rethrows any Throwable without declaring it: T is inferred as RuntimeException at the call
     * site, so the erased cast throws the original exception unchanged. The return type only lets
     * callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
