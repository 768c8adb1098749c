/*
 * Maps InitState ordinals to switch labels when the class loads; NotInitialized gets 1 and every
 * other state 0.
 */
package unnamed;

public abstract class StateSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$InitState;

    static {
        int[] map = new int[InitState.values().length];
        try {
            map[InitState.NotInitialized.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            // constant absent at runtime
        }
        $SwitchMap$unnamed$InitState = map;
    }
}
