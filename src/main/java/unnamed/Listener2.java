/*
 * Single-method callback interface; implementers supply notifyReady.
 */
package unnamed;

public interface Listener2 {
    void notifyReady();
}
