package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.apple.bnd.R;

import java.util.WeakHashMap;

/**
 * mode 0 pads the view and consumes the insets. Any other mode detaches itself after one pass and
 * lets the insets through.
 */
public final class ToolbarInsetsListener implements InsetsListener {
    public final int mode;
    /**
     * toolbar and activity must be set before insets are dispatched; both branches use them
     * without a null check.
     */
    public Toolbar toolbar;
    public ConnectGuideBaseActivity activity;

    public ToolbarInsetsListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsetsHolder) {
        // Both branches move the toolbar down by setting its top margin to the top inset. They
        // then set the navigation description and rebind the toolbar when a holder exists.
        switch (mode) {
            case 0:
                final ConnectGuideBaseActivity connectGuideBaseActivity = this.activity;
                final Toolbar toolbar = this.toolbar;
                final InsetsInfo insetsInfo = windowInsetsHolder.insetsInfo;
                final int top = insetsInfo.getInsets(519).top;
                final int left = insetsInfo.getInsets(2).left;
                final View toolbar2 = connectGuideBaseActivity.findViewById(R.id.toolbar);
                final ToolbarLayoutParams layoutParams = (ToolbarLayoutParams) toolbar2.getLayoutParams();
                layoutParams.topMargin = top;
                toolbar2.setLayoutParams(layoutParams);
                // Only the left inset becomes padding; the other three sides are reset to zero.
                view.setPadding(left, 0, 0, 0);
                toolbar.setNavigationContentDescription(connectGuideBaseActivity.getString(R.string.access_main_menu));
                final ToolbarHolder toolbarHolder = connectGuideBaseActivity.toolbarHolder;
                if (toolbarHolder != null) {
                    toolbarHolder.bindToolbar(toolbar, false);
                }
                // Consumed insets reach no further views.
                return WindowInsetsHolder.CONSUMED;
            default:
                final ConnectGuideBaseActivity connectGuideBaseActivity2 = this.activity;
                final Toolbar toolbar3 = this.toolbar;
                final int top2 = windowInsetsHolder.insetsInfo.getInsets(519).top;
                final View toolbar4 = connectGuideBaseActivity2.findViewById(R.id.toolbar);
                final ToolbarLayoutParams layoutParams2 = (ToolbarLayoutParams) toolbar4.getLayoutParams();
                layoutParams2.topMargin = top2;
                toolbar4.setLayoutParams(layoutParams2);
                final WeakHashMap viewMap = ViewInsetsCache.viewMap;
                // Removing the listener makes this a one-time adjustment; later inset changes
                // leave the margin as it was set here.
                ViewCompat.setInsetsListener(view, null);
                toolbar3.setNavigationContentDescription(connectGuideBaseActivity2.getString(R.string.access_main_menu));
                final ToolbarHolder toolbarHolder2 = connectGuideBaseActivity2.toolbarHolder;
                if (toolbarHolder2 != null) {
                    toolbarHolder2.bindToolbar(toolbar3, false);
                }
                // The insets pass on unchanged to the rest of the tree.
                return windowInsetsHolder;
        }
    }
}
