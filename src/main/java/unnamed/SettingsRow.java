package unnamed;

/** A row inside a composite settings section: its type and the action it runs, if any. */
public abstract class SettingsRow {
    public ItemType type;
    public PresenterAction action;

    public SettingsRow(ItemType type, PresenterAction action) {
        this.type = type;
        this.action = action;
    }
}
