package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Edge-to-edge helpers of the screens: on API 35 and later the window draws behind the system
 * bars, so a view takes the bars' insets as padding on the sides its flags name.
 */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    /** Pads the view by the system bars: left and right always, top and bottom when asked. */
    public static void applyInsets(View view, boolean top, boolean bottom, boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && enabled) {
            final int left = view.getPaddingLeft(), start = view.getPaddingTop(), right = view.getPaddingRight(), end = view.getPaddingBottom();
            view.setOnApplyWindowInsetsListener((v, insets) -> {
                Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
                v.setPadding(left + bars.left, start + (top ? bars.top : 0), right + bars.right, end + (bottom ? bars.bottom : 0));
                return insets;
            });
            view.requestApplyInsets();
        }
    }

    /**
     * Kotlin's default-argument form: bits 2, 4 and 8 of flags give top, bottom and enabled their
     * defaults (no top, bottom, on) in place of the arguments.
     */
    public static void applyInsets(View view, boolean top, boolean bottom, int flags) {
        applyInsets(view, (flags & 2) == 0 && top, (flags & 4) != 0 || bottom, true);
    }

    public static void applyInsetsWithDefaults(View view, boolean top, boolean bottom, int flags) {
        applyInsets(view, top, bottom, flags);
    }

    /** Dark status-bar icons over the screen's light background, on API 35 and later. */
    public static void applyWindowStyle(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.getInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }
}
