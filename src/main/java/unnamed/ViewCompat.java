package unnamed;

import android.view.View;

/** Hands the edge-to-edge settings to the view as its window-insets listener and asks for insets. */
public final class ViewCompat {
    public static void apply(View view, EdgeToEdgeSettings settings) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, settings);
        androidx.core.view.ViewCompat.requestApplyInsets(view);
    }
}
