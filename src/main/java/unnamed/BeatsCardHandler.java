package unnamed;

/**
 * The device card's info and bud location listener: new untethered battery info refreshes the
 * card; a bud location change shows the heart rate sensor state again for the new location.
 */
public final class BeatsCardHandler implements InfoListener, BudsLocationListener {
    public BeatsDeviceCardPresenter presenter;

    @Override
    public void postBatteryNotification() {
        this.presenter.refresh();
    }

    @Override
    public void onBudLocationChanged(BeatsInfo info) {
        BeatsDeviceCardPresenter presenter = this.presenter;
        if (presenter.device != null) {
            presenter.modeListener.onStateChanged(presenter.device.getHrsState());
        }
    }
}
