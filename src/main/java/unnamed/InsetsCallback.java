package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Window insets listener of the settings list (kind 8): the bottom system inset becomes the space
 * below the list's last row.
 */
public final class InsetsCallback implements OnApplyWindowInsetsListener {
    public final int kind;
    public SettingsFragment owner;
    public InsetItemDecoration decoration;

    public InsetsCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        decoration.inset = insets.getSystemWindowInsetBottom();
        RecyclerView recyclerView = owner.recyclerView;
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
        return insets;
    }
}
