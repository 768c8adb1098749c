package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

/**
 * R8 merged several completion handlers under this name; kind 9 is BeatsRemoteViewModel's: when
 * the session task ends, the job it was launched under is cancelled, so nothing else runs in that
 * scope. Kinds 23 to 29 are the notification handler's per-device jobs (AddressSyncJob,
 * DeviceWatchJob, ...): their end only needs noting, nothing is done.
 */
public final class JobCompletionHandler implements Function1<Throwable, Unit> {
    public final int kind;
    public Job job;

    public JobCompletionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (kind == 9) {
            job.cancel(null);
        }
        return Unit.INSTANCE;
    }
}
