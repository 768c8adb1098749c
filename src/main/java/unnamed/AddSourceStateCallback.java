package unnamed;

/** The add-source presenter's source listener: a source device connected or disconnected. */
public final class AddSourceStateCallback {
    public AddSourcePresenter presenter;
}
