/*
 * A ContentViewHolder subclass that only passes its view to the superclass.
 */
package unnamed;

import android.view.View;

public final class SheetContentHolder extends ContentViewHolder {

    public SheetContentHolder(View view) {
        super(view);
    }
}
