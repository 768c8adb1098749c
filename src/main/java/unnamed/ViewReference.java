package unnamed;

import android.view.View;

/**
 * Exposes a mutable reference to one Android View as a ViewSource.
 */
public final class ViewReference implements ViewSource {
    public View view;
}
