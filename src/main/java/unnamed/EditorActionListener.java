/*
 * Saves the rename when the keyboard's done action fires on the field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.apple.vienna.v4.interaction.presentation.screens.rename.RenameActivity;

/**
 * The keyboard's done key on the rename field saves the name.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final RenameActivity activity;

    public EditorActionListener(RenameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false for other actions leaves them to default handling; true marks done as
        // consumed once the rename is submitted.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        activity.submitRename();
        return true;
    }
}
