package unnamed;

/**
 * The presenter's volume listener, which SettingsFragment hands to the device (setVolumeListener).
 */
public interface SettingsRouter extends VolumeListener {
}
