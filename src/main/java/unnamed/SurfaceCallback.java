/*
 * Relays surface events to the owning VideoRenderer. A ready surface is posted to the poster's
 * handler and flagged as notified, a lost surface updates frame counters, and released frames
 * reach the frame listener if one is set.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import java.lang.invoke.VarHandle;

public final class SurfaceCallback implements SurfaceListener {
    public VideoRenderer owner;

    @Override
    public final void onSurfaceInfo(SurfaceInfo s) {}

    @Override
    public final void onSurfaceReady() {
        VideoRenderer r = owner;
        Surface surface = r.surface;
        if (surface != null) {
            HandlerPoster p = r.poster;
            Handler h = p.handler;
            // Without a handler nothing is posted, yet surfaceNotified is still set to true.
            if (h != null) {
                SystemClock.elapsedRealtime();
                TaskRunnable2 m = new TaskRunnable2(20);
                m.payload = p;
                m.argument = surface;
                VarHandle.storeStoreFence();
                h.post(m);
            }
            r.surfaceNotified = true;
        }
    }

    @Override
    public final void onSurfaceLost() {
        VideoRenderer r = owner;
        // Counters change only while the renderer holds a surface.
        if (r.surface != null) {
            r.updateFrameCounters(0, 1);
        }
    }

    @Override
    public final void onFrameReleased() {
        VideoRenderer r = owner;
        FrameListener s = r.frameListener;
        if (s != null) {
            s.onFrame();
        }
    }
}
