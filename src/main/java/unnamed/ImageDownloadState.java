/*
 * Handles the end of an image download for a widget. It resets the per-URL downloading preference
 * to 0, drops the widget's cached entry, then sends a widget update broadcast.
 */
package unnamed;

import android.content.Context;

public final class ImageDownloadState implements DownloadCallback {
    public Context context;
    public String imageUrl;
    public WidgetState request;

    @Override
    public final void onResult(boolean downloading) {
        int i = ViennaConstants2.sessionCount;
        String imageUrl = this.imageUrl;
        BeatsWidgetUpdater beatsWidgetUpdater = AppState.lock;
        Context context = this.context;
        BeatsWidgetUpdater.putPrefInt(context, "IS_DOWNLOADING_IMAGE" + imageUrl, 0, 0);
        EndCallBinding endCallBinding = AppState.cache;
        WidgetState widgetState = this.request;
        // Both the cache clear and the broadcast are keyed by the widget's serial number.
        endCallBinding.clearEntry(widgetState.serialNumber);
        beatsWidgetUpdater.sendUpdateBroadcast(context, widgetState.serialNumber, false, ListeningMode2.NONE.ordinal());
    }
}
