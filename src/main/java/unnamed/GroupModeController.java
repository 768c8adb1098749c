package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;

/**
 * The screen behind the partner-mode panel that the panel's mode buttons drive: show the group mode
 * already in use, or select another.
 */
public interface GroupModeController {
    void showCurrentMode();

    void selectMode(BeatsDevice.GroupMode mode);
}
