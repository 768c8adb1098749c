/*
 * Keeps one process-wide limiter that compares the number of entries in /proc/self/fd with maxFds
 * and caches the result in limitReached. getInstance builds the limiter lazily under the class
 * lock. isFdLimitReached refreshes the cached flag only on every 50th qualifying call.
 */
package unnamed;

import java.io.File;
import java.lang.invoke.VarHandle;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FileDescriptorLimiter {

    public static final File fdDirectory = new File("/proc/self/fd");

    public static volatile FileDescriptorLimiter instance;

    public int checkCounter;
    public boolean limitReached;

    public int maxFds;

    /**
     * Double-checked creation: the volatile field and the store-store fence make the new
     * instance's fields visible before its reference is published.
     */
    public static FileDescriptorLimiter getInstance() {
        if (FileDescriptorLimiter.instance == null) {
            synchronized (FileDescriptorLimiter.class) {
                if (FileDescriptorLimiter.instance == null) {
                    FileDescriptorLimiter instance = new FileDescriptorLimiter();
                    instance.limitReached = true;
                    new AtomicBoolean(false);
                    instance.maxFds = 20000;
                    VarHandle.storeStoreFence();
                    FileDescriptorLimiter.instance = instance;
                }
            }
        }
        return FileDescriptorLimiter.instance;
    }

    public final boolean isFdLimitReached(int throughputKbps, int fileSizeMb, boolean usePrefetchCache, boolean isSalientSong) {
        // Only calls that use the prefetch cache, are not for a salient song and pass a
        // non-negative throughput and size consult the flag; all others return false.
        if (usePrefetchCache && (!isSalientSong && (throughputKbps >= 0 && fileSizeMb >= 0))) {
            boolean reached;
            synchronized (this) {
                checkCounter = checkCounter + 1;
                // The descriptor directory is only re-counted every 50 calls
                if (checkCounter >= 50) {
                    checkCounter = 0;
                    int numFiles = fdDirectory.list().length;
                    long limit = maxFds;
                    limitReached = (long) numFiles < limit;
                }

                reached = limitReached;
            }

            if (reached) {
                return true;
            }
        }

        return false;
    }
}
