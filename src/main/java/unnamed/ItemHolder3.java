/*
 * Mutable holder pairing an enabled flag with a ButtonModeState configuration.
 */
package unnamed;

public final class ItemHolder3 {
    public boolean enabled;
    public ButtonModeState config;
}
