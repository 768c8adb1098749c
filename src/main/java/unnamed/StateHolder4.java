package unnamed;

/**
 * Mutable holder for the device repository (Koin's ServiceFactory kind 16 sets it); the field is
 * null until assigned.
 */
public final class StateHolder4 {
    public DeviceRepository holder;
}
