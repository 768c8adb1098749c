/*
 * Backs a RecyclerView in one of two modes, fixed by the constructor's viewType. Mode 0 shows
 * option rows with a label and an icon that marks selectedIndex. Any other value shows source rows
 * with a title, a selection icon and a detail view. Both modes read strings from items and compare
 * positions with selectedIndex, so the adapter must be notified after either field changes.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apple.bnd.R;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SelectableListAdapter extends RecyclerView.Adapter<ViewHolder2> {

    /**
     * Mode selector read by every override. It is separate from the per-item view type passed to
     * onCreateViewHolder, which is ignored.
     */
    public final int viewType;

    /**
     * Mode 0 needs a non-null list. Other modes treat null as empty and need an ArrayList.
     */
    public List items;
    public Object holder;
    public int selectedIndex;
    /** Source mode: hears that a source is to be removed (SourceListView.setRemoveSourceListener). */
    public RemoveSourceListener removeSourceListener;

    public SelectableListAdapter(int n) {
        viewType = n;
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            default:
                ArrayList<String> list = (ArrayList) items;
                return list == null ? 0 : list.size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder2 holder, int position) {
        switch (viewType) {
            case 0:
                OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
                String item = (String) items.get(position);
                // The tag is reset on every bind, because a recycled holder may now show a
                // different position.
                optionViewHolder.optionButton.setTag(Integer.valueOf(position));
                optionViewHolder.optionLabel.setText(item);
                // INVISIBLE, not GONE, so a hidden icon keeps its layout
                // space.
                optionViewHolder.optionIcon.setVisibility(selectedIndex != position ? View.INVISIBLE : View.VISIBLE);
                return;
            default:
                break;
        }
        SourceViewHolder sourceViewHolder = (SourceViewHolder) holder;
        String item = (String) ((ArrayList) items).get(position);
        sourceViewHolder.title.setText(item);
        boolean selected = position == selectedIndex;
        sourceViewHolder.selectedIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // Position 0 hides its detail view and every later row shows it; with three sources, for
        // example, positions 1 and 2 show details.
        boolean withFilter = position > 0;
        sourceViewHolder.detailView.setVisibility(withFilter ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                View view = StringUtils.inflate(parent, R.layout.button_configuration_options_item, parent, false);
                // Each lookup is null-checked, so a layout missing one of these ids fails when the
                // holder is created rather than when it is bound.
                OptionViewHolder optionViewHolder = new OptionViewHolder(Objects.requireNonNull(view));
                View findViewById = view.findViewById(R.id.optionButton);
                Objects.requireNonNull(findViewById);
                optionViewHolder.optionButton = findViewById;
                View findViewById2 = view.findViewById(R.id.optionIcon);
                Objects.requireNonNull(findViewById2);
                optionViewHolder.optionIcon = findViewById2;
                View findViewById3 = view.findViewById(R.id.optionLabel);
                Objects.requireNonNull(findViewById3);
                optionViewHolder.optionLabel = (TextView) findViewById3;
                // One ViewClickDispatcher is made per created holder, with this adapter as its
                // target, and it is attached only to the option button.
                ViewClickDispatcher listener = new ViewClickDispatcher(8);
                listener.target = this;
                // The fences order the listener's field writes before the listener is published to
                // the view.
                VarHandle.storeStoreFence();
                findViewById.setOnClickListener(listener);
                VarHandle.storeStoreFence();
                return optionViewHolder;
            default:
                // Source rows build their own holder from the inflated secondary_source_list_item
                // layout and this adapter.
                return new SourceViewHolder(this, StringUtils.inflate(parent, R.layout.secondary_source_list_item, parent, false));
        }
    }
}
