/*
 * Ties lifecycle events to coroutine work and a pause flag. Creation launches a coroutine. Start
 * opens the latch held by followingLogin while it is closed and clears the pause flag. Stop sets
 * the pause flag again, and destroy cancels the object held in recomposer. A start that follows a
 * stop therefore lets paused frame work continue.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import java.util.ArrayList;

public final class LifecycleObserverImpl implements LifecycleStateObserver {
    public CoroutineScope scope;
    public ChoreographerFrameCallback followingLogin;
    public ProfileSource2 recomposer;
    public Ref.ObjectRef durationScaleRef;

    @Override
    public void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        PendingContinuation pending = null;
        switch (event) {
            case ON_CREATE:
                // UNDISPATCHED runs the coroutine immediately on the calling thread up to its
                // first suspension, so its first steps execute inside this callback.
                CoroutineLauncher.launch(this.scope, null, StartMode.UNDISPATCHED,
                        new SuspendBlock(durationScaleRef, this.recomposer, source, this, null, 21), 1);
                return;
            case ON_START:
                {
                    ChoreographerFrameCallback clock = this.followingLogin;
                    if (clock != null) {
                        StateLatch latch = (StateLatch) clock.latch;
                        synchronized (latch.lock) {
                            boolean isOpen;
                            // The outer block already holds latch.lock, so this synchronized on
                            // the same lock simply re-enters it.
                            synchronized (latch.lock) {
                                isOpen = latch.isOpen;
                            }
                            if (!isOpen) {
                                // The waiting list and the spare list swap roles: current waiters
                                // are taken out for resuming, the spare becomes the live list, and
                                // the drained list is cleared to serve as the next spare. Each
                                // waiter is resumed with Unit while latch.lock is still held.
                                ArrayList awaiters = (ArrayList) latch.awaiters;
                                latch.awaiters = (ArrayList) latch.spareList;
                                latch.spareList = awaiters;
                                latch.isOpen = true;
                                int size = awaiters.size();
                                for (int index = 0; index < size; index++) {
                                    ((ContinuationCallback) awaiters.get(index)).resumeWith(Unit.INSTANCE);
                                }
                                awaiters.clear();
                            }
                        }
                    }
                    ProfileSource2 recomposer = this.recomposer;
                    synchronized (recomposer.stateLock) {
                        if (recomposer.frameClockPaused) {
                            recomposer.frameClockPaused = false;
                            // Only a change from paused to running derives a continuation; a start
                            // while already running leaves pending null.
                            pending = recomposer.deriveStateLocked();
                        }
                    }
                    // The continuation is resumed after stateLock is released, so the resumed code
                    // does not run while that lock is held.
                    if (pending != null) {
                        Unit unit = Unit.INSTANCE;
                        ((ResumableContinuation) pending).resumeWith(unit);
                    }
                    break;
                }
            case ON_STOP:
                {
                    ProfileSource2 recomposer = this.recomposer;
                    synchronized (recomposer.stateLock) {
                        recomposer.frameClockPaused = true;
                    }
                    return;
                }
            case ON_DESTROY:
                this.recomposer.cancel();
                return;
            case ON_PAUSE:
            case ON_RESUME:
            // Pause, resume and any-event need no action here.
            case ON_ANY:
                break;
            default:
                Logger3.noWhenBranchMatched();
                return;
        }
    }

}
