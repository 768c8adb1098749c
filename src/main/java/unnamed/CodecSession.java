/*
 * Drives a MediaCodec in asynchronous mode: the constructor builds a callback state holding a
 * handler thread, index stores and input and output queues, configureAndStart registers that state
 * as the codec callback and starts the codec, and shutdown stops and releases it. Input and
 * parameters go through a separate controller object, while output release and scaling go straight
 * to the codec. codecState moves from 0 (created) to 1 (started) to 2 (shut down). isSameItem
 * reads the same fields instead as two lists and an offset.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;

import java.lang.invoke.VarHandle;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;

public final class CodecSession {

    public Object codec;
    public Object state;
    public Object codecController;
    public Object loudnessSession;
    public int codecState;
    /**
     * Guards release so a second shutdown call does not release the codec again.
     */
    public boolean released;

    public CodecSession(MediaCodec mediaCodec, HandlerThread handlerThread, EventSink codecOperationManager, ViewGroupHelper loudnessCodecControllerHelper) {
        this.codec = mediaCodec;
        CodecCallbackState codecCallbackState = new CodecCallbackState();
        codecCallbackState.lock = new Object();
        codecCallbackState.callbackThread = handlerThread;
        codecCallbackState.inputIndices = new PrefetchPositionStore();
        codecCallbackState.outputIndices = new PrefetchPositionStore();
        codecCallbackState.inputQueue = new ArrayDeque<>();
        codecCallbackState.outputQueue = new ArrayDeque<>();
        // The fence publishes the fully built callback state, so another thread that reads the
        // field sees its fields already set.
        VarHandle.storeStoreFence();
        this.state = codecCallbackState;
        this.codecController = codecOperationManager;
        this.loudnessSession = loudnessCodecControllerHelper;
        this.codecState = 0;
    }

    public static void configureAndStart(
            CodecSession session,
            MediaFormat format,
            Surface surface,
            MediaCrypto crypto,
            int flags) {
        CodecCallbackState state = (CodecCallbackState) session.state;
        MediaCodec codec = (MediaCodec) session.codec;
        HandlerThread callbackThread = state.callbackThread;
        // A handler already set means this state was started once, so a second call fails here.
        StateChecks.checkState(state.handler == null);
        callbackThread.start();
        Handler callbackHandler = new Handler(callbackThread.getLooper());
        // The callback is registered before configure, as asynchronous mode requires, and it runs
        // on the new thread's looper.
        codec.setCallback(state, callbackHandler);
        state.handler = callbackHandler;
        Trace.beginSection("configureCodec");
        codec.configure(format, surface, crypto, flags);
        Trace.endSection();
        ((EventSink) session.codecController).start();
        Trace.beginSection("startCodec");
        codec.start();
        Trace.endSection();
        // On API 35 and up the codec is added to the loudness helper's set when no controller is
        // pending or the controller accepted it; checkState fails if the set already held it.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewGroupHelper loudnessSession = (ViewGroupHelper) session.loudnessSession;
            if (loudnessSession != null) {
                LoudnessCodecController controller = (LoudnessCodecController) loudnessSession.pending;
                if (controller == null || controller.addMediaCodec(codec)) {
                    boolean changed = ((HashSet) loudnessSession.delegate).add(codec);
                    StateChecks.checkState(changed);
                }
            }
        }
        session.codecState = 1;
    }

    /**
     * For example trackTypeName(2, "T:") gives "T:Video" and trackTypeName(3, "T:") gives
     * "T:Unknown(3)".
     */
    public static String trackTypeName(int trackType, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        if (trackType == 1) {
            builder.append("Audio");
        } else if (trackType == 2) {
            builder.append("Video");
        } else {
            builder.append("Unknown(");
            builder.append(trackType);
            builder.append(")");
        }
        return builder.toString();
    }

    /**
     * Positions in both lists are shifted by codecState: with offset 2, old position 0 and new
     * position 1 compare old items[2] with new items[3].
     */
    public final boolean isSameItem(int oldItemPosition, int newItemPosition) {
        TrackList oldList = (TrackList) this.state;
        int offset = this.codecState;
        ElementKeyed oldSnapshot = (ElementKeyed) oldList.items[oldItemPosition + offset];
        TrackList newList = (TrackList) this.codecController;
        ElementKeyed newSnapshot = (ElementKeyed) newList.items[offset + newItemPosition];
        // Items match when equal or when both are of the same class.
        return RuntimeChecks.areEqual(oldSnapshot, newSnapshot) || oldSnapshot.getClass() == newSnapshot.getClass();
    }

    /**
     * After a flush in asynchronous mode the codec must be started again, so start is called last.
     * The pending flush is counted under the lock before task 9 is posted, and the handler runs
     * that task after any callbacks already queued on its thread.
     */
    public final void flushCodec() {
        ((EventSink) this.codecController).flush();
        ((MediaCodec) this.codec).flush();
        CodecCallbackState state = (CodecCallbackState) this.state;
        synchronized (state.lock) {
            state.pendingFlushes++;
            Handler handler = state.handler;
            String info = SystemInfo.description;
            CodecTask task = new CodecTask(9);
            task.target = state;
            VarHandle.storeStoreFence();
            handler.post(task);
        }
        ((MediaCodec) this.codec).start();
    }

    public final void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((EventSink) this.codecController).writeEvent(index, size, presentationTimeUs, flags);
    }

    public final void shutdown() {
        try {
            // The controller and callback thread are stopped only when the codec was started;
            // codecState becomes 2 either way.
            if (this.codecState == 1) {
                ((EventSink) this.codecController).shutdown();
                CodecCallbackState state = (CodecCallbackState) this.state;
                synchronized (state.lock) {
                    state.isShutdown = true;
                    HandlerThread thread = state.callbackThread;
                    thread.quit();
                    state.discardPending();
                }
            }
            this.codecState = 2;
        } finally {
            // Because it sits in finally, the release runs even if stopping the controller or
            // thread throws.
            if (!this.released) {
                if (Build.VERSION.SDK_INT >= 35) {
                    ViewGroupHelper loudnessSession = (ViewGroupHelper) this.loudnessSession;
                    if (loudnessSession != null) {
                        MediaCodec mediaCodec = (MediaCodec) this.codec;
                        // removeMediaCodec is called only for a codec the set held, matching the
                        // add made at start.
                        if (((HashSet) loudnessSession.delegate).remove(mediaCodec)) {
                            LoudnessCodecController controller = (LoudnessCodecController) loudnessSession.pending;
                            if (controller != null) {
                                controller.removeMediaCodec(mediaCodec);
                            }
                        }
                    }
                }
                ((MediaCodec) this.codec).release();
                this.released = true;
            }
        }
    }

    /**
     * false drops the buffer without rendering it to the surface.
     */
    public final void releaseOutputBuffer(int index) {
        ((MediaCodec) this.codec).releaseOutputBuffer(index, false);
    }

    public final void setParameters(Bundle bundle) {
        ((EventSink) this.codecController).log(bundle);
    }

    public final void setVideoScalingMode(int mode) {
        ((MediaCodec) this.codec).setVideoScalingMode(mode);
    }

    public final void subscribeToVendorParameters(ArrayList arrayList) {
        ((MediaCodec) this.codec).subscribeToVendorParameters(arrayList);
    }

    public CodecSession() {}
}
