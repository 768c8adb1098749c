/*
 * Single-method callback for switching something on or off.
 */
package unnamed;

public interface EnabledSetter {
    void setEnabled(boolean enabled);
}
