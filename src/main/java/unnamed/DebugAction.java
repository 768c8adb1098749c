package unnamed;

/** One entry of the developer-mode screen: its title, its action, its status and the device it acts on. */
public final class DebugAction {
    public final int title;
    public final DebugActionListener listener;
    public final ObservableValue<Object> selectedDevice = new ObservableValue<>();
    public ActionStatus status;

    public DebugAction(int title, DebugActionListener listener) {
        this.title = title;
        this.listener = listener;
    }
}
