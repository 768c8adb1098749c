package unnamed;

import androidx.work.ListenableWorker;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;

import kotlin.coroutines.Continuation;

/**
 * One class serving several small roles, picked by kind. The role built so far is the controller of
 * one firmware transfer (TransferController.ProgressListener): first is the FirmwareTransferWorker,
 * second the continuation its doWork waits on. The device reports the transfer to it; it hands each
 * event on to the FirmwareUpdateManager's callbacks and ends the worker's wait once the transfer
 * has ended.
 */
public class ActivityBinding implements StateListener {
    public final int kind;
    public Object first;
    public Object second;
    /** Kind 2 (CustomConfigurationActivity's view binding): the layout's root view, under both names. */
    public Object view;
    public Object root;
    /** Kind 25 (FirmwareUpdateManager's personalized download): the manager and the device the download is for. */
    public Object manager;
    public Object device;

    public ActivityBinding(int kind) {
        this.kind = kind;
    }

    private static StateListener managerCallbacks() {
        return FirmwareUpdateManager.instance.publishedRef;
    }

    /** Ends the worker's wait with the result; a wait already ended is left as it is. */
    private void resume(ListenableWorker.Result result) {
        try {
            ((Continuation) this.second).resumeWith(result);
        } catch (IllegalStateException e) {
            e.getMessage();
        }
    }

    @Override
    public void onProgress(int percent) {
        managerCallbacks().onProgress(percent);
    }

    /** The manager's callbacks end the worker's wait with success. */
    @Override
    public void onTransferComplete(BeatsDeviceApi device) {
        managerCallbacks().onTransferComplete(device);
    }

    @Override
    public void onTransferCancelled() {
        managerCallbacks().onTransferCancelled();
        cancel();
    }

    @Override
    public void onTransferFailed(BeatsDeviceApi device) {
        deliverError(device);
    }

    /** The manager stops the transfer, which cancels this controller. */
    @Override
    public void onTransferStopped(BeatsDeviceApi device) {
        managerCallbacks().onTransferStopped(device);
    }

    @Override
    public void onTransferInterrupted(BeatsDeviceApi device) {
        managerCallbacks().onTransferInterrupted(device);
    }

    /** The transfer failed or could not start: the listeners hear of it and the work fails. */
    public void deliverError(BeatsDeviceApi device) {
        managerCallbacks().onTransferFailed(device);
        resume(ListenableWorker.Result.failure());
    }

    /** The transfer ended without sending the firmware (battery too low): the work fails. */
    public void deliverResult(BeatsDeviceApi device) {
        resume(ListenableWorker.Result.failure());
    }

    /** Tells the manager's listener that no transfer runs. */
    public void stop() {
        managerCallbacks().onTransferCancelled();
    }

    /** The transfer was stopped: the work ends as failed. */
    public void cancel() {
        resume(ListenableWorker.Result.failure());
    }
}
