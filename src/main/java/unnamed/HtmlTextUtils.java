package unnamed;

import android.content.Context;
import android.text.Spanned;

/** HTML text for a screen's text views. */
public final class HtmlTextUtils {
    private HtmlTextUtils() {}

    public static Spanned fromHtml(Context context, String text) {
        return AppFlags.fromHtml(text);
    }
}
