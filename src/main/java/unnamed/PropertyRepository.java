package unnamed;

/**
 * The device property store the v5 use cases get from Koin (DevicePropertyRepository implements
 * it). Only the type is declared here; its members come with the data layer.
 */
public interface PropertyRepository {
}
