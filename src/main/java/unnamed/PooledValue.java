/*
 * Reusable wrapper around one value, handed out from a shared ArrayDeque pool. Equality and
 * hashing delegate to the wrapped value.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PooledValue {
    public static final ArrayDeque<PooledValue> pool;
    public Object value;

    static {
        char[] values = CharTable.values;
        pool = new ArrayDeque<>(0);
    }

    public static PooledValue obtain(Object value) {
        PooledValue node;
        ArrayDeque<PooledValue> arrayDeque = pool;
        // Only the poll is synchronized. An empty pool yields null, so a fresh node is made, and
        // value is set outside the lock.
        synchronized (arrayDeque) {
            node = arrayDeque.poll();
        }
        if (node == null) {
            node = new PooledValue();
        }
        node.value = value;
        return node;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PooledValue) || !this.value.equals(((PooledValue) other).value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
}
