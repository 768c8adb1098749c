/*
 * Mutable latitude/longitude pair with value equality: equals needs the exact same class and == on
 * both floats, and hashCode combines Float hashes, so two zero coordinates give 527 * 31 = 16337.
 */
package unnamed;

public final class LatLng2 implements MetadataEntry {
   public float latitude;
   public float longitude;

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(other != null) {
         Class otherClass = other.getClass();
         if(LatLng2.class == otherClass) {
            LatLng2 that = (LatLng2)other;
            // Float == means a NaN coordinate never matches another instance.
            if(this.latitude == that.latitude && this.longitude == that.longitude) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      int hash = (Float.valueOf(this.latitude).hashCode() + 527) * 31;
      return Float.valueOf(this.longitude).hashCode() + hash;
   }

   @Override
   public final String toString() {
      return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
   }
}
