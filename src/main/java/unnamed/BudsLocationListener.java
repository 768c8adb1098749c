package unnamed;

/**
 * Told when the buds move in or out of the ears; the buds screen implements it.
 */
public interface BudsLocationListener {
    void onBudLocationChanged(BeatsInfo info);
}
