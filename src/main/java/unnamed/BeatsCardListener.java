package unnamed;

/**
 * The device card's battery and listening mode listener: a new battery level or listening mode
 * refreshes the card, which sends the batteries and the current mode to the fragment.
 */
public final class BeatsCardListener implements BatteryListener, ListeningModeListener {
    public BeatsDeviceCardPresenter presenter;

    @Override
    public void onBatteryLevelChanged(boolean charging, int level) {
        this.presenter.refresh();
    }

    @Override
    public void onSecondaryBatteryLevelChanged() {
        this.presenter.refresh();
    }
}
