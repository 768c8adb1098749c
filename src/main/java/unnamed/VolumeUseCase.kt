package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** v5 use case: sets a device's in-case tone volume (IN_CASE_TONE_VOLUME) from the UI's value; its body is SetVolumeCoroutine. */
class VolumeUseCase : FlowViennaUseCase<VolumeRequest, Any?>() {
    /** The lowest volume the UI's value maps onto, as the v4 device's tone volume mapping (15 to 100). */
    val baseVolume = 15

    override fun getTag(): String = "vienna_" + VolumeUseCase::class.java.simpleName

    override suspend fun invoke(param: VolumeRequest): Flow<*> =
        flow<Any?> { SetVolumeCoroutine(this@VolumeUseCase, param)(this) }
}

/** VolumeUseCase's params: the device, the UI's volume and the device's default in-case tone volume. */
class VolumeRequest(val device: String, val arcVolume: Int, val maxVolume: Int) : ViennaUseCase.BaseParam()

/**
 * Hands a volume write's outcome on as a use-case result: Fail when the device disconnected,
 * otherwise (taken or timed out, as ViennaUseCase's onCollect counts them) Success with the
 * volume as stored (rounded).
 */
class VolumeResultCollector : FlowCollector<CollectEvent> {
    lateinit var downstream: FlowCollector<Any?>
    var volume = 0f

    override suspend fun emit(value: CollectEvent) {
        val result = when (value) {
            DisconnectedState2 -> UseCaseResult.Fail<Int>()
            OutcomeTimeout, ConnectedState2 -> UseCaseResult.Success(volume.roundToInt())
        }
        downstream.emit(result)
    }
}
