package unnamed;

/**
 * A switch row: onRes/offRes label the two states, checked is the state shown, enabled whether the
 * user may flip it, viewId the switch's id; flipping it runs action.
 */
public class ToggleRow extends SettingsRow {
    public int onRes;
    public int offRes;
    public boolean checked;
    public boolean enabled;
    public int viewId;

    public ToggleRow(int onRes, int offRes, boolean checked, boolean enabled, int viewId, PresenterAction action) {
        super(ItemType.TOGGLE, action);
        this.onRes = onRes;
        this.offRes = offRes;
        this.checked = checked;
        this.enabled = enabled;
        this.viewId = viewId;
    }
}
