/*
 * Feature item holding a count and a raw item list; getViewType returns 7.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList extends FeatureItem {
   public int count;
   public ArrayList items;

   public ItemList(FeatureKind kind) {
      super(kind);
   }

   @Override
   public int getViewType() {
      return 7;
   }
}
