/*
 * Builds a switch lookup table indexed by ButtonMode ordinal that maps three modes to case numbers
 * 1 to 3 and every other ordinal to 0.
 */
package unnamed;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$AdvancedAncMode;

    static {
        int[] ordinals = new int[ButtonMode.values().length];
        // Each entry has its own try, so a constant missing at run time throws NoSuchFieldError
        // and leaves only its slot at 0.
        try {
            ordinals[ButtonMode.AdvancedAncOnTransp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonMode.AdvancedAncOnOff.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonMode.AdvancedAncOffTransp.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AdvancedAncMode = ordinals;
    }

    /** The same table under the name ConnectionFlags reads. */
    public static final int[] $SwitchMap$unnamed$ButtonMode = $SwitchMap$unnamed$AdvancedAncMode;
}
