package unnamed;

import android.content.Context;
import android.media.AudioManager;
import kotlin.jvm.functions.Function0;

/**
 * The device's mute button: flips the phone's microphone mute (the call's mute), then runs
 * onDone.
 */
public final class MuteToggle {
    public final AudioManager manager;
    public final Context context;

    public MuteToggle(AudioManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public final void execute(Function0 onDone) {
        this.manager.setMicrophoneMute(!this.manager.isMicrophoneMute());
        onDone.invoke();
    }
}
