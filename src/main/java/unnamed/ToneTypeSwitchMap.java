package unnamed;

public abstract class ToneTypeSwitchMap {
  public static final int[] $SwitchMap$unnamed$ToneType;

  static {
    // Indexed by ordinal; IN_CASE_TONE maps to 1 and every other slot stays 0.
    int[] map = new int[ToneType.values().length];
    try {
      map[ToneType.IN_CASE_TONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$unnamed$ToneType = map;
  }
}
