/*
 * Runs each task by posting it to handler, which must be assigned before execute is called. Kind 0
 * posts and ignores the result. Every other kind rejects a null runnable, and throws
 * RejectedExecutionException when post returns false.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public Handler handler;
    public final int kind;

    public HandlerExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                this.handler.post(runnable);
                return;
            default:
                Handler handler = this.handler;
                runnable.getClass();
                // Handler.post returns false when the message could not be queued, for example
                // while its looper is quitting.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
        }
    }
}
