package unnamed;

/**
 * Callbacks to a presenter, R8-merged under one name and chosen by kind. Kind 13 hears from the
 * connect guide's P20ServiceBinder: once its binding ends, the WelcomePresenter lets go of it, so
 * the next choice of product 9728 binds again.
 */
public final class PresenterCallback {
    public final int kind;
    public WelcomePresenter presenter;

    public PresenterCallback(int kind) {
        this.kind = kind;
    }

    public final void onUnbound(P20ServiceBinder binder) {
        if (presenter.p20Service == binder) {
            presenter.p20Service = null;
        }
    }
}
