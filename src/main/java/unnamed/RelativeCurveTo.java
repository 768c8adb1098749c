/*
 * A path command holding three pairs of relative offsets, with value equality, hashing and text
 * built from all six floats. The type passed to the constructor goes only to PathCommand and takes
 * no part in equals, hashCode or toString.
 */
package unnamed;

public final class RelativeCurveTo extends PathCommand {

   /**
    * Every method below handles the fields in the order dx1, dy1, dx2, dy2, dx3, dy3, not in
    * declaration order.
    */
   public float dx1;
   public float dx2;
   public float dx3;
   public float dy1;
   public float dy2;
   public float dy3;


   public RelativeCurveTo(int type) {
      super(type);
   }

   /**
    * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, so equality
    * follows these rules rather than ==.
    */
   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RelativeCurveTo)) {
         return false;
      } else {
         RelativeCurveTo curve = (RelativeCurveTo)other;
         int dx1Compare = Float.compare(this.dx1, curve.dx1);
         // Each mismatch returns false at once, and true is returned only when all six comparisons
         // are zero.
         boolean equal = false;
         if(dx1Compare != 0) {
            return equal;
         } else if(Float.compare(this.dy1, curve.dy1) != 0) {
            return equal;
         } else if(Float.compare(this.dx2, curve.dx2) != 0) {
            return equal;
         } else if(Float.compare(this.dy2, curve.dy2) != 0) {
            return equal;
         } else if(Float.compare(this.dx3, curve.dx3) != 0) {
            return equal;
         } else {
            int dy3Compare = Float.compare(this.dy3, curve.dy3);
            equal = false;
            if(dy3Compare == 0) {
               equal = true;
            }

            return equal;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Starts from the hash of dx1 times 31, folds each later field through hashFloat with
      // multiplier 31, then adds the hash of dy3 without a final multiply.
      int result = Float.hashCode(this.dx1) * 31;
      int withDy1 = DataClassSupport.hashFloat(this.dy1, result, 31);
      int withDx2 = DataClassSupport.hashFloat(this.dx2, withDy1, 31);
      int withDy2 = DataClassSupport.hashFloat(this.dy2, withDx2, 31);
      int withDx3 = DataClassSupport.hashFloat(this.dx3, withDy2, 31);
      return Float.hashCode(this.dy3) + withDx3;
   }

   @Override
   public final String toString() {
      // Produces text such as "RelativeCurveTo(dx1=1.0, dy1=2.0, ..., dy3=6.0)", with appendLast
      // given dy3 and the closing parenthesis.
      return DataClassSupport.appendLast(new StringBuilder("RelativeCurveTo(dx1=").append(this.dx1).append(", dy1=").append(this.dy1)
            .append(", dx2=").append(this.dx2).append(", dy2=").append(this.dy2).append(", dx3=").append(this.dx3)
            .append(", dy3="), this.dy3, ')');
   }
}
