/*
 * When invoked, publishes a test outcome to a presenter's LiveData. High noise posts
 * NOISE_LEVEL_HIGH and leaves the other two values alone. Otherwise the status is success only
 * when both sides passed, and the left and right flags go to settingsLiveData and modeLiveData.
 * setValue requires the main thread.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoiseTestTask implements Function0 {

    public boolean noiseDetected;
    public ConnectionStatePresenter resultsHolder;
    public boolean leftPassed;
    public boolean rightPassed;

    @Override
    public Object invoke() {
        boolean noise = this.noiseDetected;
        ConnectionStatePresenter holder = this.resultsHolder;
        boolean left = this.leftPassed;
        boolean right = this.rightPassed;
        if (noise) {
            holder.statusLiveData.setValue(TestResult.NOISE_LEVEL_HIGH);
        } else {
            if (left && right) {
                holder.statusLiveData.setValue(TestResult.TEST_RESULTS_SUCCESS);
            } else {
                holder.statusLiveData.setValue(TestResult.TEST_RESULTS_FAILURE);
            }
            holder.settingsLiveData.setValue(left);
            holder.modeLiveData.setValue(right);
        }
        return Unit.INSTANCE;
    }
}
