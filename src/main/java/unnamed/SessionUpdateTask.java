/*
 * Keeps owner's active session in line with the SessionState found for it under SessionKey.key.
 * Stage 0 attaches a new ActiveSession when a state exists and no session is active. It detaches
 * and clears the current session when the state is gone, and otherwise leaves things unchanged.
 * Every other stage repeats the lookup and returns ChangeCounter.current. owner must be set before
 * invoke.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.lang.invoke.VarHandle;

public final class SessionUpdateTask implements Function0 {
    public final int stage;
    public PlaybackSessionController owner;

    public SessionUpdateTask(int stage) {
        this.stage = stage;
    }

    @Override
    public final Object invoke() {
        int stage = this.stage;
        PlaybackSessionController owner = this.owner;
        switch(stage) {
            case 0: {
                SessionState state = (SessionState)LazyFactory.lookup(owner, SessionKey.key);
                ActiveSession current = owner.activeSession;
                if (state == null) {
                    if (current != null) {
                        owner.detach(current);
                    }

                    owner.activeSession = null;
                } else if (current == null) {
                    // The new session gets callbacks aimed at owner and a stage-1 task for the
                    // same owner. It also gets owner's sink, enabled flag and size as they are at
                    // this moment.
                    TransferCallbacks callbacks = new TransferCallbacks(0);
                    callbacks.target = owner;
                    VarHandle.storeStoreFence();
                    SessionUpdateTask task = new SessionUpdateTask(1);
                    task.owner = owner;
                    VarHandle.storeStoreFence();

                    TrackSink port = owner.sink;
                    boolean enabled = owner.enabled;
                    float size = owner.size;
                    MotionDefaults defaults = MotionDefaultsHolder.defaults;
                    ActiveSession session = new ActiveSession();
                    session.sink = port;
                    session.enabled = enabled;
                    session.size = size;
                    session.callbacks = callbacks;
                    session.updateTask = task;
                    session.startTime = 0L;
                    session.listeners = new Listeners();
                    owner.attach(session);
                    owner.activeSession = session;
                }

                return Unit.INSTANCE;
            }
            default: {
                SessionState state = (SessionState)LazyFactory.lookup(owner, SessionKey.key);
                // The looked-up state is not used; only the lookup call and ChangeCounter.current
                // matter here.
                return ChangeCounter.current;
            }
        }
    }
}
