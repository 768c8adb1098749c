/*
 * Turns a firmware update type plus a flag into a delayed notification about one stored device,
 * sent through the notification manager held by the handler. invoke builds a fresh instance
 * carrying the same handler and device, stores the two arguments in that instance's fields and
 * runs invokeSuspend on it at once. Each call therefore works on its own copy, and the fields of
 * the instance that received the call are left untouched. invokeSuspend never suspends and always
 * finishes with Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v5.data.models.DeviceWithProperties;
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * Three-argument suspend lambda. It takes the device's firmware update type, a flag (the device's
 * source has just come back active) and a continuation, and shows a device notification only when
 * the flag is true.
 */
public final class ConnectDeviceAction extends SuspendLambda2 implements Function3 {
    /**
     * Set by invoke on the fresh copy before invokeSuspend reads it.
     */
    public FirmwareUpdateType result;
    /**
     * Gate for posting: when false, invokeSuspend returns Unit without touching the handler.
     */
    public boolean connected;
    public final BeatsNotificationHandler2 deviceHolder;
    public final DeviceWithProperties device;

    public ConnectDeviceAction(Continuation continuation, BeatsNotificationHandler2 beatsNotificationHandler2, DeviceWithProperties deviceWithProperties) {
        super(3, continuation);
        this.deviceHolder = beatsNotificationHandler2;
        this.device = deviceWithProperties;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        FirmwareUpdateType event = (FirmwareUpdateType) first;
        boolean connected = (Boolean) second;
        Continuation continuation = (Continuation) third;
        ConnectDeviceAction connectDeviceAction = new ConnectDeviceAction(continuation, this.deviceHolder, this.device);
        connectDeviceAction.result = event;
        connectDeviceAction.connected = connected;
        Unit unit = Unit.INSTANCE;
        connectDeviceAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FirmwareUpdateType event = this.result;
        boolean z = this.connected;
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure result; invoke always passes Unit, so this
        // matters only when the instance is resumed some other way.
        ResultKt.throwOnFailure(obj);
        Objects.toString(event);
        if (z) {
            BeatsNotificationHandler2 handler = this.deviceHolder;
            // The handler's connection manager is cast to ConnectionManager2; any other
            // implementation throws ClassCastException here.
            BeatsDeviceApi connectedDevice = ((ConnectionManager2) handler.connectionManager).getConnectedDevice();
            // Reuse the connected device only when it is the one this action was created for.
            if (connectedDevice == null || !Intrinsics.areEqual(connectedDevice.getBluetoothAddress(), this.device.getBluetoothAddress())) {
                connectedDevice = null;
            }
            if (connectedDevice == null) {
                // Fallback wrapper built from the stored device properties and the handler's
                // application context, used when no matching device is connected.
                connectedDevice = new BeatsDeviceLegacy(this.device, null, handler.appContext, null, null, 26, null);
            }
            BeatsNotificationManager notificationManager = handler.notificationManager;
            String bluetoothAddress = connectedDevice.getBluetoothAddress();
            // Posts whichever device object was chosen, keyed by that object's own Bluetooth
            // address.
            notificationManager.postDelayedNotification(2, bluetoothAddress, connectedDevice, null, null);
        }
        return Unit.INSTANCE;
    }
}
