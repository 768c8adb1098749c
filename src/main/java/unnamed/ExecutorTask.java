package unnamed;

import android.media.AudioManager;

import com.apple.vienna.v4.interaction.system.services.MuteStateService;

/**
 * MuteStateService's mute task (kind 9), run on the service's background thread: toggles the
 * microphone, then posts the service's stop for this start.
 */
public final class ExecutorTask implements Runnable {
    public final int kind;
    public AudioManager manager;
    public MuteStateService service;
    public int serviceId;

    public ExecutorTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        MuteStateAction done = new MuteStateAction();
        done.service = this.service;
        done.state = this.serviceId;
        new MuteToggle(this.manager, this.service).execute(done);
    }
}
