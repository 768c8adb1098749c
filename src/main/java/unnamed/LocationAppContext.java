package unnamed;

/** The application that binds and unbinds the device service when location turns on or off. */
public interface LocationAppContext {
}
