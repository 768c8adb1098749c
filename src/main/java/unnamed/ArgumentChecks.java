package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.io.IOException;

/**
 * One class serves several callback interfaces. The type field picks the behaviour in each method,
 * and any type a method does not list falls to its default branch. Built here: the window-insets
 * listener (GrabSpeakerModeFragment's, type 24) and the argument-check helpers; the media3 and
 * Compose callbacks R8 merged into it stand in ArgumentChecks.2.java.
 */
public final class ArgumentChecks implements OnApplyWindowInsetsListener {

    public final int type;

    public ArgumentChecks(int type) {
        this.type = type;
    }

    /**
     * Always throws; the message reads, for example, "position=5, limit=3".
     */
    public static void throwPositionLimit(int i, int i2) {
        throw new IndexOutOfBoundsException("position=" + i + ", limit=" + i2);
    }

    /**
     * The value is appended directly after str, so str must carry its own separator.
     */
    public static void throwIllegalArgumentWithValue(int i, String str) {
        throw new IllegalArgumentException(str + i);
    }

    public static void throwIllegalStateWithValue(Object obj, String str) {
        throw new IllegalStateException((str + obj).toString());
    }

    /**
     * Throws a checked IOException without declaring it, so callers need no throws clause.
     */
    public static void throwIoException(String str) {
        throw sneakyThrow(new IOException(str));
    }

    public static void throwIllegalStateWithValues(String str, Object obj, Object obj2) {
        throw new IllegalStateException(str + obj + obj2);
    }

    public static void throwIoExceptionWithValue(Object obj, String str) throws IOException {
        throw new IOException(str + obj);
    }

    public static void throwIllegalStateWithMessage(Object obj, String str) {
        throw new IllegalStateException(str + obj);
    }

    public static void throwIllegalArgumentWithMessage(Object obj, String str) {
        throw new IllegalArgumentException(str + obj);
    }

    /**
     * Only the closing quote is appended; str must end with the opening one, e.g. str 'bad name "'
     * and obj x gives 'bad name "x"'.
     */
    public static void throwIllegalArgumentQuoted(Object obj, String str) {
        throw new IllegalArgumentException((str + obj + '\"').toString());
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsResult) {
        view.getClass();
        // Left, right and bottom padding come from one insets type, top from another; existing
        // view padding is replaced.
        Insets sideInsets = insetsResult.getInsets(2);
        sideInsets.getClass();
        Insets topInsets = insetsResult.getInsets(519);
        topInsets.getClass();
        view.setPadding(sideInsets.left, topInsets.top, sideInsets.right, sideInsets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
