package unnamed;

/** A device's two button modes (Property.BUTTON_MODE, stored as JSON), as setButtonMode takes them. */
public final class ButtonModeData {
    public int firstMode;
    public int secondMode;

    public ButtonModeData(int firstMode, int secondMode) {
        this.firstMode = firstMode;
        this.secondMode = secondMode;
    }
}
