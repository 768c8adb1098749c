package unnamed;

import android.view.View;

/**
 * Provides the root view of a UI component.
 */
public interface RootViewProvider {

    /**
     * Returns the top view of the component's layout.
     */
    View getRoot();
}
