package unnamed;

import android.view.View;

/**
 * Taps on list rows. Kind 1: a Find My row hands the product at its position to the adapter's
 * click handler (the screen's ItemClickHandler).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public FindMyAdapter owner;
    public int position;

    public ItemClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        owner.clickHandler.invoke(owner.items.get(position));
    }
}
