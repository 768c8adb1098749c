package unnamed;

/** Finds the default drawable of a product id for the Find My rows. */
public final class DeviceProductResolver {
    public DrawableProvider drawableProvider;
}
