/*
 * Maps FeatureKind ordinals to switch case numbers: IN_CASE_TONE is 1 and all others are 0. A
 * missing constant is ignored rather than failing class setup.
 */
package unnamed;

public abstract class ToneTypeSwitchMap {
  public static final int[] $SwitchMap$unnamed$FeatureKind;

  static {
    int[] map = new int[FeatureKind.values().length];
    try {
      map[FeatureKind.IN_CASE_TONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$unnamed$FeatureKind = map;
  }
}
