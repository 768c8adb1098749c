/*
 * A broadcast receiver that reacts only to the REFRESH_IMAGES_AFTER_DOWNLOAD action. It reads a
 * RoutingState extra and passes it to refreshListener, which must be set before such a broadcast
 * arrives.
 */
package unnamed;

import android.os.Build;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ImageRefreshReceiver extends BroadcastReceiver {
    public static final int INITIAL_VALUE;
    public TourEventListener refreshListener;

    static {
        INITIAL_VALUE = 0;
        "vienna_".concat(ImageRefreshReceiver.class.getSimpleName());
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        if (intent != null) {
            intent.getAction();
        }

        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.apple.vienna.REFRESH_IMAGES_AFTER_DOWNLOAD")) {
            // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used. Older releases
            // use the untyped one, which API 33 deprecates.
            RoutingState data = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? intent.getParcelableExtra("refresh_images_after_download_data_key", RoutingState.class)
                    : intent.getParcelableExtra("refresh_images_after_download_data_key");
            Objects.toString(data);
            // An intent without this extra is ignored.
            if (data != null) {
                refreshListener.onTourEvent(data);
            }
        }
    }
}
