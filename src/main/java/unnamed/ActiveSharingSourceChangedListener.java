package unnamed;

/**
 * Told when the device switches its active sharing source; the settings screen implements it.
 */
public interface ActiveSharingSourceChangedListener {
}
