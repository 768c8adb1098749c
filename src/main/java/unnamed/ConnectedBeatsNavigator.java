package unnamed;

/** Where the connected-device card leads: the device's settings. */
public interface ConnectedBeatsNavigator {
    void launchSettings(boolean automaticallyLaunchReleaseNotes);
}
