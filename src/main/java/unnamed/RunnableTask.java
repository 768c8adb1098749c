/*
 * Wraps a Runnable as a TimedTask whose timestamp and blocking flag come from the superclass.
 * runnable must be set before run or toString is called.
 */
package unnamed;

public final class RunnableTask extends TimedTask {
    public Runnable runnable;

    @Override
    public final void run() {
        this.runnable.run();
    }

    /**
     * Yields Task[SimpleName@addr, timestamp, Blocking] or Non-blocking in place of Blocking,
     * where addr is the string FlowQuery.hexAddress returns for the runnable.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Task[");
        Runnable target = this.runnable;
        String str = FlowQuery.hexAddress(target);
        boolean b = this.blocking;

        sb.append(target.getClass().getSimpleName())
                .append('@').append(str).append(", ").append(this.timestamp)
                .append(", ")
                .append(b ? "Blocking" : "Non-blocking").append(']');
        return sb.toString();
    }

    public RunnableTask(long timestamp, boolean blocking) {
        super(timestamp, blocking);
    }
}
