/*
 * Builds lookup tables that turn enum ordinals into switch case numbers. Each table is as long as
 * the enum's values. A listed constant gets case 1, 2 and so on, and any other ordinal stays 0.
 */
package unnamed;

public abstract class EnumOrdinalMaps {
   public static final int[] $SwitchMap$unnamed$LayoutDirection;
   public static final int[] $SwitchMap$unnamed$FocusStateKind;

   static {
      int[] directions = new int[LayoutDirection.values().length];
      // Each assignment has its own catch, so a constant missing at run time leaves its slot at 0
      // and the later slots are still filled.
      try {
         directions[LayoutDirection.Ltr.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         directions[LayoutDirection.Rtl.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$LayoutDirection = directions;
      int[] focusStates = new int[FocusStateKind.values().length];
      try {
         focusStates[FocusStateKind.Active.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         focusStates[FocusStateKind.ActiveParent.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         focusStates[FocusStateKind.Captured.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         focusStates[FocusStateKind.Inactive.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$FocusStateKind = focusStates;
   }
}
