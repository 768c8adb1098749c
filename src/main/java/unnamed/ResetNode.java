/*
 * Filter that ignores its arguments and context and only flushes the result sink. DEFAULT is a
 * shared instance.
 */
package unnamed;

public final class ResetNode extends ArgumentFilter {
    public static final ResetNode DEFAULT = new ResetNode(0, 0, 3);

    public ResetNode(int kind, int size, int capacity) {
        super(kind, size, capacity);
    }

    @Override
    public final void apply(ArgumentFrame frame, ResultSink collector, ExecutionState script, Trace trace, Options options) {
        collector.flush();
    }
}
