/*
 * Extends HolderBase with a single accessor for an ItemMatcher provider.
 */
package unnamed;

public interface ProviderHolder extends HolderBase {
    ItemMatcher getProvider();
}
