/*
 * Holds process-wide state in static fields: mode-change flags and pending values, widget flags,
 * one shared widget updater, two main-looper handlers, and one binding object with six maps that
 * is created when the class initializes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import java.lang.invoke.VarHandle;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AppState {
    public static Integer pendingAncMode = null;
    public static WidgetState widgetState = null;
    public static int connectionState = ListeningMode2.NONE.ordinal();
    public static int modeChangeWidgetType = 0;
    public static boolean modeChangePending = false;
    public static Timer modeTimer = null;
    public static TimerTask modeTask = null;
    public static final BeatsWidgetUpdater widgetUpdater = new BeatsWidgetUpdater();
    /**
     * lock and updater are aliases of widgetUpdater: all three name one object, so synchronizing
     * on lock and calling through updater act on the same instance.
     */
    public static final BeatsWidgetUpdater lock = widgetUpdater;
    public static final BeatsWidgetUpdater updater = widgetUpdater;
    public static final EndCallBinding endCallBinding;
    public static final EndCallBinding serialBinding;
    public static final EndCallBinding cache;
    public static boolean pendingMultiline = false;
    public static boolean hrClickedOnWidget = false;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both handlers are bound to the main looper, so anything posted through either runs on the
     * main thread.
     */
    public static final Handler delayedHandler = new Handler(Looper.getMainLooper());
    static {
        String tag = AppState.class.getSimpleName();
        String logTag = "vienna_".concat(tag);
        ArrayMap firstMap = new ArrayMap();
        ArrayMap secondMap = new ArrayMap();
        ArrayMap thirdMap = new ArrayMap();
        ArrayMap fourthMap = new ArrayMap();
        ArrayMap fifthMap = new ArrayMap();
        ArrayMap sixthMap = new ArrayMap();
        // A single EndCallBinding gets six new empty maps and is then published to three fields,
        // so endCallBinding, serialBinding and cache share the same maps and a change made through
        // one is visible through the others.
        EndCallBinding binding = new EndCallBinding(11);
        binding.first = firstMap;
        binding.second = secondMap;
        binding.third = thirdMap;
        binding.fourth = fourthMap;
        binding.fifth = fifthMap;
        binding.sixth = sixthMap;
        VarHandle.storeStoreFence();
        endCallBinding = binding;
        serialBinding = binding;
        cache = binding;
    }
}
