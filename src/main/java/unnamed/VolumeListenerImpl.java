package unnamed;

/**
 * The volume screen's VolumeListener: DeviceEventHandler reaches the screen's presenter through
 * it when a volume changes.
 */
public final class VolumeListenerImpl implements VolumeListener {
    public VolumePresenter presenter;
}
