/*
 * Frame-time callback that turns an absolute timestamp into play time for a PlayerControl; it does
 * nothing while seeking.
 */
package unnamed;

import kotlin.Unit;

public final class PlaybackTimeUpdater implements UnaryFunction {
    public PlayerControl player;
    public float speed;

    @Override
    public final Object applyTime(Object obj) {
        PlayerControl control = this.player;
        float speed = this.speed;
        long longValue = (Long) obj;

        if (!control.isSeeking()) {
            LongState startTime = control.startTimeState;
            // Long.MIN_VALUE marks an unset start, so the first frame becomes time zero and sets
            // running to true.
            if (startTime.get() == Long.MIN_VALUE) {
                startTime.set(longValue);
                control.state.running.setValue(Boolean.TRUE);
            }
            long playTime = longValue - startTime.get();
            if (speed != 0.0f) {
                // Scales elapsed time by speed: 1000 at speed 2 gives 500. At speed zero it stays
                // unscaled and updatePlayTime is told so.
                playTime = Utils.roundToLong((double) playTime / speed);
            }
            if (control.parent == null) {
                control.playTimeState.set(playTime);
            }
            control.updatePlayTime(playTime, speed == 0.0f);
        }
        return Unit.INSTANCE;
    }
}
