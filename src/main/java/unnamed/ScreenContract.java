package unnamed;

/**
 * The contract ActivityContract extends: the stop, pause and destroy callbacks that NoOpListener,
 * its one implementer, overrides.
 */
public interface ScreenContract {
    void onStop();

    void onPause();

    void onDestroy();
}
