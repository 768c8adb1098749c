/*
 * Applies system window insets to an activity's toolbar. Both modes set the top margin of the view
 * with id R.id.toolbar to the top inset, set the navigation content description on the toolbar
 * field and bind that toolbar through the activity's layoutBinder when one exists. Mode 0 also
 * pads the listened view on the left and consumes the insets. Any other mode removes itself after
 * its first call and passes the insets on unchanged. The activity and toolbar fields must be set
 * before insets are dispatched.
 */
package unnamed;

import android.view.View;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.apple.bnd.R;

public final class ToolbarInsetsListener implements OnApplyWindowInsetsListener {
    public final int mode;
    public Toolbar toolbar;
    public BaseToolbarActivity activity;

    public ToolbarInsetsListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsHolder) {
        // The margin goes on the view that findViewById returns, while the description and binding
        // use the toolbar field; these are separate references.
        switch (mode) {
            case 0:
                final BaseToolbarActivity connectGuideBaseActivity = this.activity;
                final Toolbar toolbar = this.toolbar;
                final int top = windowInsetsHolder.getSystemWindowInsetTop();
                final int left = windowInsetsHolder.getSystemWindowInsetLeft();
                final View toolbar2 = connectGuideBaseActivity.findViewById(R.id.toolbar);
                // The toolbar's layout params must be MarginLayoutParams, or the cast throws.
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar2.getLayoutParams();
                // For example, a top inset of 63 px gives a top margin of 63 px, which pushes the
                // toolbar below the status area.
                layoutParams.topMargin = top;
                toolbar2.setLayoutParams(layoutParams);
                // Replaces all of the view's padding: a left inset of 48 gives padding (48, 0, 0,
                // 0), which clears any existing top, right or bottom padding.
                view.setPadding(left, 0, 0, 0);
                toolbar.setNavigationContentDescription(connectGuideBaseActivity.getString(R.string.access_main_menu));
                final LayoutBinder toolbarHolder = connectGuideBaseActivity.layoutBinder;
                if (toolbarHolder != null) {
                    toolbarHolder.bind(toolbar, false);
                }
                // Returning CONSUMED stops the insets from being dispatched further to child
                // views.
                return WindowInsetsCompat.CONSUMED;
            default:
                final BaseToolbarActivity connectGuideBaseActivity2 = this.activity;
                final Toolbar toolbar3 = this.toolbar;
                final int top2 = windowInsetsHolder.getSystemWindowInsetTop();
                final View toolbar4 = connectGuideBaseActivity2.findViewById(R.id.toolbar);
                final ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) toolbar4.getLayoutParams();
                layoutParams2.topMargin = top2;
                toolbar4.setLayoutParams(layoutParams2);
                // Unregisters this listener, so only the first dispatch adjusts the margin and
                // later inset changes leave it as it is.
                ViewCompat.setOnApplyWindowInsetsListener(view, null);
                toolbar3.setNavigationContentDescription(connectGuideBaseActivity2.getString(R.string.access_main_menu));
                final LayoutBinder toolbarHolder2 = connectGuideBaseActivity2.layoutBinder;
                if (toolbarHolder2 != null) {
                    toolbarHolder2.bind(toolbar3, false);
                }
                return windowInsetsHolder;
        }
    }
}
