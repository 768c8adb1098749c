package unnamed;

/**
 * An item of the volume screen's list.
 */
public interface VolumeItem {
}
