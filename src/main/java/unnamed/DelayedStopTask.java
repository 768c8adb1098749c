package unnamed;

import com.apple.vienna.v4.interaction.system.services.MuteStateService;

/**
 * MuteStateService's stop (kind 0: ten seconds after the latest start; kind 1: at once, or when the
 * mute task is done): stops the service if serviceId is still its latest start.
 */
public final class DelayedStopTask implements Runnable {
    public final int kind;
    public MuteStateService service;
    public int serviceId;

    public DelayedStopTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.service.stopSelf(this.serviceId);
    }
}
