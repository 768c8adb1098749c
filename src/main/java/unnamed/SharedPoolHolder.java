/*
 * Holds one static ContextKey over an ObjectPool(4), built at class load.
 */
package unnamed;

public abstract class SharedPoolHolder {
    public final static ContextKey sharedPool;


    static {
        ObjectPool objectPool = new ObjectPool(4);
        sharedPool = new ContextKey(objectPool);
    }

}
