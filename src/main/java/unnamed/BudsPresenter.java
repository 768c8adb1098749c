package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The device card's presenter as DeviceEventHandler uses it: its view, its device, the bud info
 * it shows, a refresh and whether heart-rate monitoring is available.
 */
public abstract class BudsPresenter {
    public DeviceView view;
    public BeatsDeviceApi device;
    public BudInfo budInfo;

    public abstract void refresh();

    public abstract boolean isHrmAvailable();
}
