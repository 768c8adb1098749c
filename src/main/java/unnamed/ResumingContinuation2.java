package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds resume state for FirmwareMigration.resolve: label records where execution stopped and
 * result holds the value it resumes with.
 */
public final class ResumingContinuation2 extends ContinuationImpl {
    public final FirmwareMigration migration;
    public int label;
    public Object result;

    public ResumingContinuation2(FirmwareMigration firmwareMigration, ContinuationImpl continuation) {
        super(continuation);
        this.migration = firmwareMigration;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so execute can read the resumed value.
        this.result = obj;
        // flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.migration.resolve(this);
    }
}
