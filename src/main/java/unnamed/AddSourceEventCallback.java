package unnamed;

/** The add-source presenter's discovery listener: the device became discoverable or not. */
public final class AddSourceEventCallback {
    public AddSourcePresenter presenter;
}
