/*
 * Callback that receives one AnimatedView as its result.
 */
package unnamed;

public interface ResultCallback4 {
    void onResult(AnimatedView animatedView);
}
