package unnamed;

/**
 * Kotlin's ArrayDeque under the name these files give it (that class is final, so Java's
 * ArrayDeque stands in: the callers use only isEmpty, addLast, removeFirst, remove and clear).
 */
public final class DeviceList extends java.util.ArrayDeque<Object> {
}
