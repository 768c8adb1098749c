/*
 * Result value recording a valid flag for a parsed data unit. The two-argument constructor reads
 * up to the first four bytes of a type 3 or 6 unit bit by bit. It throws UnsupportedDataException
 * where the parser's flags rule out the header form found. The boolean constructor backs the
 * shared VALID and INVALID instances, whose kind 0 selects the IncorrectFragmentation text in
 * toString.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class FragmentationState implements ParseResult {
   public boolean valid;
   public static final FragmentationState VALID = new FragmentationState(true);
   public static final FragmentationState INVALID = new FragmentationState(false);
   public final int kind;

   /**
    * Writes only when the value changes; kind is left as it is.
    */
   public void setValid(boolean valid) {
      if (this.valid == valid) {
         return;
      }
      this.valid = valid;
   }

   @Override
   public String toString() {
      switch (kind) {
         case 0:
            // Prints the inverse of valid as expected, so VALID prints expected=false.
            return "IncorrectFragmentation{expected=" + !valid + "}";
         default:
            return super.toString();
      }
   }

   public FragmentationState(StreamHeaderParser parser, DataUnit unit) throws UnsupportedDataException {
      this.kind = 1;
      boolean present = true;
      int type = unit.type;
      ByteBuffer payload = unit.payload;
      // Only unit types 6 and 3 are accepted.
      ArgumentChecks.checkArgument(type == 6 || type == 3);
      // At most four bytes are copied, through a read-only view, so the payload's own position
      // does not move.
      int min = Math.min(4, payload.remaining());
      byte[] bytes = new byte[min];
      payload.asReadOnlyBuffer().get(bytes);
      BitReader reader = new BitReader(min, bytes);
      if (parser.rejectsStart) {
         throw new UnsupportedDataException();
      }
      // A set first bit marks the unit invalid without reading further.
      if (reader.readBit()) {
         valid = false;
      } else {
         int mode = reader.readBits(2);
         boolean extended = reader.readBit();
         if (parser.rejectsExtended) {
            throw new UnsupportedDataException();
         }
         // Without the extended bit the unit is valid.
         if (!extended) {
            valid = true;
         } else {
            // Modes 0 and 3 read no bit here and count as skipping; modes 1 and 2 read one.
            boolean skipExtra = mode != 3 && mode != 0 ? reader.readBit() : true;
            reader.skipBit();
            if (!parser.allowsOptional) {
               throw new UnsupportedDataException();
            }
            if (reader.readBit()) {
               if (!parser.allowsNested) {
                  throw new UnsupportedDataException();
               }
               reader.skipBit();
            }
            if (parser.rejectsTrailer) {
               throw new UnsupportedDataException();
            }
            if (mode != 3) {
               reader.skipBit();
            }
            reader.skipBits(parser.extraBits);
            if (mode != 2 && mode != 0 && !skipExtra) {
               reader.skipBits(3);
            }
            // Modes 1 and 2 read an 8-bit value and are valid unless it is 0; modes 0 and 3 use
            // 255 and so are valid. Example: mode 1 with byte 0 gives invalid.
            valid = (mode != 3 && mode != 0 ? reader.readBits(8) : 255) == 0 ? false : present;
         }
      }
   }

   public FragmentationState(boolean valid) {
      kind = 0;
      this.valid = valid;
   }

   /**
    * Sets only kind; valid stays false, and any kind other than 0 makes toString fall back to the
    * default.
    */
   public FragmentationState(int kind) {
      this.kind = kind;
   }
}
