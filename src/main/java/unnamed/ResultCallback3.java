/*
 * A single-method callback that receives one untyped result object.
 */
package unnamed;

public interface ResultCallback3 {
    void deliver(final Object obj);
}
