/*
 * Builds and fills the settings list rows: create inflates a layout chosen by kind, giving kinds 1
 * and 6 a TonePanel that holds the adapter, and bind casts the item to the kind's type and writes
 * texts, switches, sliders and entries into the row. The same kind must create and bind a holder,
 * since bind casts both. Listeners are cleared before a row's state is set and attached
 * afterwards, so binding never reports values to the adapter as user changes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.apple.bnd.R;

import java.util.List;

/**
 * The row factories of FeatureListAdapter, one class for several view types by kind: 0 an on/off
 * feature (ToggleFeatureItem), 1 the tone volume slider (ToneVolumeItem), 2 the listening modes in
 * rotation (DeviceSettingsHolder), 3 About (AboutItem), 4 a feature with its entries
 * (OptionsFeatureItem), 5 the DJ music source (ItemList), 6 the in-case tones (ToneFeatureItem).
 * Switches and sliders hand their changes to adapter.
 */
public final class ViewTypeBinder implements ViewHolderFactory {
    /**
     * In create, kinds other than 0, 1, 3 and 6 get the group layout; in bind, any kind above 5 or
     * below 0 takes the tone-feature path.
     */
    public final int kind;
    /**
     * Tone panels copy it in create and switch listeners read it when toggled, so it must be set
     * before either.
     */
    public FeatureListAdapter adapter;

