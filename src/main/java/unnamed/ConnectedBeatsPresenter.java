package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * Presenter of the connected-device card. Each refresh reads the device: a device that is gone or
 * disconnected hides the card; a group mode seen for the first time swaps in the group panel; a
 * colour other than the one shown re-themes the card; otherwise the card is ready.
 */
public final class ConnectedBeatsPresenter {
    public final BeatsDeviceApi device;
    public ConnectedBeatsView view;
    public ConnectedBeatsNavigator navigator;
    public boolean groupModeShown;
    public Integer shownColor;

    public ConnectedBeatsPresenter(BeatsDeviceApi device) {
        this.device = device;
    }

    public void refresh() {
        ConnectedBeatsView view = this.view;
        if (view == null) {
            return;
        }
        if (device == null || !device.isConnected()) {
            view.onHideRequested();
            return;
        }
        BeatsDevice.GroupMode groupMode = device.getCurrentGroupMode();
        if (groupMode != null && groupMode != BeatsDevice.GroupMode.NONE && !groupModeShown) {
            groupModeShown = true;
            view.onGroupModeDetected();
            return;
        }
        int color = device.getDeviceColor();
        if (shownColor != null && shownColor != color) {
            shownColor = color;
            view.onThemeChanged();
            return;
        }
        shownColor = color;
        view.onReady();
    }

    /** A tap on the card opens the device's settings. */
    public void onCardClicked() {
        if (navigator != null) {
            navigator.launchSettings(false);
        }
    }

    /** Closes the card, as when its device goes away. */
    public void dismiss() {
        if (view != null) {
            view.onHideRequested();
        }
    }
}
