/*
 * A ProviderBase that hands back a value on demand through provide().
 */
package unnamed;

public interface ValueProvider
extends ProviderBase {
    Object provide();
}
