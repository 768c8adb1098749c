package unnamed;

/**
 * The settings list's source listener (BeatsDevice.setSourceListener): when a source device
 * connects or goes, the presenter builds the list again.
 */
public final class ProductSettingsListener implements ConnectionListener {
    public ProductSettingsPresenter presenter;

    @Override
    public void onConnected(boolean connected) {
        presenter.refreshSettings();
    }

    @Override
    public void onDisconnected(boolean sourcePresent) {
        presenter.refreshSettings();
    }
}
