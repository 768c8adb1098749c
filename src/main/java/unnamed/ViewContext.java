package unnamed;

import android.content.Context;

/**
 * The context that BeatsBudService's helpers start screens from: the system Bluetooth settings
 * after a failed connect, the add-device screens from the BLE scan, Settings after a connect.
 */
public final class ViewContext {
    public Context context;
}
