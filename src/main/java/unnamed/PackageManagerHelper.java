/*
 * Enables or disables the manifest component for a class only when its current setting differs,
 * and swallows any exception.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public abstract class PackageManagerHelper {
   static {
      Logger2.tag("PackageManagerHelper");
   }

   public static void setComponentEnabled(Context context, Class clz, boolean enabled) {
      try {
         String name = clz.getName();
         PackageManager packageManager1 = context.getPackageManager();
         int currentSetting =
                 packageManager1.getComponentEnabledSetting(new ComponentName(context, name));
         boolean currentlyEnabled = false;

         // Only state 1 counts as enabled; 0, the manifest default, and 2 both count as not
         // enabled, so enabling a component in the default state still writes state 1.
         if (currentSetting != 0 && currentSetting == 1) {
            currentlyEnabled = true;
         }

         if (enabled == currentlyEnabled) {
            Logger2.get().getClass();
            return;
         }

         PackageManager packageManager =
                 context.getPackageManager();

         ComponentName componentName = new ComponentName(context, clz.getName());
         byte newState = 1;
         if (!enabled) {
            newState = 2;
         }

         // Writes 1 to enable or 2 to disable, with flag 1 (DONT_KILL_APP) so the app process is
         // not killed.
         packageManager.setComponentEnabledSetting(componentName, newState, 1);
         Logger2.get().getClass();
      } catch (Exception e) {
         Logger2.get().getClass();
      }

   }
}
