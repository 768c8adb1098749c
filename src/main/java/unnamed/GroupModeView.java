package unnamed;

/** The group mode bottom sheet of the device card: shows the grouped device's state again. */
public interface GroupModeView {
    void update();
}
