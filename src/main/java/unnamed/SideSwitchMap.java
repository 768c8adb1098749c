/*
 * Maps each Side ordinal to a switch case number: LEFT is 1, RIGHT is 2, and other entries stay 0.
 */
package unnamed;

public abstract class SideSwitchMap {
  public static final int[] $SwitchMap$unnamed$Side = new int[Side.values().length];

  static {
    try {
      // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead of
      // failing class setup.
      $SwitchMap$unnamed$Side[Side.LEFT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$unnamed$Side[Side.RIGHT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
  }
}
