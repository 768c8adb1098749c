/*
 * Builds a table from each BufferOverflow constant's ordinal to a fixed case number: SUSPEND 1,
 * DROP_LATEST 2, DROP_OLDEST 3. If a constant is absent at runtime, the NoSuchFieldError is caught
 * and its slot stays 0.
 */
package unnamed;

public abstract class BufferOverflowSwitchMap {
    public static final int[] $SwitchMap$unnamed$BufferOverflow;

    static {
        int[] ordinals = new int[BufferOverflow.values().length];
        try {
            ordinals[BufferOverflow.SUSPEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BufferOverflow.DROP_LATEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BufferOverflow.DROP_OLDEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$BufferOverflow = ordinals;
    }
}
