/*
 * Maps JsonValueType ordinals to case numbers for switch statements; any ordinal not listed stays
 * 0.
 */
package unnamed;

public abstract class JsonTypeSwitchMap {

  public static final int[] $SwitchMap$unnamed$JsonValueType = new int[JsonValueType.values().length];

  static {
    try {
      // NoSuchFieldError is caught for each constant, so a constant that is missing leaves its
      // slot at 0 and the remaining slots are still filled.
      $SwitchMap$unnamed$JsonValueType[JsonValueType.NULL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$JsonValueType[JsonValueType.NUMBER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$JsonValueType[JsonValueType.STRING.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
