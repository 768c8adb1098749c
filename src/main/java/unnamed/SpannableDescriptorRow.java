package unnamed;

import java.util.List;

/** A text row whose links run the actions in links, in order. */
public final class SpannableDescriptorRow extends SettingsRow {
    public int textRes;
    public List links;

    public SpannableDescriptorRow(ItemType type, PresenterAction action) {
        super(type, action);
    }
}
