/*
 * STAND-IN for the Play libraries' internal logger: writes its messages to android.util.Log
 * under its tag.
 */
package unnamed;

import android.util.Log;

public final class Logger4 {
    public final String tag;
    public final int level;

    public Logger4(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public static void log(Object tag, String format, Object[] args) {
        Log.e(String.valueOf(tag), String.format(format, args));
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void warn(String message) {
        Log.w(tag, message);
    }

    public void error(Throwable error, String message) {
        Log.e(tag, message, error);
    }
}
