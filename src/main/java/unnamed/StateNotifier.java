/*
 * Per-entry callback for a map of device ids to connection listeners. It calls
 * onConnected(enabled) when listener is set, then always calls onDisconnected with whether
 * target's device has a source device.
 */
package unnamed;

import java.util.function.BiConsumer;

import com.apple.vienna.v4.application.managers.DeviceEventHandler;

public final class StateNotifier implements BiConsumer {
    public DeviceEventHandler target;
    public ResourceEntry listener;
    public boolean enabled;

    @Override
    public final void accept(Object key, Object value) {
        DeviceEventHandler target = this.target;
        ResourceEntry entry = this.listener;
        boolean enabled = this.enabled;
        Integer deviceInst = (Integer) key;
        ConnectionListener listener = (ConnectionListener) value;
        if (entry != null)
            listener.onConnected(enabled);
        listener.onDisconnected(target.device.getSourceDevice() != null);
    }
}
