package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * R8 gave this name to a merged class with several roles. The role here is the device-state
 * subscription the connection monitor's createHelper makes: each state the source emits that the
 * callback accepts goes to the registered listener on the main thread; the other roles join with
 * their callers.
 */
public class AdapterHelper {
    /** The states this subscription follows. */
    public final Flow source;
    /** Decides which states reach the listener: it returns Boolean.TRUE for those; null lets every state through. */
    public Function1 callback;

    /** The same as callback, under the name the flow's collector reads. */
    public final Function1 getFilter() {
        return callback;
    }
    /** The running collection between register and unregister. */
    public Job job;

    public AdapterHelper(Flow source) {
        this.source = source;
    }

    public final void register(ResultListener listener) {
        Function2 deliver = (state, continuation) -> {
            if (callback == null || Boolean.TRUE.equals(callback.invoke(state))) {
                listener.onResult(state);
            }
            return Unit.INSTANCE;
        };
        job = FlowKt.launchIn(FlowKt.onEach(source, deliver), CoroutineScopeKt.MainScope());
    }

    /** The same as unregister, under the name the welcome screen uses when it pauses. */
    public final void cancel() {
        unregister();
    }

    /** The same as unregister, under the name the connect guide's presenter uses. */
    public final void dispose() {
        unregister();
    }

    public final void unregister() {
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
            this.job = null;
        }
    }
}
