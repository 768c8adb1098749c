/*
 * Maps each LifecycleEvent ordinal to a case number: 1 for ON_START, 2 for ON_STOP and 3 for
 * ON_DESTROY. Any other event stays 0.
 */
package unnamed;

public abstract class StateSwitchMap {
  public static final int[] $SwitchMap$unnamed$LifecycleEvent;

  static {
    int[] map = new int[LifecycleEvent.values().length];
    // Each entry has its own try, so a missing enum constant leaves that entry 0 and the others
    // and class initialization are unaffected.
    try {
      map[LifecycleEvent.ON_START.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[LifecycleEvent.ON_STOP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[LifecycleEvent.ON_DESTROY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$unnamed$LifecycleEvent = map;
  }
}
