/*
 * Holds a table indexed by fb2 ordinal that gives each of the four listed constants a case number
 * from 1 to 4; any other ordinal stays 0.
 */
package unnamed;

// Maps fb2 constants to the case indices of switch statements over them.
public abstract class LayoutPhaseSwitchMap {
    public static final int[] $SwitchMap$unnamed$fb2;

    static {
        int[] indices = new int[fb2.values().length];
        // Each NoSuchFieldError is caught, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            indices[fb2.LookaheadMeasurement.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[fb2.LookaheadPlacement.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[fb2.Measurement.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[fb2.Placement.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$fb2 = indices;
    }
}
