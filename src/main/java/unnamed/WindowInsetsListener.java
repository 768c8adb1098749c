package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;

/**
 * Platform window-insets listeners of the screens, by kind. Kind 1: the Find My map screen's app
 * bar is padded below the status bar (before API 35); the insets are handed on unconsumed.
 */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public android.app.Activity activity;
    /** Kind 2: the home screen (SettingsActivity), whose app bar is padded the same way. */
    public Object owner;

    public WindowInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        if (insets.isVisible(WindowInsets.Type.statusBars())) {
            view.setPadding(0, insets.getInsets(WindowInsets.Type.statusBars()).top, 0, 0);
        }
        return insets;
    }
}
