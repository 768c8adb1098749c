/*
 * Binds each DebugAction in options to a debug_mode_item row. Each bind reads the entry's enabled
 * and value functions once and shows a check, a bar position, a text or an arrow, depending on
 * clickAction. Taps and bar releases on a usable row call the entry's DebugActionListener, then
 * rebind every row so changed values show.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.apple.bnd.R;

import java.util.List;

import kotlin.Unit;

/**
 * The developer-mode entries, one row each: the label, the entry's value (a check for CHECK, a
 * position for SEEKBAR, a text otherwise, an arrow for REDIRECT); a tap on an enabled row runs its
 * action (a SEEKBAR entry's: where its bar is let go).
 */
public final class DebugOptionAdapter extends BaseListAdapter {
    public List options;
    /** Whether the rows take taps (null: yes). */
    public Boolean enabled;

    @Override
    public final int getItemCount() {
        // A null list shows no rows rather than failing.
        return options != null ? options.size() : 0;
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder2(StringUtils.inflate(parent, R.layout.debug_mode_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 holder, int position) {
        final DebugAction option = (DebugAction) options.get(position);
        View row = holder.itemView;
        // A row is usable only when the adapter-wide flag is not FALSE and the entry's enabled
        // function returns exactly TRUE. For example, a null flag with the entry returning null
        // gives false. The value is captured here, so later changes take effect only on the next
        // bind.
        boolean usable = !Boolean.FALSE.equals(enabled) && Boolean.TRUE.equals(option.enabled.invoke());
        Object value = option.value.invoke();
        ((TextView) row.findViewById(R.id.debug_option_label)).setText(option.label);
        TextView valueView = row.findViewById(R.id.debug_option_value);
        CheckBox check = row.findViewById(R.id.debug_option_check);
        SeekBar seekBar = row.findViewById(R.id.debug_option_seekbar);
        check.setVisibility(option.clickAction == ClickAction.CHECK ? View.VISIBLE : View.GONE);
        // A non-Boolean value leaves the check clear, and a non-Integer value puts the bar at 0.
        check.setChecked(Boolean.TRUE.equals(value));
        seekBar.setVisibility(option.clickAction == ClickAction.SEEKBAR ? View.VISIBLE : View.GONE);
        seekBar.setProgress(value instanceof Integer ? (Integer) value : 0);
        seekBar.setEnabled(usable);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (usable && option.listener instanceof DebugActionListener) {
                    // The position is stored before handle runs, so the listener reads where the
                    // bar was let go.
                    option.position = bar.getProgress();
                    ((DebugActionListener) option.listener).handle(option);
                    // Every row is rebound, because an action may change any entry's value or
                    // enabled state.
                    notifyDataSetChanged();
                }
            }
        });
        valueView.setText(option.clickAction == ClickAction.REDIRECT ? ">"
                : option.clickAction == ClickAction.CLICK && value != Unit.INSTANCE && value != null ? String.valueOf(value) : "");
        row.setEnabled(usable);
        row.setAlpha(usable ? 1f : 0.4f);
        row.setOnClickListener(v -> {
            // SEEKBAR rows ignore row taps; their action runs only when the bar is released.
            if (usable && option.clickAction != ClickAction.SEEKBAR && option.listener instanceof DebugActionListener) {
                ((DebugActionListener) option.listener).handle(option);
                notifyDataSetChanged();
            }
        });
    }
}
