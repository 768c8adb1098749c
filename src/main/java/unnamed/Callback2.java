/*
 * Callback that receives a request result together with a cursor over its data.
 */
package unnamed;

public interface Callback2 {
    void onData(RequestResult __requestResult, ResultCursor cursor);
}