    public ViewTypeBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public final ViewHolder2 create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (this.kind) {
            case 0:
                return new ViewHolder2(inflater.inflate(R.layout.settings_item_toggle, parent, false));
            case 1:
            // Both slider kinds share the tone layout and TonePanel, which keeps this binder's
            // adapter.
            case 6: {
                TonePanel panel = new TonePanel(inflater.inflate(R.layout.settings_item_tone, parent, false));
                panel.adapter = this.adapter;
                return panel;
            }
            case 3:
                return new ViewHolder2(inflater.inflate(R.layout.settings_item_about, parent, false));
            default:
                // Kinds 2, 4 and 5 fill or empty this layout's container; for kind 5 it must be a
                // RadioGroup.
                return new ViewHolder2(inflater.inflate(R.layout.settings_item_group, parent, false));
        }
    }

    @Override
    public final void bind(ViewHolder2 holder, FeatureItem featureItem) {
        View view = holder.itemView;
        Context context = view.getContext();
        switch (this.kind) {
            case 0: {
                ToggleFeatureItem item = (ToggleFeatureItem) featureItem;
                setText(view, R.id.settings_item_title, item.title);
                setText(view, R.id.settings_item_description, item.description);
                setText(view, R.id.settings_item_status, item.status);
                CompoundButton toggle = view.findViewById(R.id.settings_item_switch);
                // Removed first so setChecked does not send the bound value to the adapter as a
                // change.
                toggle.setOnCheckedChangeListener(null);
                toggle.setChecked(item.enabled);
                // The position is read when the switch changes, not when bound, so the change goes
                // to the row's current place in the list.
                toggle.setOnCheckedChangeListener((button, checked) -> this.adapter.setFeatureEnabled(holder.getAdapterPosition(), checked));
                return;
            }
            case 1: {
                ToneVolumeItem item = (ToneVolumeItem) featureItem;
                TonePanel panel = (TonePanel) holder;
                panel.titleView.setText(item.title);
                panel.descriptionView.setText(item.description);
                // The volume row has no on/off state: status and switch are hidden and the switch
                // is held checked, the state the slider's toggle-on behaviour uses.
                panel.statusView.setVisibility(View.GONE);
                panel.toggle.setVisibility(View.GONE);
                panel.toggle.setOnCheckedChangeListener(null);
                panel.toggle.setChecked(true);
                panel.alertView.setText(item.alertText);
                bindLevel(panel, item.kind, item.volume, item.minVolume, item.maxVolume, item.step);
                return;
            }
            case 2: {
                DeviceSettingsHolder item = (DeviceSettingsHolder) featureItem;
                int modesRes;
                // Any setting not named here gets the on/transparency text.
                switch (item.settings) {
                    case AdvancedAncFullOptions:
                        modesRes = R.string.settings_listening_modes_full;
                        break;
                    case AdvancedAncOnOff:
                        modesRes = R.string.settings_listening_modes_on_off;
                        break;
                    case AdvancedAncOffTransp:
                        modesRes = R.string.settings_listening_modes_off_transparency;
                        break;
                    default:
                        modesRes = R.string.settings_listening_modes_on_transparency;
                        break;
                }
                setText(view, R.id.settings_item_title, context.getString(R.string.settings_listening_modes_title));
                setText(view, R.id.settings_item_description, context.getString(modesRes));
                ((ViewGroup) view.findViewById(R.id.settings_item_container)).removeAllViews();
                return;
            }
            case 3: {
                AboutItem item = (AboutItem) featureItem;
                setText(view, R.id.settings_item_title, item.productName);
                // No firmware version hides the line; otherwise the version fills the up-to-date
                // or plain format string.
                setText(view, R.id.settings_item_firmware, item.firmwareVersion == null ? null
                        : context.getString(item.upToDate ? R.string.settings_about_firmware_up_to_date : R.string.settings_about_firmware, item.firmwareVersion));
                RadioGroup sides = view.findViewById(R.id.settings_about_sides);
                // Without a case only the buds' serial numbers can be chosen.
                sides.findViewById(R.id.settings_about_case).setVisibility(Boolean.TRUE.equals(item.noCase) ? View.GONE : View.VISIBLE);
                // Cleared before check so showing the stored side does not write it back into the
                // item.
                sides.setOnCheckedChangeListener(null);
                // Any side other than LEFT or RIGHT, null included, checks the case button.
                sides.check(item.side == Side.LEFT ? R.id.settings_about_left : item.side == Side.RIGHT ? R.id.settings_about_right : R.id.settings_about_case);
                showSerial(view, item);
                // The side chosen is kept in the item, and the presenter keeps it across reloads.
                sides.setOnCheckedChangeListener((group, checkedId) -> {
                    // Any other button maps to CASE.
                    item.side = checkedId == R.id.settings_about_left ? Side.LEFT : checkedId == R.id.settings_about_right ? Side.RIGHT : Side.CASE;
                    showSerial(view, item);
                });
                return;
            }
            case 4: {
                OptionsFeatureItem item = (OptionsFeatureItem) featureItem;
                setText(view, R.id.settings_item_title, item.name);
                setText(view, R.id.settings_item_description, item.label);
                ViewGroup container = view.findViewById(R.id.settings_item_container);
                // Entries are rebuilt on every bind, so ones from an earlier item are removed
                // first.
                container.removeAllViews();
                // An entry's click opens its screen (ViewClickListener kind 3), found through the row.
                SettingsPresenter2 group = new SettingsPresenter2();
                group.holder = this;
                group.row = holder;
                // One entry per action; a value shown beside it comes from extras at the same index.
                int count = Math.max(item.items.size(), item.extras.size());
                for (int i = 0; i < count; i++) {
                    String action = i < item.items.size() ? String.valueOf(item.items.get(i)) : null;
                    String value = i < item.extras.size() ? String.valueOf(item.extras.get(i)) : null;
                    TextView entry = new TextView(context);
                    entry.setPadding(0, 16, 0, 16);
                    entry.setTextSize(16);
                    // Example: items [A, B] and extras [x] give the entries "A  x" and "B"; an
                    // index with only an extra shows the value alone.
                    entry.setText(action == null ? value : value == null ? action : action + "  " + value);
                    // An index past the enabled list counts as enabled; a null or false flag
                    // disables the entry.
                    entry.setEnabled(i >= item.enabled.size() || Boolean.TRUE.equals(item.enabled.get(i)));
                    ItemViewHolder entryHolder = new ItemViewHolder(entry);
                    // Each entry gets its own holder and dispatcher, all pointing at the one group
                    // built above for this row.
                    entryHolder.model = new ViewActionDispatcher(3);
                    entryHolder.model.target = group;
                    ViewClickListener click = new ViewClickListener(3);
                    click.target = entryHolder;
                    entry.setOnClickListener(click);
                    container.addView(entry);
                }
                return;
            }
            case 5: {
                ItemList item = (ItemList) featureItem;
                // count is the index of the selected source.
                bindSources(view, item.items, item.count);
                return;
            }
            default: {
                ToneFeatureItem item = (ToneFeatureItem) featureItem;
                TonePanel panel = (TonePanel) holder;
                panel.titleView.setText(item.title);
                panel.descriptionView.setText(item.description);
                panel.statusView.setText(item.status);
                // Without tones the status and switch are hidden, and the switch is still set
                // checked below, so the row reads as on.
                int toggleVisibility = item.hasTones ? View.VISIBLE : View.GONE;
                panel.statusView.setVisibility(toggleVisibility);
                panel.toggle.setVisibility(toggleVisibility);
                panel.toggle.setOnCheckedChangeListener(null);
                panel.toggle.setChecked(item.enabled || !item.hasTones);
                panel.toggle.setOnCheckedChangeListener((button, checked) -> this.adapter.setFeatureEnabled(holder.getAdapterPosition(), checked));
                // Read after setChecked, so the alert follows the state just bound.
                panel.alertView.setText(panel.toggle.isChecked() ? item.volumeAlertText : item.disabledAlertText);
                if (item.hasVolume) {
                    bindLevel(panel, item.kind, item.volume, item.minVolume, item.maxVolume, item.step);
                } else {
                    panel.seekBar.setVisibility(View.GONE);
                    panel.levelView.setVisibility(View.GONE);
                    // With no slider, the container shows only while the switch is off.
                    panel.container.setVisibility(panel.toggle.isChecked() ? View.GONE : View.VISIBLE);
                }
                return;
            }
        }
    }

    /**
     * The slider of a tone row: minVolume to maxVolume in steps of step, with the alert shown at the
     * highest level (ToneLevelSeekListener hides it below that while the toggle is on).
     */
    private static void bindLevel(TonePanel panel, FeatureKind kind, int volume, int minVolume, int maxVolume, int step) {
        // step must be positive, since it divides the range; zero throws ArithmeticException.
        ToneSettings settings = new ToneSettings();
        settings.kind = kind;
        settings.stepSize = step;
        settings.minLevel = minVolume;
        // The top level stored is one step below maxVolume.
        settings.maxLevel = maxVolume - step;
        SeekBar seekBar = panel.seekBar;
        seekBar.setVisibility(View.VISIBLE);
        panel.levelView.setVisibility(View.VISIBLE);
        seekBar.setOnSeekBarChangeListener(null);
        // The level label travels with the seek bar as its tag.
        seekBar.setTag(panel.levelView);
        // Example: min 0, max 100, step 10 gives 10 positions; a negative range clamps to 0.
        seekBar.setMax(Math.max(0, (maxVolume - minVolume) / step));
        // The volume is clamped to the range before becoming a position: with the numbers above,
        // 105 gives 10 and 37 gives 3 through integer division.
        seekBar.setProgress((Math.max(minVolume, Math.min(maxVolume, volume)) - minVolume) / step);
        ToneLevelSeekListener listener = new ToneLevelSeekListener();
        listener.settings = settings;
        listener.panel = panel;
        listener.seekBar = seekBar;
        // Called by hand with fromUser false before the listener is attached, so label and alert
        // match the bound level at once.
        listener.onProgressChanged(seekBar, seekBar.getProgress(), false);
        seekBar.setOnSeekBarChangeListener(listener);
    }

    private static void showSerial(View view, AboutItem item) {
        // left and right pick their own serials; any other side, null included, shows the case's
        // serialNumber.
        String serial = item.side == Side.LEFT ? item.serialNumberLeft : item.side == Side.RIGHT ? item.serialNumberRight : item.serialNumber;
        // A null serial hides the line.
        setText(view, R.id.settings_item_serial, serial == null ? null : view.getContext().getString(R.string.settings_about_serial, serial));
    }

    /** A music source list: one choice per source, the selected one checked. Shown, not chosen here. */
    public static void bindSources(View view, List sources, int selected) {
        Context context = view.getContext();
        setText(view, R.id.settings_item_title, context.getString(R.string.settings_music_source_title));
        // Null hides the description line.
        setText(view, R.id.settings_item_description, null);
        RadioGroup container = view.findViewById(R.id.settings_item_container);
        container.removeAllViews();
        for (int i = 0; i < sources.size(); i++) {
            RadioButton button = new RadioButton(context);
            // Each button needs its own id so container.check can pick it.
            button.setId(View.generateViewId());
            button.setText(String.valueOf(sources.get(i)));
            // Disabled, so the list only shows the source and takes no choice.
            button.setEnabled(false);
            container.addView(button);
            // A selected index outside 0 to size minus one leaves no button checked by this loop.
            if (i == selected) {
                container.check(button.getId());
            }
        }
    }

    /** Sets a row's text; a null text hides its view. */
    public static void setText(View view, int id, CharSequence text) {
        TextView textView = view.findViewById(id);
        textView.setText(text);
        textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
