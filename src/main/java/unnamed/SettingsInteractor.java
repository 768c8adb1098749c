package unnamed;

/**
 * The presenter's pending task, which SettingsFragment cancels when it stops.
 */
public interface SettingsInteractor {
    void cancel();
}
