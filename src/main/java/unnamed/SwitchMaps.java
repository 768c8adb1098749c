/*
 * Translates LayoutPhase and ParentUsage ordinals into case numbers 1 and 2 for switch dispatch,
 * and any other constant keeps 0. Each lookup is wrapped so that a NoSuchFieldError from a missing
 * constant leaves its slot at 0 instead of stopping class initialization.
 */
package unnamed;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$unnamed$LayoutPhase;
    public static final int[] $SwitchMap$unnamed$ParentUsage;

    static {
        int[] phases = new int[LayoutPhase.values().length];
        try {
            phases[LayoutPhase.Measuring.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            phases[LayoutPhase.LayingOut.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LayoutPhase = phases;
        int[] usages = new int[ParentUsage.values().length];
        try {
            usages[ParentUsage.InMeasureBlock.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            usages[ParentUsage.InLayoutBlock.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ParentUsage = usages;
    }
}
