/*
 * Routes callbacks from device connection, firmware transfer and find-my address lookups to
 * whichever object is stored in `target`, and acts on its fields. Connection callbacks treat
 * `target` as a `ConnectionManager2`. `onResult` and `onError` treat it as a
 * `FindMyBeatsActivity`. Each transfer callback switches on `kind`: 8 drives a
 * `FirmwareUpdateManager` and forwards to its listener, 9 drives a `FirmwarePresenter`, and any
 * other value drives a `FirmwareUpdatePresenter`. Several of these callbacks read and write the
 * presenter fields `updateState`, `readyState` and `transferPending`, so the order in which the
 * callbacks fire changes the screen state that results.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleCoroutineScope;
import android.companion.CompanionDeviceManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import android.os.Handler;
import android.view.View;
import android.view.autofill.AutofillManager;

import androidx.drawerlayout.widget.DrawerLayout;

import com.apple.vienna.v4.application.general.worker.FirmwareTransferWorker;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;

import java.io.File;
import java.lang.invoke.VarHandle;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public final class TransferCallbacks implements StateListener, PairingCallback, ResultCallback {
    /**
     * Untyped on purpose. Each callback casts it, so it must be set before the first callback
     * fires, and its type must match `kind` and the interface being used, or a
     * `ClassCastException` is thrown.
     */
    public Object target;
    /**
     * Fixed at construction. 8 and 9 select specific targets, and every other value falls through
     * to the presenter branch in each switch.
     */
    public final int kind;

    public TransferCallbacks(int kind) {
        this.kind = kind;
    }

    private final void noop() {
    }

    @Override
    public void onConnectionFailed(BluetoothConnectionError reason, String address) {
        // These `getClass` calls throw `NullPointerException` on a null reason or address before
        // any manager state is touched.
        reason.getClass();
        address.getClass();
        reason.toString();
        ConnectionManager2 host = (ConnectionManager2) this.target;
        // Cleared for every reason, including a dropped connection, so a new connection attempt is
        // not blocked.
        host.connecting = false;
        // A dropped connection stops here: no address is saved, no `NOT_CONNECTED` event is sent
        // and nothing is emitted for the find-my screen.
        if (reason != BluetoothConnectionError.CONNECTION_DROPPED) {
            host.lastAddress = address;
            host.getConnectedDevice();
            if (reason != BluetoothConnectionError.ANOTHER_DEVICE_CONNECTION) {
                // The sharing disconnect is skipped when the failure was caused by another device
                // connecting.
                ConnectionManager2.disconnectSharingIfNeeded(((ConnectionManager2) this.target).context, address);
            }
            ((ConnectionManager2) this.target).notifyDeviceChange(new StateChangeEvent(ConnectionState.NOT_CONNECTED, null, reason, 2));
            // For any reason except `DONT_ALLOWED_ASSOCIATION`, return unless a non-empty find-my
            // address is stored. That one reason skips this check and needs only a non-null
            // address below.
            if (reason != BluetoothConnectionError.DONT_ALLOWED_ASSOCIATION) {
                String fmnl = AppContainer.getInstance(((ConnectionManager2) this.target).context).getFindMyAddress();
                if (fmnl == null || fmnl.length() == 0) {
                    return;
                }
            }

            // The address is fetched again here rather than reusing `fmnl`. The result of
            // `tryEmit` is ignored.
            if (AppContainer.getInstance(((ConnectionManager2) this.target).context).getFindMyAddress() != null) {
                // let the find-my screen know about the lost connection
                AppEventBus eventBus = AppEventBus.INSTANCE;
                AppEventBus.events.tryEmit(ActivityEvent.of(Reflection.getOrCreateKotlinClass(FindMyBeatsActivity.class)));
            }
        }
    }

    @Override
    public void onProgress(int percent) {
        switch (this.kind) {
            case 8:
                {FirmwareUpdateManager instance = FirmwareUpdateManager.instance;

                    // Stores the latest percent on the manager before forwarding it, so the value
                    // is kept even when no listener is attached.
                    FirmwareUpdateManager manager = (FirmwareUpdateManager) this.target;
                    manager.progress = percent;
                    StateListener stateListener = manager.progressListener;
                    if (stateListener != null) {
                        stateListener.onProgress(percent);
                    }
                    return;}

            case 9:
                {FirmwareUpdateActivity updateActivity = ((FirmwarePresenter) this.target).attachedActivity;
                    if (updateActivity != null) {
                        updateActivity.progressBar.setProgress(percent);
                    }
                    return;}
            default:
                {
                    FirmwareUpdatePresenter presenter = (FirmwareUpdatePresenter) this.target;

                    if (presenter.attachedActivity != null) {
                        BeatsDeviceApi device = presenter.device;
                        // The bar moves only after the device has reported that it is ready to
                        // transfer and `readyState` is still -1. For example, after
                        // `onTransferStopped` clears the ready flag, later percents are ignored.
                        if (device != null && device.wasOnReadyToTransferCalled() && presenter.readyState == -1) {
                            presenter.attachedActivity.progressBar.setProgress(percent);
                        }
                    }

                    return;
                }
        }
    }
    
    @Override
    public void onTransferComplete(BeatsDeviceApi device) {
        switch (this.kind) {
            case 8:
                {FirmwareUpdateManager instance = FirmwareUpdateManager.instance;

                    FirmwareUpdateManager updateManager = (FirmwareUpdateManager) this.target;
                    // Cleared before the listener runs, so the listener already sees the transfer
                    // as finished.
                    updateManager.transferInProgress = false;

                    StateListener stateListener = updateManager.progressListener;
                    if (stateListener != null) {
                        stateListener.onTransferComplete(device);
                    }

                    // `transferController` must be non-null, and its first element must be a
                    // `FirmwareTransferWorker`, or this throws before the worker is resumed.
                    ActivityBinding transferController = updateManager.transferController;
                    String tag = ((FirmwareTransferWorker) transferController.first).logTag;

                    // report success to the waiting worker
                    try {
                        Continuation resultHolder = (Continuation) transferController.second;
                        ListenableWorker.Result value = ListenableWorker.Result.success(Data.EMPTY);
                        // The fence publishes the result's writes before the waiting coroutine is
                        // resumed on another thread.
                        VarHandle.storeStoreFence();
                        // A Kotlin continuation rejects a second resume with
                        // `IllegalStateException`. That exception is caught here, so a repeated
                        // completion callback does not crash. The message and cause are read and
                        // then discarded.
                        resultHolder.resumeWith(value);
                    } catch (IllegalStateException e) {
                        e.getMessage();
                        Throwable t = e.getCause();
                        if (t != null) {
                            t.toString();
                        }
                    }

                    return;}
            case 9:
                ((FirmwarePresenter) this.target).updateState = 2;
                ((FirmwarePresenter) this.target).showUpdateState();
                return;
            default:
                ((FirmwareUpdatePresenter) this.target).setReadyState(2);
        }
    }

    @Override
    public void onTransferCancelled() {
        switch (this.kind) {
            case 8:
                {FirmwareUpdateManager instance = FirmwareUpdateManager.instance;

                    StateListener stateListener = ((FirmwareUpdateManager) this.target).progressListener;
                    if (stateListener != null) {
                        stateListener.onTransferCancelled();
                    }
                    return;}
            
            // Cancellation is ignored for this target.
            case 9:
                return;
            default:
                {
                    FirmwareUpdatePresenter presenter = (FirmwareUpdatePresenter) this.target;
                    // While `readyState` is -1 the cancellation is ignored. Any other ready state
                    // returns the user to the welcome screen.
                    if (presenter.readyState == -1) {
                        return;
                    }
                    presenter.openWelcome();
                    return;
                }
        }
    }

    @Override
    public void onTransferFailed(BeatsDeviceApi device) {
        switch (this.kind) {
            case 8:
                {FirmwareUpdateManager instance = FirmwareUpdateManager.instance;

                    StateListener stateListener = ((FirmwareUpdateManager) this.target).progressListener;
                    if (stateListener != null) {
                        stateListener.onTransferFailed(device);
                    }
                    return;}
            
            case 9:
                ((FirmwarePresenter) this.target).setUpdateState(6);
                return;
            default:
                {
                    FirmwareUpdatePresenter presenter = (FirmwareUpdatePresenter) this.target;

                    ((PairingController) presenter.navigator).stop();
                    presenter.setUpdateState(6);
                }
        }
    }

    @Override
    public void onConnected(BeatsDeviceApi beatsDevice) {
        // Throws on a null device before the manager is touched. The address read on the next line
        // is discarded.
        beatsDevice.getClass();
        ConnectionManager2 connectionManager = (ConnectionManager2) this.target;
        Lazy stateHolder = connectionManager.storage;

        beatsDevice.getBluetoothAddress();

        connectionManager.connecting = false;

        // Hands the manager's `sensorState` listener to the new device before it becomes the
        // active device.
        beatsDevice.setSASSModeListener(connectionManager.sensorState);

        connectionManager.setActiveDevice(beatsDevice);

        // restart presence observation for the connected device
        CompanionDeviceRegistry policy = CompanionDeviceRegistry.INSTANCE;
        // For a paired device, presence observation is stopped and then started again, so it
        // restarts for this address. The lazy `storage` supplies the `CompanionDeviceManager` on
        // its first `getValue`.
        if (CompanionDeviceRegistry.isPairedWith(beatsDevice)) {
            ((CompanionDeviceManager) stateHolder.getValue()).stopObservingDevicePresence(beatsDevice.getBluetoothAddress());
            ((CompanionDeviceManager) stateHolder.getValue()).startObservingDevicePresence(beatsDevice.getBluetoothAddress());
        }
    }

    @Override
    public void onTransferStopped(BeatsDeviceApi beatsDevice) {
        switch (this.kind) {
            case 8:
                {FirmwareUpdateManager instance = FirmwareUpdateManager.instance;

                    FirmwareUpdateManager updateManager = (FirmwareUpdateManager) this.target;
                    // The transfer is stopped on the manager before the listener hears about it.
                    updateManager.stopFirmwareTransfer();

                    StateListener stateListener = updateManager.progressListener;
                    if (stateListener != null) {
                        stateListener.onTransferStopped(beatsDevice);
                    }
                    return;}
            case 9:
                ((FirmwarePresenter) this.target).setUpdateState(3);
                return;
            default:
                // Clearing the ready flag makes `onProgress` ignore later percents for this
                // presenter.
                beatsDevice.setOnReadyToTransferCalled(false);
                FirmwareUpdatePresenter presenter = (FirmwareUpdatePresenter) this.target;
                // A pending transfer suppresses state 3 once. The flag is always cleared
                // afterwards.
                if (!presenter.transferPending) {
                    presenter.setUpdateState(3);
                }

                presenter.transferPending = false;
        }
    }

    @Override
    public void onTransferInterrupted(BeatsDeviceApi device) {
        switch (this.kind) {
            case 8:
                {FirmwareUpdateManager instance = FirmwareUpdateManager.instance;

                    FirmwareUpdateManager updateManager = (FirmwareUpdateManager) this.target;
                    updateManager.stopFirmwareTransfer();

                    StateListener stateListener = updateManager.progressListener;
                    if (stateListener != null) {
                        stateListener.onTransferInterrupted(device);
                    }
                    return;}
            
            case 9:
                // Moves to state 4 only from state 1, so an interruption after completion or
                // failure does not overwrite that state.
                if (((FirmwarePresenter) this.target).updateState == 1) {
                    ((FirmwarePresenter) this.target).setUpdateState(4);
                }
                return;
            default:
                {
                    FirmwareUpdatePresenter presenter = (FirmwareUpdatePresenter) this.target;
                    // State 4 is set only when `updateState` is 1 and no transfer is pending.
                    // Otherwise state 6 is set only if `readyState` is 6. For example, with
                    // `updateState` 1, `transferPending` true and `readyState` 6, the result is
                    // `setUpdateState(6)`, and then the flag is cleared.
                    if (presenter.updateState != 1 || presenter.transferPending) {
                        if (presenter.readyState == 6) {
                            presenter.setUpdateState(6);
                        }
                    } else {
                        presenter.setUpdateState(4);
                    }

                    presenter.transferPending = false;
                    return;
                }
        }
    }
    

    @Override
    public void onResult(Object o) {
        // A null address means the lookup found nothing, so location tracking is started with
        // `true` and no job is launched.
        String address = (String) o;
        FindMyBeatsActivity activity = (FindMyBeatsActivity) this.target;
        if (address == null) {
            activity.startLocationTracking(true);
            return;
        }
        activity.startLocationTracking(false);
        LifecycleCoroutineScope cycleScope = ContextDrawables.lifecycleScope(activity);
        CoroutineDispatcher main = Dispatchers.getDefault();
        // `LocationJob` runs on the main dispatcher inside the activity's lifecycle scope,
        // carrying the found address.
        CoroutineLauncher.launch(cycleScope, Dispatchers.getMain(), null, new LocationJob(activity, address, null), 2);
    }

    @Override
    public void onError(int error, String message) {
        FindMyBeatsActivity activity = (FindMyBeatsActivity) this.target;
        // The error code and message are ignored, and the outcome is the same as a null result.
        activity.startLocationTracking(true);
    }
}
