/*
 * Shows text upper-cased with the stored locale, passes null through as null and ignores focus
 * changes.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformation implements TransformationMethod {
    public Locale locale;

    @Override
    public final CharSequence getTransformation(final CharSequence charSequence, final View view) {
        // The result is a new String, so spans on the source CharSequence are not carried over.
        if (charSequence != null) {
            return charSequence.toString().toUpperCase(this.locale);
        }
        return null;
    }

    @Override
    public final void onFocusChanged(final View view, final CharSequence charSequence, final boolean b, final int n, final Rect rect) {
    }
}
