package unnamed;

/** A plain text row; textRes is its string. */
public final class DescriptorRow extends SettingsRow {
    public int textRes;

    public DescriptorRow(ItemType type, PresenterAction action) {
        super(type, action);
    }
}
