/*
 * Builds, once at class load, a table from each ConnectionState ordinal to a case number from 1 to
 * 4. Ordinals not assigned stay 0.
 */
package unnamed;

/** Maps {@link ConnectionState} ordinals to the case indexes of switches over it. */
public abstract class ConnectionStateSwitchMap {
  public static final int[] connectionStateIndexes = new int[ConnectionState.values().length];

  static {
    try {
      connectionStateIndexes[ConnectionState.ACTIVE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      connectionStateIndexes[ConnectionState.CONNECTED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      connectionStateIndexes[ConnectionState.INACTIVE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      connectionStateIndexes[ConnectionState.NOT_CONNECTED.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
