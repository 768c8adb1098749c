/*
 * A Function0 whose fixed kind picks what invoke returns, read from playerState, which must be
 * assigned before invoke since it is dereferenced without a check. Kind 0 returns a Boolean test;
 * every other kind returns state.computeResult().
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ConditionalCheck implements Function0 {
    public PlayerState playerState;
    public final int kind;

    public ConditionalCheck(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        PlayerState state = this.playerState;
        switch (kind) {
            case 0:
                // True if any one holds: the target value differs from the current state, the
                // clock's start time is anything but Long.MIN_VALUE, or seeking holds true.
                if (!Intrinsics.areEqual(state.targetState.getValue(), state.getCurrentState()) || state.clock.getStartTime() != Long.MIN_VALUE || ((Boolean) state.seeking.getValue()).booleanValue()) {
                    return true;
                }
                return false;
            default:
                return state.computeResult();
        }
    }
}
