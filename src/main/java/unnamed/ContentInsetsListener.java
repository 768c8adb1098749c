package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Insets listener of a screen's scrolling content. Kind 16 (the custom configuration screen's
 * scroll view): the navigation bar's height becomes the bottom padding, so the last row scrolls
 * clear of it; the insets are handed on.
 */
public final class ContentInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public ContentInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
        return insets;
    }
}
