package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.apple.vienna.v4.interaction.presentation.screens.rename.RenameActivity;

/**
 * The rename screen's window-insets listener (the first commit names it InsetsListener, the name
 * its other files give androidx's OnApplyWindowInsetsListener): the content keeps clear of the
 * system bars, and the keyboard's height is kept for the layout pass that moves the name field
 * above it.
 */
public final class RenameInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public View root;
    public RenameActivity activity;

    public RenameInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        root.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        activity.pendingCursor = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        activity.scheduleLayoutUpdate();
        return insets;
    }
}
