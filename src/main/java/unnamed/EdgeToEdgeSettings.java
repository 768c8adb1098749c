package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * How TabIndicatorHelper.applyEdgeToEdge pads a view under the system bars on API 35, where the
 * window is drawn edge to edge: noPadding pads the top by the status bar, noStatusBarDrawing pads
 * the bottom by the navigation bar, includeInsets pads the sides too. The view's own padding is
 * kept underneath.
 */
public final class EdgeToEdgeSettings implements OnApplyWindowInsetsListener {
    public boolean includeInsets;
    public boolean noPadding;
    public boolean noStatusBarDrawing;
    private int[] initialPadding;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        if (initialPadding == null) {
            initialPadding = new int[] {view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
        }
        Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(
                initialPadding[0] + (includeInsets ? bars.left : 0),
                initialPadding[1] + (noPadding ? bars.top : 0),
                initialPadding[2] + (includeInsets ? bars.right : 0),
                initialPadding[3] + (noStatusBarDrawing ? bars.bottom : 0));
        return windowInsets;
    }
}
