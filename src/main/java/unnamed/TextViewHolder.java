/*
 * View holder with label and itemView fields. The constructor only passes itemView to the
 * superclass and leaves both fields null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TextViewHolder extends ViewHolder2 {
    public TextView label;
    public View itemView;

    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
