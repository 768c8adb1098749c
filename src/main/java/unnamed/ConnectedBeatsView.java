package unnamed;

/** The connected-device card as its presenter drives it. */
public interface ConnectedBeatsView {
    void onReady();

    void onHideRequested();

    void onThemeChanged();

    void onGroupModeDetected();
}
