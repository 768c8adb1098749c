/*
 * Executor whose dispatch target is fixed at construction by an integer mode.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class MultiModeExecutor implements Executor {
    /**
     * Any value other than 0, 1 or 2 runs tasks inline on the caller's thread, so they finish
     * before execute returns.
     */
    public final int mode;

    public MultiModeExecutor(int i) {
        this.mode = i;
    }

    // 0: new thread, 1: shared scheduler, 2: main-thread handler, otherwise inline.
    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                // Each task gets its own new, unpooled thread.
                new Thread(runnable).start();
                return;
            case 1:
                TaskScheduler.SHARED.submit(runnable);
                return;
            case 2:
                HandlerProvider.mainHandler().post(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
