/*
 * Suspender built on nc2, whose invokeSuspend passes the context to y and returns that result
 * unchanged.
 */
package unnamed;

public final class AwaitableJob extends nc2 implements Suspender {
    @Override
    public final Object invokeSuspend(SuspendContext context) {
        Object result = y(context);
        return result;
    }

    public AwaitableJob(boolean forceInline) {
        super(forceInline);
    }
}
