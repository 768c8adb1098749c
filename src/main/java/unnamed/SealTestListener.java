package unnamed;

/**
 * Receives seal test results; the seal test screen implements it.
 */
public interface SealTestListener {
}
