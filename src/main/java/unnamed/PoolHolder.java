/*
 * Holds one ContextKey, built once at class load around an IndexedSupplier.
 */
package unnamed;

public abstract class PoolHolder {
    public static final ContextKey pool;

    static {
        IndexedSupplier supplier = new IndexedSupplier(20);
        pool = new ContextKey(supplier);
    }
}
