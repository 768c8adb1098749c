package unnamed;

/**
 * A presenter's source listener. Kind 1: the device card's DJ mode source; a source connecting or
 * disconnecting refreshes the card.
 */
public final class PresenterTask implements ConnectionListener {
    public final int kind;
    public Object target;

    public PresenterTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConnected(boolean value) {
        ((BeatsDeviceCardPresenter) this.target).refresh();
    }

    @Override
    public void onDisconnected(boolean value) {
        ((BeatsDeviceCardPresenter) this.target).refresh();
    }
}
