/*
 * Timeout that places itself in a shared, linked queue while a timed operation runs. enter
 * schedules it through TimeoutQueue when a timeout or deadline is set, and exit unlinks it again.
 * The two calls must be made in pairs, with state recording whether the node is queued. Scheduling
 * in enter and unlinking in exit both run under the static LOCK.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class QueuedTimeout extends DeadlineTimeout {
    public static final ReentrantLock LOCK;
    public static final Condition IDLE_CONDITION;
    public static final long IDLE_TIMEOUT_MILLIS;
    public static final long IDLE_TIMEOUT_NANOS;
    public static QueuedTimeout head;
    // 0 when not queued, 1 while queued; exit() reports true for 2
    public int state;
    public QueuedTimeout next;
    public long timeoutAt;

    static {
        ReentrantLock reentrantLock = new ReentrantLock();
        LOCK = reentrantLock;
        Condition newCondition = reentrantLock.newCondition();
        IDLE_CONDITION = newCondition;
        long millis = 60000L;
        IDLE_TIMEOUT_MILLIS = millis;
        IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(millis);
    }

    public final void enter() {
        long timeout = this.timeoutNanos;
        boolean deadline = this.hasDeadline;
        // With neither a timeout nor a deadline nothing is queued and state stays 0, so the
        // matching exit just returns false.
        if (timeout != 0 || deadline) {
            ReentrantLock reentrantLock = LOCK;
            reentrantLock.lock();
            try {
                // A second enter without an exit in between is rejected.
                if (this.state != 0) {
                    throw new IllegalStateException("Unbalanced enter/exit");
                }
                this.state = 1;
                TimeoutQueue.schedule(this, timeout, deadline);
            } finally {
                reentrantLock.unlock();
            }
        }
    }

    public final boolean exit() {
        ReentrantLock reentrantLock = LOCK;
        reentrantLock.lock();
        try {
            int oldState = this.state;
            // Reset before the lookup, so the node can be entered again even if the lookup throws.
            this.state = 0;
            if (oldState == 1) {
                // Walks from head looking for the node whose next is this one and splices this
                // node out; running off the end means the node was marked queued but is not
                // linked.
                QueuedTimeout node = head;
                while (true) {
                    if (node == null) {
                        throw new IllegalStateException("node was not found in the queue");
                    }
                    QueuedTimeout following = node.next;
                    if (following == this) {
                        node.next = this.next;
                        this.next = null;
                        return false;
                    }
                    node = following;
                }
            }
            // Reached when the node was not queued: old state 0 gives false and 2 gives true;
            // because state is now 0, a repeated exit returns false.
            return oldState == 2;
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void timedOut() {
    }
}
