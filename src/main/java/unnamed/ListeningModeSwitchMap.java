package unnamed;

/**
 * DeviceStateFactory's switch map over ListeningModeCondition: its one switch has a single case,
 * EAR_CUSHION_DETACHED (1); every other condition stays 0.
 */
public abstract class ListeningModeSwitchMap {
    public static final int[] listeningModeIndexes;

    static {
        int[] map = new int[ListeningModeCondition.values().length];
        try {
            map[ListeningModeCondition.EAR_CUSHION_DETACHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        listeningModeIndexes = map;
    }
}
