/*
 * Switch lookup tables indexed by enum ordinal, giving each handled constant a case number
 * starting at 1; ordinals left out stay 0, which selects the default branch.
 */
package unnamed;

public abstract class ConnectionStateMappings {
    public static final int[] $SwitchMap$unnamed$ConnectionState;
    public static final int[] $SwitchMap$unnamed$ResourceStatus;

    static {
        int[] is = new int[ConnectionState.values().length];
        // NoSuchFieldError is swallowed so that a constant missing at run time leaves its slot at
        // 0 instead of failing class initialisation.
        try {
            is[ConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ConnectionState = is;
        int[] is1 = new int[ErrorLevel.values().length];
        try {
            is1[ErrorLevel.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is1[ErrorLevel.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is1[ErrorLevel.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ResourceStatus = is1;
    }
}
