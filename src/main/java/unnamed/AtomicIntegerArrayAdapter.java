/*
 * Converts between a JSON array of integers and an AtomicIntegerArray. Reading collects the
 * elements into a list first, because the length is known only when the array ends, and then
 * copies them into a fixed-size array. Writing emits each element in index order between the array
 * brackets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayAdapter extends BaseTypeAdapter {
   @Override
   public final Object read(JsonReader reader) {
      ArrayList<Integer> list = new ArrayList<Integer>();
      reader.beginArray();

      while(reader.hasNext()) {
         try {
            list.add(reader.nextInt());
         } catch (NumberFormatException exception) {
            throw new WrappedException2(exception);
         }
      }

      reader.endArray();
      int size = list.size();
      AtomicIntegerArray array = new AtomicIntegerArray(size);

      for(int i = 0; i < size; ++i) {
         array.set(i, list.get(i));
      }

      return array;
   }

   @Override
   public final void write(JsonWriter writer, Object value) {
      AtomicIntegerArray array = (AtomicIntegerArray)value;
      writer.beginArray();
      int length = array.length();

      for(int i = 0; i < length; ++i) {
         writer.value(array.get(i));
      }

      writer.endArray();
   }
}
