package unnamed;

import android.content.Context;

/** Static helpers that R8 merged under one name; here the network view's factory. */
public final class ColorFilter3 {
    private ColorFilter3() {
    }

    public static CardSettings getInstance(Context context) {
        return CardSettings.getInstance(context);
    }
}
