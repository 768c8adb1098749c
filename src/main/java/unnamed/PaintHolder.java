/*
 * Wraps a TextPaint; the static ThreadLocal gives each thread its own slot.
 */
package unnamed;

import android.text.TextPaint;

public final class PaintHolder {
    public TextPaint paint;

    public static final ThreadLocal threadPaints = new ThreadLocal<>();
}
