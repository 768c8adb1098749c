/*
 * Loading target that reports a preset width and height as its size. When a resource is ready, it
 * keeps the resource as a Bitmap and posts message 1, carrying itself, to a Handler. Start, stop,
 * destroy and failure callbacks do nothing, and clearing drops the kept bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class BitmapTarget implements Callback2 {
    public int width;

    public int height;

    public Request2 request;

    public Handler handler;

    public int retryCount;

    public long deliveryTimeMillis;

    public Bitmap bitmap;

        @Override
        public Request2 getRequest() {
            return request;
        }

        @Override
        public void removeSizeCallback(SizeCallback callback) {

        }

        @Override
        public void getSize(SizeCallback callback) {
            // Answers at once with the stored values, so width and height must be set before a
            // request asks for the size.
            callback.onSizeReady(width, height);
        }

        @Override
        public void setRequest(Request2 request) {
            this.request = request;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onLoadStarted(Drawable placeholder) {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {

        }

        @Override
        public void onResourceReady(Object resource, ResultCallback4 transition) {
            // The resource must be a Bitmap, or the cast throws ClassCastException.
            bitmap = (Bitmap) resource;
            Handler handler = this.handler;
            // handler must be set before delivery. The message is scheduled on the uptimeMillis
            // clock at deliveryTimeMillis, and a time already past is delivered as soon as the
            // handler can.
            handler.sendMessageAtTime(handler.obtainMessage(1, this), deliveryTimeMillis);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            bitmap = null;

        }

        @Override
        public void onDestroy() {

        }
}
