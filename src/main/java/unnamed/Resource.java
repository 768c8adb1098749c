/*
 * Contract for a held object: its value, its type, an integer state and release.
 */
package unnamed;

public interface Resource {

    Object get();

    Class getType();

    int getState();

    void release();
}
