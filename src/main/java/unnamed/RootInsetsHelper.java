/*
 * Builds an InsetsResult from a view's root window insets and fills it with details of the view's
 * root view.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class RootInsetsHelper
{
    /**
     * Extract root insets from a view
     */
    public static InsetsResult getRootInsets(final View view) {
        final WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // The platform returns null root insets for a view that is not attached to a window, and
        // null is passed on to the caller.
        if (rootWindowInsets == null) {
            return null;
        }
        final InsetsResult insets = InsetsResult.fromPlatformInsets(null, rootWindowInsets);
        final InsetsInfo impl = insets.impl;
        // The insets object, the root view's bounds and the root view itself are all given to impl
        // before completeSetup runs.
        impl.setRootWindowInsets(insets);
        final View rootView = view.getRootView();
        impl.copyRootViewBounds(rootView);
        impl.setRootView(rootView);
        impl.completeSetup();
        return insets;
    }
}
