/*
 * Builds the list item for a settings section. create inflates the group layout. bind clears that
 * layout's title and description, then fills its container with one view per entry of the
 * CompositeFeatureItem, in list order. Toggle rows become Switch views whose label follows their
 * checked state, and title, descriptor, link and redirect rows become TextViews. alternateColor is
 * read during bind, so it must be set before a holder is bound to take effect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.apple.bnd.R;

/**
 * The row factory of a settings section (CompositeFeatureItem: companion, heart rate sensor): its
 * rows in order, headers in the device's colour style (alternateColor for products whose colour
 * style is 1). Switch and link rows run their PresenterAction.
 */
public final class ColorItemBinder implements ViewHolderFactory {
    /**
     * Read only when a TitleRow is bound; rows already built keep the colour they were given.
     */
    public boolean alternateColor;

    @Override
    public final ViewHolder2 create(ViewGroup parent) {
        return new ViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item_group, parent, false));
    }

    @Override
    public final void bind(ViewHolder2 holder, FeatureItem featureItem) {
        CompositeFeatureItem item = (CompositeFeatureItem) featureItem;
        View view = holder.itemView;
        Context context = view.getContext();
        ViewTypeBinder.setText(view, R.id.settings_item_title, null);
        ViewTypeBinder.setText(view, R.id.settings_item_description, null);
        ViewGroup container = view.findViewById(R.id.settings_item_container);
        // Clearing first means that binding the same holder again replaces its rows instead of
        // adding to them.
        container.removeAllViews();
        for (Object element : item.items) {
            SettingsRow row = (SettingsRow) element;
            View rowView;
            if (row instanceof ToggleRow) {
                ToggleRow toggleRow = (ToggleRow) row;
                Switch toggle = new Switch(context);
                toggle.setId(toggleRow.viewId);
                toggle.setText(toggleRow.checked ? toggleRow.onRes : toggleRow.offRes);
                // The checked state is set before the listener is attached, so setting it does not
                // run the row's action.
                toggle.setChecked(toggleRow.checked);
                toggle.setEnabled(toggleRow.enabled);
                toggle.setOnCheckedChangeListener((button, checked) -> {
                    // The label is swapped on every change; for example, a checked switch toggled
                    // off shows offRes.
                    button.setText(checked ? toggleRow.onRes : toggleRow.offRes);
                    if (toggleRow.action != null) {
                        toggleRow.action.onCheckedChanged(button, checked);
                    }
                });
                rowView = toggle;
            } else {
                // A row that matches none of the four known types still gets an empty TextView,
                // which is padded and added like the others.
                TextView text = new TextView(context);
                if (row instanceof TitleRow) {
                    text.setText(((TitleRow) row).textRes);
                    text.setTextSize(18);
                    text.setTypeface(Typeface.DEFAULT_BOLD);
                    text.setTextColor(context.getColor(this.alternateColor ? R.color.settings_section_title_alternate : R.color.settings_section_title));
                } else if (row instanceof DescriptorRow) {
                    text.setText(((DescriptorRow) row).textRes);
                } else if (row instanceof SpannableDescriptorRow) {
                    SpannableDescriptorRow linkRow = (SpannableDescriptorRow) row;
                    text.setText(linkRow.textRes);
                    // The text's link runs the first action.
                    if (linkRow.links != null && !linkRow.links.isEmpty()) {
                        text.setOnClickListener((PresenterAction) linkRow.links.get(0));
                    }
                } else if (row instanceof RedirectRow) {
                    RedirectRow redirectRow = (RedirectRow) row;
                    String title = context.getString(redirectRow.titleRes);
                    // With showChevron set, a title such as Help becomes "Help  ›", with two
                    // spaces before the chevron.
                    text.setText(redirectRow.showChevron ? title + "  \u203A" : title);
                    text.setTextSize(16);
                    text.setOnClickListener(redirectRow.action);
                }
                rowView = text;
            }
            // setPadding takes pixels, so each row gets 12 pixels above and below whatever the
            // screen density.
            rowView.setPadding(0, 12, 0, 12);
            container.addView(rowView);
        }
    }
}
