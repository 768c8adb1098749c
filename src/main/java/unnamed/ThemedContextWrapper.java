package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** android.view.ContextThemeWrapper under the name TextViewFactory uses. */
public final class ThemedContextWrapper extends ContextThemeWrapper {
    public ThemedContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
