/*
 * Callback that takes a single boolean flag value.
 */
package unnamed;

public interface FlagChangeListener {
    void onFlagChanged(boolean value);
}
