package internal;

/**
 * Media state of a device; listeners are told of its changes.
 */
public final class DeviceMediaState {
    public interface Listener {
    }
}
