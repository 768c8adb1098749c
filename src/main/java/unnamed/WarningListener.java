package unnamed;

/**
 * Shows a SlidingStateLayout's warning message for it (the device card's ModeSelector2): the
 * message at once, and item after delay milliseconds.
 */
public interface WarningListener {
    void scheduleDelayed(String message, int delay, WarningRunnable item);
}
