/*
 * Builds one partner row: it finds the name view, and a tap passes the adapter's item at the row's
 * current position to the adapter's click listener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.apple.bnd.R;

import java.util.ArrayList;

/** A row of the partner list (MultiTypeAdapter's partner kind): the partner's name; a tap picks it. */
public final class PartnerViewHolder extends ViewHolder2 {
    public final TextView titleView;

    public PartnerViewHolder(MultiTypeAdapter adapter, View view) {
        super(view);
        titleView = view.findViewById(R.id.partnerName);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View row) {
                // The position is read at tap time rather than at bind time, so it stays right
                // after rows above it move.
                int position = getAdapterPosition();
                // A position of -1 (RecyclerView's NO_POSITION) means the row is being removed or
                // rebound, so the tap is dropped.
                if (adapter.clickListener != null && position != -1) {
                    adapter.clickListener.onPartnerClick((PartnerInfo) ((ArrayList) adapter.items).get(position));
                }
            }
        });
    }
}
