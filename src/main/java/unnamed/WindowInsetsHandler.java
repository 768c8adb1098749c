/*
 * Menu and window-insets callbacks for an AppDelegateOwner. Menu close goes to the delegate and
 * menu open to the window's callback. For insets, it sets insetView's margins from the fitted
 * insets and keeps a status guard view in subDecor sized to the top margin. It may zero the top
 * inset before dispatching. delegate must be set first, and its insetRect, localRect and
 * statusGuard persist across calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import androidx.core.view.OnApplyWindowInsetsListener;

import com.apple.bnd.R;

import java.util.WeakHashMap;

public final class WindowInsetsHandler implements OnApplyWindowInsetsListener, MenuCallback {
    public AppDelegateOwner delegate;

    @Override
    public void onMenuClosed(MenuBuilder menuBuilder, boolean closeAll) {
        this.delegate.handleMenuClosed(menuBuilder);
    }

    /**
     * Returns true whether or not the window has a callback; a present callback is told with
     * feature id 108 and the menu.
     */
    @Override
    public boolean onMenuOpen(MenuBuilder menuBuilder) {
        Window.Callback callback = this.delegate.window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menuBuilder);
            return true;
        }
        return true;
    }

    /**
     * Worked case: top inset 63, insetView shown with margin params, no guard, keepStatusInset
     * false. If computeFitRects leaves rect.top at 63, the top margin becomes 63 and a guard of
     * height 63 is added with guardVisible true. The view then receives insets with top 0 and the
     * other sides unchanged.
     */
    @Override
    public InsetsResult onApplyWindowInsets(View view, InsetsResult insetsResult) {
        boolean marginsChanged;
        boolean guardVisible;
        // Captured before any change so the end can tell whether the top inset was consumed.
        int originalTop = insetsResult.topInset();
        AppDelegateOwner appDelegateOwner = this.delegate;
        Context context = appDelegateOwner.context;
        int top = insetsResult.topInset();
        View insetView = appDelegateOwner.insetView;
        // Without a margin-params insetView there is nothing to adjust, and the guard is hidden at
        // the end.
        if (insetView != null && (insetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) appDelegateOwner.insetView.getLayoutParams();
            boolean layoutChanged = true;
            if (appDelegateOwner.insetView.isShown()) {
                // Both rects are allocated once and reused on later passes.
                if (appDelegateOwner.insetRect == null) {
                    appDelegateOwner.insetRect = new Rect();
                    appDelegateOwner.localRect = new Rect();
                }
                Rect rect = appDelegateOwner.insetRect;
                Rect localRect = appDelegateOwner.localRect;
                rect.set(insetsResult.leftInset(), insetsResult.topInset(), insetsResult.rightInset(), insetsResult.bottomInset());
                // rect goes in holding the raw insets; its top, left and right afterwards become
                // the target margins, with missing root insets counting as 0.
                InsetsGeometry.computeFitRects(appDelegateOwner.subDecor, rect, localRect);
                int insetTop = rect.top;
                int insetLeft = rect.left;
                int insetRight = rect.right;
                ViewGroup viewGroup = appDelegateOwner.subDecor;
                WeakHashMap weakHashMap = ViewStateMap.states;
                InsetsResult rootInsets = RootInsetsHelper.getRootInsets(viewGroup);
                int rootLeft = rootInsets == null ? 0 : rootInsets.leftInset();
                int rootRight = rootInsets == null ? 0 : rootInsets.rightInset();
                // Writes margins only when one differs and records whether it did, so
                // setLayoutParams runs only on change.
                if (marginLayoutParams.topMargin == insetTop && marginLayoutParams.leftMargin == insetLeft && marginLayoutParams.rightMargin == insetRight) {
                    marginsChanged = false;
                } else {
                    marginLayoutParams.topMargin = insetTop;
                    marginLayoutParams.leftMargin = insetLeft;
                    marginLayoutParams.rightMargin = insetRight;
                    marginsChanged = true;
                }
                // A guard is created only for a positive top with none yet; an existing guard
                // follows the top margin and root sides, even when the top is 0.
                if (insetTop <= 0 || appDelegateOwner.statusGuard != null) {
                    View guard = appDelegateOwner.statusGuard;
                    if (guard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) guard.getLayoutParams();
                        if (guardParams.height != marginLayoutParams.topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = marginLayoutParams.topMargin;
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;
                            appDelegateOwner.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                } else {
                    View newGuard = new View(context);
                    appDelegateOwner.statusGuard = newGuard;
                    newGuard.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = rootLeft;
                    layoutParams.rightMargin = rootRight;
                    appDelegateOwner.subDecor.addView(appDelegateOwner.statusGuard, -1, layoutParams);
                }
                View guard = appDelegateOwner.statusGuard;
                boolean hasGuard = guard != null;
                // The color is chosen only while the guard is not at visibility 0: the light
                // resource when bit 8192 of the window's system UI visibility is set, otherwise
                // the normal one.
                if (hasGuard && guard.getVisibility() != 0) {
                    View guardView = appDelegateOwner.statusGuard;
                    int windowSystemUiVisibility = guardView.getWindowSystemUiVisibility();
                    guardView.setBackgroundColor((windowSystemUiVisibility & 8192) != 0 ? context.getColor(R.color.abc_decor_view_status_guard_light) : context.getColor(R.color.abc_decor_view_status_guard));
                }
                // The guard consumes the top inset unless it is to be kept.
                if (!appDelegateOwner.keepStatusInset && hasGuard) {
                    top = 0;
                }
                guardVisible = hasGuard;
                layoutChanged = marginsChanged;
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                guardVisible = false;
            } else {
                guardVisible = false;
                layoutChanged = false;
            }
            if (layoutChanged) {
                appDelegateOwner.insetView.setLayoutParams(marginLayoutParams);
            }
        } else {
            guardVisible = false;
        }
        // Runs on every path, so the guard is hidden whenever insetView is absent, lacks margin
        // params or is not shown.
        View guardView = appDelegateOwner.statusGuard;
        if (guardView != null) {
            guardView.setVisibility(guardVisible ? 0 : 8);
        }
        // The insets are rebuilt only when the top was consumed; left, right and bottom are kept.
        if (originalTop != top) {
            int left = insetsResult.leftInset();
            insetsResult = insetsResult.withInsets(left, top, insetsResult.rightInset(), insetsResult.bottomInset());
        }
        return ViewStateMap.dispatchInsets(view, insetsResult);
    }
}
