/*
 * Handles BeatsDeviceBridge callbacks for the device at address2 by launching coroutines on the
 * service's serviceScope. An accessory status change becomes a ModeSwitchWork job. New device
 * properties first tear down any active connection to a different Bluetooth address, then launch
 * DeviceReconnectCoroutine on the IO dispatcher.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService;

public final class DeviceConnectionHandler extends BeatsDeviceBridge {
    public DeviceConnectionHandler parentTask;
    public BeatsRemoteService service;
    public String address2;
    public CombinerFunction stateFlow;

    @Override
    public final void onAccessoryStatus(boolean enabled, int endReason, boolean partialParse, int connectionChunks) {
        CoroutineLauncher.launch(this.service.serviceScope, null, null, new ModeSwitchWork(address2, enabled, endReason, partialParse, connectionChunks, null), 3);
    }

    @Override
    public final void onDeviceProperties(BeatsProperties value) {
        String address = address2;
        BeatsRemoteService service = this.service;
        BeatsDeviceHolder activeConnection = BeatsRemoteService.activeConnection;
        // A static activeConnection to another address is torn down in order: the skip-reconnect
        // preference is set, the last address is cleared, the connection is dropped and the static
        // is nulled, and only then is DeviceTaskCoroutine launched.
        if (activeConnection != null) {
            if (!Intrinsics.areEqual(activeConnection.getBluetoothDevice().getAddress(), address)) {
                AppContainer.getInstance(service).preferences.edit().putBoolean("key_skip_reconnect_screen", true).apply();
                AppContainer.getInstance(service).setLastAddress(null);
                activeConnection.dropConnection();
                BeatsRemoteService.activeConnection = null;
                // Only a BeatsConnection resets reconnectSuppressed; other holder types leave it
                // unchanged.
                if ((activeConnection instanceof BeatsConnection)) {
                    BeatsRemoteService.reconnectSuppressed = false;
                }
                CoroutineLauncher.launch(service.serviceScope, Dispatchers.getIO(), null, new DeviceTaskCoroutine(service, address, null, 15), 2);
            }
        }
        // Runs in every case, whether activeConnection was null, matched address2 or was just
        // replaced.
        CoroutineLauncher.launch(service.serviceScope, Dispatchers.getIO(), null, new DeviceReconnectCoroutine(service, address, value, stateFlow, this, null), 2);
    }
}
