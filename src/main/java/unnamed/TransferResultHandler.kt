package unnamed

import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import kotlin.coroutines.resume

/**
 * Collects firmware transfer results. Progress updates are ignored. On failure the
 * failed update is reported to analytics, then, if the waiting [session] is still
 * active, both trackers are stopped and the [session] is resumed.
 */
internal class TransferResultHandler(
  private val transferId: String,
  private val session: CancellableContinuation<Unit>,
  private val primaryTracker: Ref.ObjectRef<*>,
  private val secondaryTracker: Ref.ObjectRef<*>
) : Transformer {

  override suspend fun apply(value: Any?) {
    // Unchecked cast: a value that is not a UseCaseResult throws ClassCastException.
    handleTransferResult(value as UseCaseResult<*>)
  }

  suspend fun handleTransferResult(result: UseCaseResult<*>) {
    val currentShutdown = session
    when (result) {
      is UseCaseResult.Success<*> -> {
        // Progress updates need no handling here
        when (result.data as String?) {
          "TRANSFER_STARTED" -> {}
          "READY_TO_TRANSFER" -> {}
        }
      }
      is UseCaseResult.Fail<*> -> {
        // Failure is reported on every Fail, even when the session is no longer active.
        AnalyticsEventBuilder().apply {
          category = ViennaAnalytics.Category.DEVICE_FEATURE
          eventName = ViennaAnalytics.Feature.FW_UPDATE
          setStatus(ViennaAnalytics.State.FAILED)
          attribute = AnalyticsAttribute.of(UpdateMode.UNATTENDED)
        }.build(transferId).send()
        // Resuming an already resumed continuation throws IllegalStateException, so the trackers
        // are stopped and resume happens only while active.
        if (currentShutdown.isActive) {
          DeviceUpdateManager.cancelJobs(primaryTracker, secondaryTracker)
          currentShutdown.resume(Unit)
        }
      }
    }
  }
}
