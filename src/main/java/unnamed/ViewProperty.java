/*
 * Float property that reads and writes one View transform chosen by index: 0 alpha, 1 scaleX, 2
 * scaleY, 3 rotation, 4 rotationX, any other value rotationY. The target must be a View at run
 * time, or the cast fails with ClassCastException.
 */
package unnamed;

import android.view.View;

public final class ViewProperty extends FloatPropertyBase {
   public final int property;

   public ViewProperty(int property) {
      super();
      this.property = property;
   }

   @Override
   public final float getValue(PropertyTarget target) {
      // getValue and setValue share this mapping, so a value read can be written back to the same
      // attribute.
      switch (property) {
         case 0:
            return ((View) target).getAlpha();
         case 1:
            return ((View) target).getScaleX();
         case 2:
            return ((View) target).getScaleY();
         case 3:
            return ((View) target).getRotation();
         case 4:
            return ((View) target).getRotationX();
         default:
            // Indices outside 0 to 4, negatives included, land on rotationY rather than failing.
            return ((View) target).getRotationY();
      }
   }

   @Override
   public final void setValue(PropertyTarget target, float value) {
      switch (property) {
         case 0:
            ((View) target).setAlpha(value);
            return;
         case 1:
            ((View) target).setScaleX(value);
            return;
         case 2:
            ((View) target).setScaleY(value);
            return;
         case 3:
            ((View) target).setRotation(value);
            return;
         case 4:
            ((View) target).setRotationX(value);
            return;
         default:
            ((View) target).setRotationY(value);
            return;
      }
   }
}
