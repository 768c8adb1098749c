/*
 * Builds one ContextKey from a kind-13 ValueFactory at class load and shares it.
 */
package unnamed;

public abstract class SharedProviders {
    public static final ContextKey SHARED_INSTANCE;

    static {
        ValueFactory factory = new ValueFactory(13);
        SHARED_INSTANCE = new ContextKey(factory);
    }
}
