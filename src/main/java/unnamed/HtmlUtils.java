/*
 * Two static helpers. One escapes text for HTML and turns encoded line breaks into <br>. The other
 * returns the PairedLists stored under an int key in a SparseArray, creating and storing an empty
 * one on a miss.
 */
package unnamed;

import android.text.Html;
import android.util.SparseArray;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.regex.Pattern;

public abstract class HtmlUtils {
    /**
     * Matches an encoded line feed with an optional encoded carriage return before it, so CRLF and
     * LF each become a single <br>.
     */
    public static final Pattern NEWLINE_PATTERN = Pattern.compile("(&#13;)?&#10;");

    public static String escapeHtmlWithBreaks(CharSequence text) {
        String escaped = Html.escapeHtml(text);
        return NEWLINE_PATTERN.matcher(escaped).replaceAll("<br>");
    }

    public static PairedLists getOrCreateBuckets(SparseArray sparseArray, int key) {
        PairedLists buckets = (PairedLists) sparseArray.get(key);
        if (buckets == null) {
            buckets = new PairedLists();
            buckets.first = new ArrayList<>();
            buckets.second = new ArrayList<>();
            // Orders the writes of both lists before the holder is put into the array where other
            // code can read it.
            VarHandle.storeStoreFence();
            sparseArray.put(key, buckets);
        }
        return buckets;
    }
}
