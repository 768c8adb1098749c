package unnamed;

/** The source DeviceBinding holds; DeviceBinding's callers read nothing from it. */
public interface BindingSource {
}
