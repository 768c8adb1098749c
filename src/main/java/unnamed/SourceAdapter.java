/*
 * Inflates one row per string in items and binds its title, its selected mark and a hidden detail
 * view; callers change items or activeIndex and then call refresh, which redraws every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;

import java.util.List;

/** SharingSourceListView's rows: the source names, the one at activeIndex marked (-1: none). */
public final class SourceAdapter extends RecyclerView.Adapter<ViewHolder2> {
    public List items;
    public int activeIndex;

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty, so no rows show until items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.secondary_source_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder2 holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.sourceTitle)).setText((String) items.get(position));
        // INVISIBLE keeps the mark's space in unmarked rows; an activeIndex outside the list marks
        // none.
        holder.itemView.findViewById(R.id.sourceSelectedIcon).setVisibility(position == activeIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.findViewById(R.id.sourceDetail).setVisibility(View.GONE);
    }
}
