package unnamed;

/**
 * Plain holder with no logic; each field stays null until assigned.
 */
public final class StyleHolder {
    public Database base;
    public DeviceConnection start;
    public DeviceConnection end;
}
