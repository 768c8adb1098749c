package unnamed;

/** A section header row; textRes is its string. */
public final class TitleRow extends SettingsRow {
    public int textRes;

    public TitleRow(ItemType type, PresenterAction action) {
        super(type, action);
    }
}
