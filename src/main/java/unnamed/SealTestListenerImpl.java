package unnamed;

/**
 * The seal test screen's SealTestListener: DeviceEventHandler hands the results to its presenter.
 */
public final class SealTestListenerImpl implements SealTestListener {
    public Object presenter;
}
