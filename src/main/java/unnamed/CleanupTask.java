/*
 * Runs one of three jobs chosen by kind and returns how long to wait before the next run. Kind 0
 * pings a connection, kind 1 scans a pool and closes at most one idle entry, and any other kind
 * invokes a stored Function0. Only the pool job can return something other than -1.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.jvm.functions.Function0;

public final class CleanupTask extends NamedTask {

    public final int kind;
    public final Object target;

    public CleanupTask(TaskPool taskPool, String namePrefix) {
        super(namePrefix, true);
        this.kind = 1;
        this.target = taskPool;
    }

    /**
     * kind 0 pings a connection, kind 1 cleans a pool, and any other kind runs target as a
     * Function0.
     */
    public CleanupTask(String s, Object obj, int i) {
        super(s, true);
        this.kind = i;
        this.target = obj;
    }

    // Returns the delay in nanoseconds until the next run, or -1 when none is needed
    @Override
    public long executeWork() {
        switch (this.kind) {
            case 0: {
                ChunkSource realConnection = (ChunkSource) this.target;
                realConnection.getClass();
                try {
                    // An IOException is passed to failConnection instead of escaping, and both
                    // outcomes return -1.
                    realConnection.writer.sendPing(2, 0, false);
                    return -1L;
                } catch (IOException iOException) {
                    realConnection.failConnection(iOException);
                    return -1L;
                }
            }
            case 1: {
                TaskPool taskPool = (TaskPool) this.target;
                long now = System.nanoTime();
                int idleCount = 0;
                int inUseCount = 0;
                PoolEntry connection = null;
                long longestIdle = Long.MIN_VALUE;
                // Each entry is read under its own lock. Among the entries with no active calls,
                // the one idle longest becomes the eviction candidate.
                for (PoolEntry connection2 : (ConcurrentLinkedQueue<PoolEntry>) taskPool.connections) {
                    connection2.getClass();
                    synchronized (connection2) {
                        if (taskPool.activeCallCount(connection2, now) > 0) {
                            inUseCount++;
                        } else {
                            idleCount++;
                            long idleDuration = now - connection2.idleAtNs;
                            if (idleDuration > longestIdle) {
                                connection = connection2;
                                longestIdle = idleDuration;
                            }
                        }
                    }
                }
                long keepAlive = taskPool.keepAliveNs;
                long delay = -1L;
                // Nothing is evicted while the longest idle time is under keepAlive and at most
                // five entries are idle. Example: with keepAlive 300 s and one entry idle for 120
                // s, the delay is 180 s. If every entry is busy, the delay is 300 s, and an empty
                // pool gives -1.
                if (longestIdle < keepAlive && idleCount <= 5) {
                    if (idleCount > 0) {
                        delay = keepAlive - longestIdle;
                    } else if (inUseCount > 0) {
                        delay = keepAlive;
                    }
                } else {
                    // Both ways into this branch need at least one idle entry, so connection is
                    // not null here.
                    connection.getClass();
                    synchronized (connection) {
                        delay = 0L;
                        if (!connection.calls.isEmpty()) {
                            return delay;
                        }
                        // The sum equals now only if idleAtNs has not changed since the scan. An
                        // entry that was reused in the meantime is kept, and the 0 return asks for
                        // an immediate rerun.
                        if (connection.idleAtNs + longestIdle != now) {
                            return delay;
                        }
                        connection.noNewExchanges = true;
                        taskPool.connections.remove(connection);
                    }
                    Socket socket = connection.socket;
                    socket.getClass();
                    SocketUtils.closeQuietly(socket);
                    if (taskPool.connections.isEmpty()) {
                        taskPool.cleanupQueue.cancelAll();
                    }
                }
                return delay;
            }
            default: {
                ((Function0) this.target).invoke();
                return -1L;
            }
        }
    }
}
