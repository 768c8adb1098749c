/*
 * One shared stateless instance checks a touch pointer's raw coordinates.
 */
package unnamed;

import android.view.MotionEvent;

public final class TouchPointValidator {
   public static final TouchPointValidator INSTANCE = new TouchPointValidator();

   // both raw coordinates of the pointer must be finite
   public final boolean isValidPointer(MotionEvent event, int pointerIndex) {
      boolean valid;
      // Masking off the sign bit and requiring a value below the infinity bit pattern rejects NaN
      // and both infinities.
      if((Float.floatToRawIntBits(event.getRawX(pointerIndex)) & Integer.MAX_VALUE) < 2139095040 && (Float.floatToRawIntBits(event.getRawY(pointerIndex)) & Integer.MAX_VALUE) < 2139095040) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }
}
