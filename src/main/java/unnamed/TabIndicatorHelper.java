/*
 * Combines a few kind-tagged instances with separate static helpers. lookupSuffix binary-searches
 * a newline-separated sorted byte list for an entry equal to a run of labels joined by dots.
 * interpolate maps a value through a piecewise-linear table that is symmetric about zero. The
 * edge-to-edge methods pass inset settings to ViewCompat.apply or set status-bar appearance,
 * acting only on API 35 or newer. The kind field chooses how equals, hashCode and toString behave,
 * and provide returns a fresh empty list on every call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.WindowCompat;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLSocket;

public class TabIndicatorHelper 
    implements 
        ValueProvider2
{
    /**
     * Set once by the constructor; the four constants below use 1, 2, 4 and 5, and equals,
     * hashCode and toString branch on it.
     */
    public final int kind;

    public TabIndicatorHelper(int kind) {
        this.kind = kind;
    }
    
    public final static TabIndicatorHelper START =
        new TabIndicatorHelper(1);

    public final static TabIndicatorHelper END =
        new TabIndicatorHelper(2);

    public final static TabIndicatorHelper CENTER =
        new TabIndicatorHelper(4);

    public final static TabIndicatorHelper FILL = 
        new TabIndicatorHelper(5);

    // Binary search over newline-separated sorted entries for the labels starting at labelIndex.
    public final static String lookupSuffix(
        byte[] data,
        byte[][] rules,
        int labelIndex
    )
    {
        // Searches the byte range from low up to high; low only ever moves to the byte after an
        // entry's newline, so it stays on an entry start.
        int high = data.length;
        int low = 0;

        while (low < high) {
            int mid = (low + high) / 2;

            // move back to the newline that ends the previous entry
            while (mid > -1 && data[mid] != 10) {
                --mid;
            }

            // mid stops at -1 when no newline precedes it, so the first entry starts at byte 0.
            int lineStart = mid + 1;
            int offset = 1;
            int lineEnd;

            // Scans forward for this entry's terminating newline, so data must end with byte 10;
            // the scan starts one byte past lineStart, so entries are taken to be non-empty.
            while (true) {
                lineEnd = lineStart + offset;
                if (data[lineEnd] == 10) {
                    break;
                }
                ++offset;
            }

            int lineLength = lineEnd - lineStart;
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int byteIndex = 0;
            int lineIndex = 0;

            int compareResult;
            // Compares the key byte by byte with the entry, where the key is the labels from
            // labelIndex onward joined by '.' (byte 46); for rules {"co","uk"} and labelIndex 0
            // the key reads co.uk.
            while (true) {
                int ruleByte;
                if (expectDot) {
                    ruleByte = 46;
                    expectDot = false;
                } else {
                    // Masking with 0xff here and on the entry byte compares both as unsigned 0 to
                    // 255, matching UTF-8 byte order rather than Java's signed byte order.
                    ruleByte = rules[currentLabel][byteIndex] & 0xff;
                }

                compareResult = ruleByte - (data[lineStart + lineIndex] & 0xff);
                if (compareResult != 0) {
                    break;
                }
                ++lineIndex;
                ++byteIndex;
                if (lineIndex == lineLength) {
                    break;
                }

                if (rules[currentLabel].length == byteIndex) {
                    if (currentLabel == rules.length - 1) {
                        break;
                    }

                    ++currentLabel;
                    expectDot = true;
                    // Set to -1 so the increment after the dot comparison brings it to 0, the
                    // first byte of the next label.
                    byteIndex = -1;
                }
            }

            // A negative difference means the key sorts before this entry, so the search keeps the
            // part before it; a positive one moves past the entry.
            if (compareResult < 0) {
                high = mid;
            } else if (compareResult > 0) {
                low = lineEnd + 1;
            } else {
                // Every compared byte matched, so one side is a prefix of the other; the shorter
                // one sorts first, and equal remaining lengths mean an exact match, returned as
                // the UTF-8 text of the whole entry.
                int lineRemaining = lineLength - lineIndex;
                int labelRemaining = rules[currentLabel].length - byteIndex;

                // Moves past the label whose remainder was just counted, so the loop adds only the
                // lengths of the labels after it.
                ++currentLabel;

                for (int next = currentLabel; next < rules.length; ++next) {
                    labelRemaining += rules[next].length;
                }

                if (labelRemaining < lineRemaining) {
                    high = mid;
                } else {
                    if (labelRemaining <= lineRemaining) {
                        return new String(data, lineStart, lineLength, StandardCharsets.UTF_8);
                    }

                    low = lineEnd + 1;
                }
            }
        }

        // Reached when the range empties without an exact match.
        return null;
    }

    // Piecewise linear lookup by magnitude; scales linearly past the last point.
    public final static float interpolate(
        float x,
        float[] x_array,
        float[] y_array
    )
    {
        // The table covers non-negative inputs; the sign is split off and reapplied, so
        // interpolate(-x) equals -interpolate(x).
        float magnitude = Math.abs(x);

        float sign = Math.signum(x);

        // x_array must be sorted ascending for Arrays.binarySearch; a negative result encodes the
        // insertion point p as -p - 1.
        int which_index_x = Arrays.binarySearch(x_array,magnitude);

        if(which_index_x >= 0)
        {
            return sign * y_array[which_index_x];
        }
        else
        {
            int insertionPoint = -(which_index_x + 1);

            // Past the last point the result follows the line from the origin through that point:
            // with points {1,2} to {10,20}, x = 4 gives 20 / 2 * 4 = 40; a last x of 0 returns 0
            // instead of dividing by zero.
            if( insertionPoint - 1 >= x_array.length - 1 )
            {

                float upper_bound = x_array[x_array.length - 1];
                float right_most = y_array[x_array.length - 1];

                if( upper_bound == 0.0f )
                {
                    return 0.0f;
                }
                else 
                {
                    return right_most / upper_bound * x;
                }
            }
            else
            {
                float x0;
                float x1;
                float y0;
                float y1;

                // Below the first point the segment starts at the origin (0, 0).
                if( insertionPoint - 1 == -1 )
                {
                    x0 = 0.0f;
                    y0 = 0.0f;
                    x1 = x_array[0];
                    y1 = y_array[0];
                }
                else 
                {
                    x0 = x_array[insertionPoint - 1];
                    y0 = y_array[insertionPoint - 1];
                    x1 = x_array[insertionPoint];
                    y1 = y_array[insertionPoint];
                }

                float coefficient;

                // Equal neighbouring x values would divide by zero, so the lower y is used.
                if( x0 == x1 )
                {
                    coefficient = 0.0f;
                }
                else 
                {
                    coefficient = (magnitude - x0) / (x1 - x0);
                }

                // Example: x = -1.5 with points {1,2} to {10,20} gives insertion point 1 and
                // coefficient 0.5, and returns -(10 + 10 * 0.5) = -15.
                return sign * (
                    y0 + (y1 - y0) * Math.max(
                        0.0f,Math.min(1.0f,coefficient)
                    )
                );
            }
        }
    }

    public static void applyEdgeToEdge(
        View content, 
        boolean noPadding,
        boolean noStatusBarDrawing,
        boolean includeInsets
    )
    {
        // Below API 35 the call does nothing.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ) 
        {
            EdgeToEdgeSettings insetsConfig = new EdgeToEdgeSettings();
            insetsConfig.includeInsets = includeInsets;
            insetsConfig.noPadding = noPadding;
            insetsConfig.noStatusBarDrawing = noStatusBarDrawing;
            // The store-store fence keeps the three field writes from being reordered after the
            // settings object is passed on.
            VarHandle.storeStoreFence();
            ViewCompat.apply(content, insetsConfig);
        }

        return;
    }

    // Bits 2, 4 and 8 of flags select the default for the corresponding argument.
    public static void applyEdgeToEdgeDefaults(
        View targetView,
        boolean includeAppBarInsets,
        boolean includePaddingInsets,
        int flags
    )
    {
        // Example: flags 6 forces both booleans true and, with bit 8 clear, includeInsets is true;
        // flags 8 keeps both arguments as given and makes includeInsets false.
        boolean appBarInsets = (flags & 2) != 0 ? true : includeAppBarInsets;
        boolean paddingInsets = (flags & 4) != 0 ? true : includePaddingInsets;
        boolean insets = (flags & 8) == 0;

        // By position, appBarInsets goes to noPadding and paddingInsets to noStatusBarDrawing.
        applyEdgeToEdge(targetView, appBarInsets, paddingInsets, insets);
    }

    public static void configureWindowInsets(Window window) {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ) 
        {
            // Light status-bar appearance asks the system for dark status-bar icons, suited to a
            // light background behind them.
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
        }

        return;
    }
    
    @Override
    public boolean equals(Object o) {
        // Kind 2 (END) compares by identity, and other kinds fall back to Object.equals, which is
        // identity as well, so both paths agree.
        switch(kind) {
            case 2: {
                return o == this ? true : false;
            }
            default: {
                return super.equals(o);
            }
        }
    }

    @Override
    public int hashCode() {
        // END hashes to the constant -1; identical objects still get equal hashes, so equals and
        // hashCode stay consistent.
        switch(kind) {
            case 2: {
                return -1;
            }
            default: {
                return super.hashCode();
            }
        }
    }

    @Override 
    public Object provide() 
    {
        // A new empty list on each call, so callers never share one.
        return new ArrayList();
    }

    @Override
    public String toString() {
        // None of the four constants has kind 9 or 12, so they print Object's default form; only
        // instances built with those kinds get these labels.
        switch(kind) {
            case 9: {
                return "Arrangement#Center";
            }

            case 12: {
                return "Empty";
            }

            default: {
                return super.toString();
            }
        }
    }


}
