package unnamed;

/**
 * The device card's ListeningModeListener: DeviceEventHandler reaches the card's view through its
 * presenter when the listening mode changes.
 */
public final class ListeningModeListenerImpl implements ListeningModeListener {
    public BudsPresenter presenter;
}
