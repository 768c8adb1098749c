package unnamed;

/**
 * The device card's BudsLocationListener: DeviceEventHandler updates the card's presenter through
 * it when the buds move in or out of the ears.
 */
public final class BudsLocationListenerImpl implements BudsLocationListener {
    public BudsPresenter presenter;
}
