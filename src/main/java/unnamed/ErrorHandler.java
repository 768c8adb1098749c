/*
 * Callback that receives a failure with its execution context and may rethrow.
 */
package unnamed;

public interface ErrorHandler extends Resolvable {
   void onError(ExecutionContext context, Throwable throwable) throws Throwable;
}
