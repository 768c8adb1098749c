/*
 * A value supplier that can also report whether it is enabled.
 */
package unnamed;

public interface Switchable extends ValueSupplier {
    boolean isEnabled();
}
