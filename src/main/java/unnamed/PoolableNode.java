/*
 * Node taken from a shared static pool; obtain reuses a pooled instance, or allocates a new one
 * when the pool returns null.
 */
package unnamed;

public final class PoolableNode {

    public static final ObjectPool pool = new ObjectPool(20);

    public int refCount;

    public NodeRef first;

    public NodeRef backChain;

    public static PoolableNode obtain() {
        PoolableNode instance = (PoolableNode) pool.acquire();
        return instance == null ? new PoolableNode() : instance;
    }
}
