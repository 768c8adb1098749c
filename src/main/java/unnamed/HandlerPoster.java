/*
 * Passes work to an Android Handler: each method builds a runnable that carries this poster and
 * its argument and posts it, and does nothing when handler is null.
 */
package unnamed;

import android.os.Handler;

import java.lang.invoke.VarHandle;

public final class HandlerPoster {
    public Handler handler;
    public PreviewSurfaceCallback previewCallback;

    public void postEvent(final LockedObject event) {
        // briefly takes the event's lock before posting
        synchronized (event) {
        }
        // The handler is read once into a local, so the null check and the post use the same one.
        Handler targetHandler = handler;
        if (targetHandler != null) {
            DispatchRunnable runnable = new DispatchRunnable(6);
            runnable.receiver = this;
            runnable.argument = event;
            // Keeps the receiver and argument writes ordered before the runnable is published.
            VarHandle.storeStoreFence();
            targetHandler.post(runnable);
        }
    }

    public void postMessage(SurfaceInfo message) {
        Handler targetHandler = handler;
        if (targetHandler != null) {
            TaskRunnable runnable = new TaskRunnable(19);
            runnable.receiver = this;
            runnable.argument = message;
            VarHandle.storeStoreFence();
            targetHandler.post(runnable);
        }
    }
}
