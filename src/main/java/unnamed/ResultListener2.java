/*
 * Callback that receives a result value; onDone is optional and does nothing unless overridden.
 */
package unnamed;

public interface ResultListener2 extends ScreenCallbacks2 {

    void onResult(DrawScopeImpl action);

    default void onDone() {}
}
