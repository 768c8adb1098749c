package unnamed;

/**
 * R8 merged several small holders under this name; kind says which. Kind 8 is DeviceConnector's
 * pending connection, which BeatsConnectionReceiver installs before connecting: the
 * ConnectionViewModel that asked for it and the DeviceStatus being connected. Kind 1 is the legal
 * screen's action bar binding: its AppBarLayout (root) and toolbar (first). Other kinds join with
 * their callers.
 */
public final class ActionBarHolder {
    public final int kind;
    public Object owner;
    public Object deviceStatus;
    public Object root;
    public Object first;

    public ActionBarHolder(int kind) {
        this.kind = kind;
    }
}
