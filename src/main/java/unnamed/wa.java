package unnamed;

import android.graphics.Path;

/** Compose's Path() factory: a new empty path. */
public final class wa {

    public static ta a() {
        return new ta(new Path());
    }
}
