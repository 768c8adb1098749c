/*
 * Interface whose one member is the constant defaultProvider, set to ProviderDefaults.INSTANCE.
 */
package unnamed;

public interface ProviderRegistry {
    ProviderDefaults defaultProvider = ProviderDefaults.INSTANCE;
}
