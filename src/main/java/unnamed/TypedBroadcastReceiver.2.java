// Piece of TypedBroadcastReceiver: cases of its switch (kind) in onReceive and their handler methods; kinds 4 (MultiRoleHolder's background Bluetooth-state receiver for ViennaApp), 7 (FindMyBeatsActivity's location-update receiver) and 8 (TurnOnBluetoothActivity's Bluetooth-on receiver) stay: kinds 0-3 and 5 wait for their callers, 6 TaskRunnable2, the default (Play core's install-state broadcasts) the Play core internals
import android.media.AudioDeviceInfo;
import com.google.android.play.core.install.zza;
import java.lang.invoke.VarHandle;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
        /**
         * Each case casts the shared target field to the type that kind is built with, so a
         * receiver must be constructed with a target matching its kind or the handler fails with a
         * ClassCastException.
         */
        case 0:
            notifyMonitor(context, intent);
            break;
        case 1:
            onAppUpdateAvailable(context, intent);
            break;
        case 2:
            onAudioDevicesChanged(context, intent);
            break;
        case 3:
            onBluetoothStateChanged(context, intent);
            break;
        case 5:
            onDeviceConditionChanged(context, intent);
            break;
        case 6:
            runOnExecutor(context, intent);
            break;
        /**
         * Any kind not matched by the cases above is treated as a Play core install-state
         * broadcast.
         */
        default:
            onInstallStateUpdate(context, intent);
            break;
    /**
     * Both arguments are ignored; the monitor is only told that some broadcast arrived, not which
     * one.
     */
    private void notifyMonitor(Context context, Intent intent) {
        ((BroadcastMonitorBase) target).onBroadcastReceived();
    }

    private void onAppUpdateAvailable(Context context, Intent intent) {
        // A null intent yields a null action, which the check below treats like any unmatched
        // action and returns.
        String action = intent == null ? null : intent.getAction();

        if (action == null
                || !action.equals("android.action.APP_UPDATE_AVAILABLE"))
            return;

        // A null target makes the broadcast a no-op; otherwise the delegate's own target is cast
        // to the update activity that reacts.
        ContextualDelegate delegate = (ContextualDelegate) target;
        if (delegate != null) {
            ((BaseUpdateActivity) delegate.target).onUpdateInstalled();
        }
    }

    private void onAudioDevicesChanged(Context context, Intent intent) {
        BatchOperationRunner runner = (BatchOperationRunner) target;
        // Skips the sticky broadcast replayed at registration, so capabilities are recomputed only
        // when devices actually change after registering.
        if (!isInitialStickyBroadcast()) {
            List devices = runner.getDevices();
            AudioAttributesHolder audioAttributesHolder = (AudioAttributesHolder) runner.audioAttributes;
            AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) runner.deviceInfo;
            // The resolver combines the intent with the runner's stored audio attributes, device
            // info and current device list, and the result is written back into the same runner.
            runner.applyCapabilities(AudioCapabilityResolver.resolve(context, intent, audioAttributesHolder, audioDeviceInfo, devices));
        }
    }

    private void onBluetoothStateChanged(Context context, Intent intent) {

        // Returning here keeps getAction from being called on a null intent.
        if (intent == null)
            return;

        String action = intent.getAction();

        if (!"android.bluetooth.adapter.action.STATE_CHANGED".equals(action))
            return;

        // A missing extra defaults to 10, BluetoothAdapter.STATE_OFF, so an intent without a state
        // counts as Bluetooth off.
        int stateInt = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 10);

        // Only STATE_OFF (10) and STATE_TURNING_OFF (13) call the activity; a normal turn-off
        // sends 13 then 10, so onBluetoothDisabled can run twice, while the on and turning-on
        // states do nothing.
        if (stateInt == 10 || stateInt == 13) {
            ((BaseToolbarActivity) target).onBluetoothDisabled();
        }
    }

    private void onDeviceConditionChanged(Context context, Intent intent) {
        Delegate tracker = ((Delegate) target);

        // trackerType picks the condition: 0 tracks power and charging, 1 battery level, and any
        // other value storage; every branch ignores a null action and leaves the state unchanged
        // for unknown actions.
        switch (tracker.trackerType) {
        case 0:
            String command = intent.getAction();
            if (command == null) {
                break;
            }

            Logger2 logger = Logger2.get();
            int powerTag = PowerStateTracker.logTag;
            logger.getClass();
            // Power connected and charging both set true, and discharging and power disconnected
            // both set false, so either broadcast pair drives the same boolean.
            switch (command) {
            case "android.intent.action.ACTION_POWER_CONNECTED":
                tracker.setState(Boolean.TRUE);
                break;
            case "android.os.action.CHARGING":
                tracker.setState(Boolean.TRUE);
                break;

            case "android.os.action.DISCHARGING":
            case "android.intent.action.ACTION_POWER_DISCONNECTED":
                tracker.setState(Boolean.FALSE);
                break;
            }
            break;

        case 1:
            String command2 = intent.getAction();
            if (command2 == null) {
                break;
            }

            Logger2 logger2 = Logger2.get();
            int batteryTag = BatteryLevelTracker.logTag;
            String action = intent.getAction();
            logger2.getClass();
            if (action == null) {
                break;
            }
            // The hash is compared first and equals confirms it, so BATTERY_OKAY sets true,
            // BATTERY_LOW sets false, and any other action falls through untouched.
            int hash = action.hashCode();
            if (hash == -1980154005) {
                if (action.equals("android.intent.action.BATTERY_OKAY")) {
                    tracker.setState(Boolean.TRUE);
                }
                break;
            }
            if (hash == 490310653 && action.equals("android.intent.action.BATTERY_LOW")) {
                tracker.setState(Boolean.FALSE);
                break;
            }
            break;

        default:
            String command3 = intent.getAction();
            if (command3 == null) {
                break;
            }

            Logger2 logger3 = Logger2.get();
            int storageTag = StorageStateTracker.logTag;
            String action2 = intent.getAction();
            logger3.getClass();

            if (action2 == null)
                break;

            // Same hash-then-equals pattern: DEVICE_STORAGE_OK sets true and DEVICE_STORAGE_LOW
            // sets false.
            switch (action2.hashCode()) {
            case -730838620:
                if (action2.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                    tracker.setState(Boolean.TRUE);
                    break;
                }
                break;

            case -1181163412:
                if (action2.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                    tracker.setState(Boolean.FALSE);
                }
                break;
            }

            break;
        }
    }

    private void runOnExecutor(Context context, Intent intent) {
        Executor executor = (Executor) ((NetworkCallbackHolder) target).executor;
        // The work is packaged as TaskRunnable2 kind 6 carrying this receiver and the context; the
        // intent itself is not passed on.
        TaskRunnable2 client = new TaskRunnable2(6);
        client.payload = this;
        client.argument = context;
        // The fence orders the payload and argument writes before the runnable is handed to
        // another thread, so the executor thread sees both fields set.
        VarHandle.storeStoreFence();
        // onReceive returns without waiting for the task, which runs on the holder's executor.
        executor.execute(client);
    }

    private void onInstallStateUpdate(Context context, Intent intent) {
        ListenerRegistry registry = (ListenerRegistry) target;
        String packageName = context.getPackageName();
        String pkgTest = intent.getStringExtra("package.name");
        boolean pkgFlag = false;

        // A null package.name extra makes equals false, so such a broadcast takes the third-party
        // logging branch and reaches no listener.
        if (packageName.equals(pkgTest)) {
            pkgFlag = true;
        }

        if (!pkgFlag) {
            registry.logger.debug("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                intent.getStringExtra("package.name"));
        } else {
            registry.logger.debug("List of extras in received intent:");
            // Every extra is logged at debug level before the specific fields are read.
            Iterator<String> it = intent.getExtras().keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                registry.logger.debug("Key: %s; value: %s", new Object[] {key, intent.getExtras().get(key)});
            }
            registry.logger.debug("List of extras in received intent needed by fromUpdateIntent:");
            registry.logger.debug("Key: %s; value: %s", new Object[] {"install.status",
                    intent.getIntExtra("install.status", 0)});
            registry.logger.debug("Key: %s; value: %s", new Object[] {"error.code",
                    intent.getIntExtra("error.code", 0)});

            // Each field falls back to 0 when its extra is absent, so a bare intent yields status
            // 0, 0 of 0 bytes and error 0.
            int installStatus = intent.getIntExtra("install.status", 0);
            long bytesDownloaded = intent.getLongExtra("bytes.downloaded", 0L);
            long totalBytes = intent.getLongExtra("total.bytes.to.download", 0L);
            int errorCode = intent.getIntExtra("error.code", 0);
            String pkgNameA = intent.getStringExtra("package.name");
            zza status = new zza();
            status.a = installStatus;
            status.b = bytesDownloaded;
            status.c = totalBytes;
            status.d = errorCode;
            // Listeners are notified only when the package name extra is present; otherwise only
            // an error is logged.
            if (pkgNameA != null) {
                status.e = pkgNameA;
                VarHandle.storeStoreFence();
                registry.logger.debug("ListenerRegistryBroadcastReceiver.onReceive: %s", status);
                synchronized (registry) {
                    // The listener set is copied under the registry lock, so a listener that
                    // registers or unregisters inside onStateUpdate changes the registry without
                    // disturbing this iteration.
                    Set<InstallStateListener> set = new HashSet<InstallStateListener>(registry.listeners);
                    Iterator<InstallStateListener> it2 = set.iterator();
                    while (it2.hasNext()) {
                        it2.next().onStateUpdate(status);
                    }
                }
            } else {
                Logger3.error("Null packageName");
            }
        }
    }

