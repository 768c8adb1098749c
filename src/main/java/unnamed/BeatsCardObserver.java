package unnamed;

/** The device card's DJ mode discovery status listener: a change refreshes the card. */
public final class BeatsCardObserver implements FlagChangeListener {
    public BeatsDeviceCardPresenter presenter;

    @Override
    public void onFlagChanged(boolean value) {
        this.presenter.refresh();
    }
}
