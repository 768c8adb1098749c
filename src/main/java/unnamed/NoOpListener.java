/*
 * ActivityContract implementation whose onStop, onPause and onDestroy callbacks each do nothing.
 */
package unnamed;

public final class NoOpListener implements ActivityContract {

    @Override
    public final void onStop() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onDestroy() {
    }
}
