package unnamed;

import android.view.View;
import android.widget.TextView;

/** A row of the command console's log; DebugCommandAdapter looks its four texts up once. */
public final class DebugCommandViewHolder extends ViewHolder2 {
    public TextView commandValue;
    public TextView payloadValue;
    public TextView responseTextValue;
    public TextView responseHexValue;

    public DebugCommandViewHolder(View itemView) {
        super(itemView);
    }
}
