/*
 * Receives each observed value through a single callback method.
 */
package unnamed;

public interface ValueListener {
    void onValue(ObservedValue value);
}
