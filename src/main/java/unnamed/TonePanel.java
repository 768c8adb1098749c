package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.apple.bnd.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The holder of a tone row (ViewTypeBinder kinds 1 and 6): texts, the on/off toggle, the level
 * slider and the alert shown beside it, with the debounce state of ToneLevelSeekListener (its timer
 * and pending task, and whether a level was sent in the current burst of changes).
 */
public final class TonePanel extends ViewHolder2 {
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView statusView;
    public final CompoundButton toggle;
    public final SeekBar seekBar;
    public final TextView levelView;
    public final View container;
    public final TextView alertView;
    public FeatureListAdapter adapter;
    public Timer timer;
    public TimerTask task;
    public boolean started;

    public TonePanel(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.settings_item_title);
        this.descriptionView = view.findViewById(R.id.settings_item_description);
        this.statusView = view.findViewById(R.id.settings_item_status);
        this.toggle = view.findViewById(R.id.settings_item_switch);
        this.seekBar = view.findViewById(R.id.settings_item_seekbar);
        this.levelView = view.findViewById(R.id.settings_item_level);
        this.container = view.findViewById(R.id.settings_item_alert_container);
        this.alertView = view.findViewById(R.id.settings_item_alert);
    }
}
