/*
 * Adds accept(Object), which returns a boolean, and flush() to the Disposable and Transformer
 * contracts.
 */
package unnamed;

public interface Dispatchable extends Disposable, Transformer {
    boolean accept(Object obj);
    void flush();
}
