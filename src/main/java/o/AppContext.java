package o;

import android.app.Application;
import android.content.Context;

/** The running application's context, for code that has none at hand. */
public final class AppContext {
    public static Context get() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
