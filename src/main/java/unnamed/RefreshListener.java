package unnamed;

/** Told when the device shown should be read again (a refresh-device broadcast). */
public interface RefreshListener {
    void refresh();
}
