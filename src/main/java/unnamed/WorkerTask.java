/*
 * A Callable whose behavior is chosen by kind. Kind 0 returns true when the worker's record should
 * not run now, either because its state is not ENQUEUED or because it is periodic or has run
 * attempts and nextRunTime is still ahead; otherwise it returns false. Other kinds move ENQUEUED
 * work to RUNNING, run a TagQueryCallback for the work id through QueryHelper.perform, set the
 * stop reason to -256 and return true. They return false if the work was not ENQUEUED.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.concurrent.Callable;

public final class WorkerTask implements Callable {
    public final int kind;
    public SuspendOwner worker;

    public WorkerTask(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                final WorkDatabase2 database = this.worker.database;
                final String workId = this.worker.workId;
                // Nothing changes unless the stored state is ENQUEUED, so work in any other state
                // is left alone.
                if (database.getState(workId) == WorkState.ENQUEUED) {
                    database.setState(WorkState.RUNNING, workId);
                    final LockProvider lockProvider = database.lockProvider;
                    final TagQueryCallback tagQueryCallback = new TagQueryCallback(25);
                    tagQueryCallback.argument = workId;
                    VarHandle.storeStoreFence();
                    ((Number) QueryHelper.perform(lockProvider, false, true, tagQueryCallback)).intValue();
                    database.setStopReason(-256, workId);
                    return true;
                }
                return false;
            }
            case 0: {
                final WorkInfoRecord record = this.worker.record;
                if (record.state != WorkState.ENQUEUED) {
                    final LogTag logTag = LogTag.get();
                    final int tagId = LogTags.id;
                    logTag.getClass();
                    return true;
                }
                // For example, a record with runAttemptCount 2 and a nextRunTime one minute ahead
                // returns true, while a first attempt of one-off work returns false.
                if ((record.isPeriodic() || (record.state == WorkState.ENQUEUED && record.runAttemptCount > 0)) && System.currentTimeMillis() < record.nextRunTime()) {
                    final LogTag logTag2 = LogTag.get();
                    final int tagId2 = LogTags.id;
                    logTag2.getClass();
                    return true;
                }
                return false;
            }
        }
    }
}
