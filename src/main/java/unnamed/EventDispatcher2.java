/*
 * Receives an integer event code with an untyped payload.
 */
package unnamed;

public interface EventDispatcher2 {
    void dispatch(int code, Object data);
}
