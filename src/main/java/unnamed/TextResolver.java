package unnamed;

import android.content.Context;

/** A label given as a string id, as text. */
public final class TextResolver {
    private TextResolver() {
    }

    public static String resolve(Context context, int label) {
        return context.getString(label);
    }
}
