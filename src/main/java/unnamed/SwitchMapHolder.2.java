/*
 * Maps each OperationState ordinal to a switch case number: REMOVED 1, VISIBLE 2, GONE 3,
 * INVISIBLE 4. Any other constant stays 0, and a constant that doesn't exist is skipped through
 * the NoSuchFieldError catch.
 */
package unnamed;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$OperationState;

    static {
        int[] is = new int[OperationState.values().length];
        try {
            is[OperationState.REMOVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[OperationState.VISIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[OperationState.GONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[OperationState.INVISIBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$OperationState = is;
    }
}
