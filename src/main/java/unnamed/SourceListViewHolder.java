/*
 * View holder that finds the SourceListView in its item view and keeps the adapter that created
 * it. The constructor wires a remove-source listener (ViewActionDispatcher kind 18) that points
 * back at this holder.
 */
package unnamed;

import android.view.View;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.components.SourceListView;

import java.lang.invoke.VarHandle;

public final class SourceListViewHolder extends ViewHolder2 {

   public final SourceListAdapter parentAdapter;

   public final SourceListView sourceListView;

   public SourceListViewHolder(SourceListAdapter adapter, View view) {
      super(view);

      this.parentAdapter = adapter;

      SourceListView soureListView = (SourceListView)view.findViewById(R.id.sourceListView);

      this.sourceListView = soureListView;

      // The holder is set on the listener before the fence, so the field write is published before
      // the view receives the listener.
      ViewActionDispatcher removeSourceListener = new ViewActionDispatcher(18);

      removeSourceListener.holder = this;
      VarHandle.storeStoreFence();
      soureListView.setRemoveSourceListener(removeSourceListener);
   }
}
