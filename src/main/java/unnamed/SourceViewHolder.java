package unnamed;

import android.view.View;
import android.widget.TextView;

import com.apple.bnd.R;

/** A row of SelectableListAdapter's source list: its title, the mark of the selected row and a detail view. */
public final class SourceViewHolder extends ViewHolder2 {
    public final SelectableListAdapter adapter;
    public final TextView title;
    public final View selectedIcon;
    public final View detailView;

    public SourceViewHolder(SelectableListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.title = itemView.findViewById(R.id.sourceTitle);
        this.selectedIcon = itemView.findViewById(R.id.sourceSelectedIcon);
        this.detailView = itemView.findViewById(R.id.sourceDetail);
    }
}
