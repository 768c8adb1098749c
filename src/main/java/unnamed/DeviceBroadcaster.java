package unnamed;

import android.content.Context;

/** Sends the app's in-process device broadcasts from the context it holds. */
public final class DeviceBroadcaster {
    public Context context;
}
