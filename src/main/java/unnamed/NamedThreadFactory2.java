/*
 * Creates threads named with a prefix chosen by useWorkManagerPrefix plus a shared counter, for
 * example WM.task-1, then WM.task-2.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public AtomicInteger threadCounter;
    public boolean useWorkManagerPrefix;

    @Override
    public final Thread newThread(Runnable runnable) {
        Objects.requireNonNull(runnable);
        String prefix;
        if (this.useWorkManagerPrefix) {
            prefix = "WM.task-";
        } else {
            prefix = "androidx.work-";
        }

        // incrementAndGet gives concurrent calls distinct numbers. A counter starting at 0 yields
        // 1 first.
        int count = this.threadCounter.incrementAndGet();
        return new Thread(runnable, prefix + count);
    }
}
