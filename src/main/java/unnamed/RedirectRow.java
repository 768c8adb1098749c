package unnamed;

/** A row that opens another screen through its action, with a title, subtitle and optional chevron. */
public final class RedirectRow extends SettingsRow {
    public int titleRes;
    public int subtitleRes;
    public boolean showChevron;

    public RedirectRow(ItemType type, PresenterAction action) {
        super(type, action);
    }
}
