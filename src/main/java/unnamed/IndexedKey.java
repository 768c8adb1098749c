/*
 * Immutable pairing of a key string with an int index; the static block sets FIELD_0 and FIELD_1
 * to "0" and "1" by base-36 conversion.
 */
package unnamed;

public final class IndexedKey implements EmptyListener {
   public static final String FIELD_0;
   public static final String FIELD_1;
   public final String key;
   public final int index;

   static {
      String name = BrowserConstants.NAME;
      FIELD_0 = Integer.toString(0, 36);
      FIELD_1 = Integer.toString(1, 36);
   }

   public IndexedKey(String key, int index) {
      this.key = key;
      this.index = index;
   }
}
