/*
 * Runs the feature detector for the legacy device's address and sends one analytics event for the
 * outcome. The event's category and name are fixed. Fail records FAILED and calls onFailure, while
 * Success records SUCCESS and calls onSuccess; a null listener skips the callback. The event is
 * built against the device and sent after the callback, for either outcome.
 */
package unnamed

import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlinx.coroutines.flow.first

class FeatureAnalyticsLogger(val device: BeatsDeviceLegacy, val listener: Completion?) {

    suspend fun run() {
        val useCaseResult = FeatureDetector().execute(
            FeatureDetectorParams().apply { address = device.bluetoothAddress }
        ).first() as UseCaseResult<*>

        val builder = AnalyticsEventBuilder().apply {
            category = ViennaAnalytics.Category.DEVICE_FEATURE
            event = ViennaAnalytics.Feature.SEAL_TEST
        }

        when (useCaseResult) {
            is UseCaseResult.Fail<*> -> {
                builder.setValue(ViennaAnalytics.State.FAILED)
                listener?.onFailure()
            }
            is UseCaseResult.Success<*> -> {
                builder.setValue(ViennaAnalytics.State.SUCCESS)
                listener?.onSuccess()
            }
        }

        builder.build(device)
            .send()
    }
}
