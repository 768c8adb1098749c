package unnamed;

/**
 * SettingsFragment's answer to a refresh-device broadcast (kind 9): the shown list is loaded again
 * from the device.
 */
public final class ConnectionEventCallback implements RefreshListener {
    public final int kind;
    public SettingsFragment owner;

    public ConnectionEventCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void refresh() {
        ProductSettingsPresenter presenter = this.owner.presenter;
        if (presenter != null) {
            presenter.loadSettings();
        }
    }
}
