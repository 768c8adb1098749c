/*
 * Scroll callback base whose two methods do nothing, so a subclass overrides only the ones it
 * needs.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollListener {
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
   }

   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
   }
}
