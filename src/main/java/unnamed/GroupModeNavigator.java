package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;

/** The screen the partner-mode panel opens group modes from. */
public interface GroupModeNavigator extends GroupModeController {
    void openGroupMode(BeatsDevice.GroupMode groupMode);

    void onSoloRequested();
}
