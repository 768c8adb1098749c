package unnamed;

/**
 * The outcome of removing the source device when DJ mode is selected again on the partner-mode
 * panel: either way the panel is refreshed to show the device's state.
 */
public final class ModeRemovalCallback implements Completion {
    public PartnerModePresenter presenter;

    @Override
    public void onSuccess() {
        presenter.refreshOnUiThread();
    }

    @Override
    public void onFailure() {
        presenter.refreshOnUiThread();
    }
}
