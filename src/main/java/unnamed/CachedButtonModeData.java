package unnamed;

/** The stored copy of a device's button modes (Property.BUTTON_MODE_CACHED, JSON); no caller reads its fields yet. */
public final class CachedButtonModeData {
}
