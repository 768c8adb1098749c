/*
 * Maps each ShareCommand ordinal to a fixed case number for switch statements: START is 1, STOP is
 * 2, STOP_AND_RESET_REPLAY_CACHE is 3. Slots for other ordinals stay 0.
 */
package unnamed;

public abstract class SwitchMapHolder2 {
   public static final int[] $SwitchMap$unnamed$ShareCommand;

   static {
      int[] ordinals = new int[ShareCommand.values().length];
      try {
         // NoSuchFieldError is swallowed, so a constant missing at run time leaves its slot at 0
         // instead of failing class initialisation.
         ordinals[ShareCommand.START.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[ShareCommand.STOP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[ShareCommand.STOP_AND_RESET_REPLAY_CACHE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$ShareCommand = ordinals;
   }
}
