/*
 * Builds a lookup from ConnectionState ordinal to a case number from 1 to 4 for switching on the
 * enum; constants not listed keep 0, and each try lets class setup continue if a listed constant
 * no longer exists.
 */
package unnamed;

public abstract class ConnectionStateMapping {
    public static final int[] $SwitchMap$unnamed$ConnectionState;

    static {
        int[] mapping = new int[ConnectionState.values().length];
        try {
            mapping[ConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConnectionState.ACTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConnectionState.NOT_CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConnectionState.INACTIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ConnectionState = mapping;
    }
}
