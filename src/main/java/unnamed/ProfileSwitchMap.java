package unnamed;

public abstract class ProfileSwitchMap {
    // Maps each transport's ordinal to its switch index
    public static final int[] PROFILE_SWITCH_MAP;

    static {
        // Transports with no entry keep 0. Catching NoSuchFieldError lets class setup finish when an
        // enum constant does not exist at run time.
        int[] map = new int[TransportType.values().length];
        try {
            map[TransportType.LE_AUDIO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TransportType.CLASSIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        PROFILE_SWITCH_MAP = map;
    }
}
