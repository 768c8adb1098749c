package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler that battery polls run on. */
public final class BatteryPollingScheduler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
