package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

/** AndroidX's window-insets listener under the name R8 gave it in the screens' merged handlers. */
public interface InsetsListener extends OnApplyWindowInsetsListener {
}
