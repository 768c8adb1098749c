/*
 * Clock whose position advances with elapsed real time while started, scaled by the playback
 * speed. The position is the last stored value plus the time since startRealtimeMs. Changing the
 * speed while running first folds the elapsed time into positionMs, so earlier time keeps the old
 * rate. The clock and speedParams must be set before getPosition runs on a started clock.
 */
package unnamed;

import android.os.SystemClock;

public final class PlaybackClock implements PositionClock {
    public TimeSource clock;
    public boolean started;
    public long positionMs;
    public long startRealtimeMs;
    public PlaybackSpeed speedParams;

    @Override
    public final void setPlaybackParameters(PlaybackSpeed playbackParameters) {
        if (started) {
            resetPosition(getPosition());
        }
        this.speedParams = playbackParameters;
    }

    @Override
    public final long getPosition() {
        long position = this.positionMs;
        if (!started) {
            return position;
        }
        this.clock.getClass();
        long elapsed = SystemClock.elapsedRealtime() - this.startRealtimeMs;
        PlaybackSpeed playbackParameters = this.speedParams;
        // At speed 1.0 the elapsed milliseconds go through msToUs. At any other speed they are
        // multiplied by scaledSpeed. For example, 500 ms elapsed at speed 1.0 adds msToUs(500).
        return (playbackParameters.speed == 1.0f ? BrowserConstants.msToUs(elapsed) : elapsed * playbackParameters.scaledSpeed) + position;
    }

    public final void resetPosition(long j) {
        this.positionMs = j;
        // When stopped, only the stored position changes. When running, the time base also
        // restarts so that elapsed time counts from this reset.
        if (this.started) {
            this.clock.getClass();
            this.startRealtimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final PlaybackSpeed getPlaybackParameters() {
        return this.speedParams;
    }

    public final void start() {
        // Repeated calls keep the original time base.
        if (!started) {
            this.clock.getClass();
            this.startRealtimeMs = SystemClock.elapsedRealtime();
            started = true;
        }
    }
}
