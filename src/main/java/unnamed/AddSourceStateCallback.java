package unnamed;

/**
 * The add-source presenter's source listener: once a source device has connected the screen's job
 * is done, so it closes; a disconnect leaves it open for another source.
 */
public final class AddSourceStateCallback implements ConnectionListener {
    public AddSourcePresenter presenter;

    @Override
    public void onConnected(boolean value) {
        presenter.handleClick();
    }

    @Override
    public void onDisconnected(boolean value) {
    }
}
