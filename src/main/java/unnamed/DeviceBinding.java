/*
 * Holds a binding's state and source as two mutable fields.
 */
package unnamed;

public final class DeviceBinding {
    public BindingState state;
    public BindingSource source;
}
