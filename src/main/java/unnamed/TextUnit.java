/*
 * Wraps a packed long as a text unit. It compares and hashes by that long and names the unit from
 * its value.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class TextUnit {
   public long packedValue;

   
   public static final TextUnit
   of(long value){
      TextUnit textUnit = new TextUnit();
      textUnit.packedValue = value;
      // The fence keeps the store to packedValue ordered before the new object is returned.
      VarHandle.storeStoreFence();
      return textUnit;
   }

   
   public static final boolean isEqual(long a, long b){
      return a == b;
   }

   
   public final boolean equals(Object other){
      return other instanceof TextUnit && this.packedValue == ((TextUnit)other).packedValue;
   }


   public final int hashCode(){
      return Long.hashCode(packedValue);
   }


   // The unit is held in the upper 32 bits: 1L << 32 is Sp, 2L << 32 is Em.
   public final String toString() {
      long value = this.packedValue;
      // Only exactly 0, 1L << 32 and 2L << 32 have names. Any other value, including one with
      // nonzero lower bits, reads as Invalid.
      return TextUnit.isEqual(value, 0L) ? "Unspecified" : (TextUnit.isEqual(value, 4294967296L) ? "Sp" : (TextUnit.isEqual(value, 8589934592L) ? "Em" : "Invalid"));
   }
}
