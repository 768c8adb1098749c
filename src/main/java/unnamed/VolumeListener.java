package unnamed;

/**
 * Told when the device's volumes change; the volume screen implements it.
 */
public interface VolumeListener {
}
