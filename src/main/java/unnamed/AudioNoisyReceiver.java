/*
 * Reacts to the platform's audio-becoming-noisy broadcast by wrapping itself in a task and posting
 * that task to the dispatcher, so the work runs wherever the dispatcher executes it rather than
 * inside onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.invoke.VarHandle;

public final class AudioNoisyReceiver extends BroadcastReceiver {
    public final StateLatch store;
    public final EventDispatcher dispatcher;
    public final PreviewSurfaceCallback callback;

    public AudioNoisyReceiver(StateLatch logger, EventDispatcher uiDispatcher, PreviewSurfaceCallback callback) {
        this.store = logger;
        this.dispatcher = uiDispatcher;
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The constant comes first, so a null action compares false instead of throwing; every
        // other action is ignored.
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            CodecTask task = new CodecTask(11);
            task.target = this;
            VarHandle.storeStoreFence();
            dispatcher.post(task);
        }
    }
}
