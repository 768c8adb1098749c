package unnamed;

/**
 * Told when a sharing group is broken up.
 */
public interface UngroupSharingNotifyListener {
}
