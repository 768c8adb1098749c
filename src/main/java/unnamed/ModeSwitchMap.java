package unnamed;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$AdvancedAncMode;

    static {
        // Maps enum ordinals to case numbers 1 to 3. Constants not listed stay 0, and any missing
        // constant is skipped by catching the error.
        int[] ordinals = new int[AdvancedAncMode.values().length];
        try {
            ordinals[AdvancedAncMode.AdvancedAncOnTransp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdvancedAncMode.AdvancedAncOnOff.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdvancedAncMode.AdvancedAncOffTransp.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AdvancedAncMode = ordinals;
    }
}
