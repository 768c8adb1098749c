/*
 * Holds one ProviderFactory, created once at class load from IndexedSupplier(29).
 */
package unnamed;

public abstract class LazyHolder {
    public static final ProviderFactory value = Providers.of(new IndexedSupplier(29));
}
