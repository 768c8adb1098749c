/*
 * Coroutine scope that routes job exceptions to Checks.handleException with its context, and
 * always reports them as handled by returning true.
 */
package unnamed;

public class ExceptionHandlingScope extends ScopedCoroutine {
    public ExceptionHandlingScope(ScopeContext context, boolean absorbException) {
        super(context, absorbException);
    }

    @Override
    public final boolean handleJobException(final Throwable exception) {
        Checks.handleException(this.context, exception);
        return true;
    }
}
