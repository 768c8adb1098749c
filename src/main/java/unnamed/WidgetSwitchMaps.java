package unnamed;

/**
 * BeatsWidgetUpdater's switch map over the heart-rate sensor state (SealStatus): case numbers run
 * in the order the constants first appear in its case labels. The first switch's cases 1 and 2 pick
 * the active button and 3 to 5 the inactive one, and the advertising switch names those five:
 * ACTIVE, ACTIVE_IN_PROGRESS, NONE, INACTIVE, INACTIVE_IN_PROGRESS. The progress switch shows the
 * spinner for 2 and 5, so 2 and 5 are the two IN_PROGRESS states. Of the other three, TIMEOUT (6)
 * hides the loading views and BLOCKED (8) shows the ANC buttons; DISABLED never reaches these
 * switches (WidgetRenderer.isHeartRateActive is false for it).
 */
public abstract class WidgetSwitchMaps {
    public static final int[] $SwitchMap$unnamed$SealStatus;

    static {
        int[] map = new int[SealStatus.values().length];
        try {
            map[SealStatus.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SealStatus.ACTIVE_IN_PROGRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SealStatus.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[SealStatus.INACTIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[SealStatus.INACTIVE_IN_PROGRESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[SealStatus.TIMEOUT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[SealStatus.DISABLED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[SealStatus.BLOCKED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SealStatus = map;
    }
}
