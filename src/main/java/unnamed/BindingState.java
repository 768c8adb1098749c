package unnamed;

/** The state DeviceBinding holds; DeviceBinding's callers read nothing from it. */
public interface BindingState {
}
