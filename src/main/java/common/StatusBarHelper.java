package common;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/** Finds and measures an activity's status bar, action bar and root view. */
public final class StatusBarHelper {
    public static final StatusBarHelper instance = new StatusBarHelper();

    /** Shows title as the activity's title. */
    public void configure(Activity activity, String title) {
        activity.setTitle(title);
    }

    /** The view set by setContentView. */
    public View getRootView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The window's status bar background view, or null when the window draws none. */
    public View getStatusBarView(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(android.R.id.statusBarBackground);
    }

    public int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }

    public int getActionBarHeight(Activity activity) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
