package unnamed;

/**
 * The seal test screen's presenter as DeviceEventHandler uses it.
 */
public interface SealTestPresenter {
    void showSealTestResult(boolean lowConfidence, boolean secondSealPassed, boolean firstSealPassed);
}
