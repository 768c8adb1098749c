/*
 * Maps each FocusStatus ordinal to a case number from 1 to 4 for switch statements. A constant
 * missing at run time is skipped through NoSuchFieldError and leaves its slot at 0, as does any
 * other constant.
 */
package unnamed;

public abstract class FocusStatusSwitchMap {
    public static final int[] $SwitchMap$unnamed$FocusStatus;

    static {
        int[] mapping = new int[FocusStatus.values().length];
        try {
            mapping[FocusStatus.ActiveParent.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FocusStatus.Active.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FocusStatus.Captured.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FocusStatus.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FocusStatus = mapping;
    }
}
