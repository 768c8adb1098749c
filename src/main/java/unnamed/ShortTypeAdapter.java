/*
 * Reads and writes JSON numbers as Short values, passing a JSON null through as null in both
 * directions; reading parses an int and narrows it only after a range check.
 */
package unnamed;

public class ShortTypeAdapter extends BaseTypeAdapter {
   @Override
   public final Object read(JsonReader reader) {
      if (reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         return null;
      } else {
         int value;

         try {
            value = reader.nextInt();
         } catch (NumberFormatException exception) {
            throw new WrappedException2(exception);
         }

         // Unsigned 16-bit values up to 65535 are accepted as well
         if (value <= 65535 && value >= -32768) {
            // Values from 32768 to 65535 wrap when cast, so 65535 reads as -1; 70000 throws with
            // the reader's path.
            return (short)value;
         } else {
            throw new WrappedException2(StringUtils.builderOf(value, "Lossy conversion from ", " to short; at path ").append(reader.getPath(true)).toString());
         }
      }
   }

   @Override
   public final void write(JsonWriter writer, Object value) {
      Number number = (Number)value;
      if (number == null) {
         writer.nullValue();
      } else {
         // Any Number is narrowed with shortValue, which keeps only its low 16 bits.
         writer.value(number.shortValue());
      }
   }
}
