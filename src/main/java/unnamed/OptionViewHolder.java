package unnamed;

import android.view.View;
import android.widget.TextView;

/** A row of SelectableListAdapter's option list: the row (tagged with its position), its mark and label. */
public final class OptionViewHolder extends ViewHolder2 {
    public View optionButton;
    public View optionIcon;
    public TextView optionLabel;

    public OptionViewHolder(View itemView) {
        super(itemView);
    }
}
