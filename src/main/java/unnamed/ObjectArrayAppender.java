/*
 * Filter that reads argument 0 as an Object array and passes each element to the result sink in
 * array order; an empty array emits nothing. DEFAULT is a shared instance.
 */
package unnamed;

public final class ObjectArrayAppender extends ArgumentFilter {
    public static final ObjectArrayAppender DEFAULT = new ObjectArrayAppender(0, 1, 1);

    public ObjectArrayAppender(int kind, int size, int capacity) {
        super(kind, size, capacity);
    }

    @Override
    public final void apply(ArgumentFrame frame, ResultSink collector, ExecutionState script, Trace trace, Options options) {
        Object value = frame.getArgument(0);
        Object[] array = (Object[]) value;

        for (Object element : array) {
            collector.accept(element);
        }
    }
}
