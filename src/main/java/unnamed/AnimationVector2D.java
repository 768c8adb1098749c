package unnamed;

/**
 * Two-component animation vector whose components are addressed by index 0 (v1) and index 1 (v2),
 * which is why getSize reports 2.
 */
public final class AnimationVector2D extends AnimationVector {
   public float v1;
   public float v2;

   public AnimationVector2D(float v1, float v2) {
      this.v1 = v1;
      this.v2 = v2;
   }

   @Override
   public final int getSize$animation_core_release() {
      return 2;
   }

   @Override
   public final float get$animation_core_release(int index) {
      // Any index other than 0 or 1 reads as 0.0 rather than failing, so get(5) returns 0.0.
      float value;
      if(index != 0) {
         if(index != 1) {
            value = 0.0F;
         } else {
            value = this.v2;
         }
      } else {
         value = this.v1;
      }

      return value;
   }

   @Override
   public final void set$animation_core_release(int index, float value) {
      if(index != 0) {
         if(index == 1) {
            this.v2 = value;
         }
      } else {
         this.v1 = value;
      }

   }

   @Override
   public final AnimationVector newVector$animation_core_release() {
      return new AnimationVector2D(0.0F, 0.0F);
   }

   @Override
   public final void reset$animation_core_release() {
      this.v1 = 0.0F;
      this.v2 = 0.0F;
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder()).append("AnimationVector2D: v1 = ").append(this.v1).append(", v2 = ");
      return builder.append(this.v2).toString();
   }

   @Override
   public final int hashCode() {
      int result = Float.hashCode(this.v1);
      // Uses the standard 31-multiplier combination, so the hash depends on component order: (1,2)
      // and (2,1) usually differ.
      result = result * 31 + Float.hashCode(this.v2);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if(other instanceof AnimationVector2D && ((AnimationVector2D)other).v1 == this.v1 && ((AnimationVector2D)other).v2 == this.v2) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }
}
