/*
 * Checked exception with a message; construction also passes items to ListSnapshots.of.
 */
package unnamed;

public final class ParserException extends Exception {
   public ParserException(String message, ItemList items) {
      super(message);
      ListSnapshots.of(items);
   }
}
