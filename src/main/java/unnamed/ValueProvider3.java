/*
 * Declares one accessor that returns a ValueStore provider.
 */
package unnamed;

public interface ValueProvider3 {
    public abstract ValueStore getProvider();
}
