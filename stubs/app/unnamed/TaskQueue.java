/*
 * STAND-IN for the Play age-signals library's queue of requests waiting for the service; see
 * ServiceHolder.
 */
package unnamed;

public final class TaskQueue {
    public final int kind;
    public Object owner;

    public TaskQueue(int kind) {
        this.kind = kind;
    }
}
