package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

// The names DevicePropertyUpdater's property writes give to the v5 use cases that build them, to
// their params, and to the kotlinx-coroutines flow types and helpers they call.

typealias UpdateAutoAnswerUseCase = ProfileFlowUseCase

typealias UpdateChargeStateUseCase = SecondFlowUseCase

typealias SetDiscoveryModeUseCase = FlowUseCaseImpl

typealias UpdateFriendlyVersionNameUseCase = ThirdFlowUseCase

typealias UpdateIsJustUpdatedUseCase = TagUseCase

typealias UpdateLowBatteryNotifiedUseCase = ObservableUseCase

typealias UpdateSharingChannelUseCase = ViennaTagUseCase

typealias AutoAnswerParams = PropertySetter

typealias ChargeStateParams = DeviceStateParam

typealias SetDiscoveryModeParams = ForwardFlag

typealias FriendlyVersionNameParams = BluetoothVersionParam

typealias IsJustUpdatedParams = CaseParam

typealias LowBatteryNotifiedParams = UseCaseInput

typealias SharingChannelParams = ConnectionParam

typealias UpdateStatusCheckParams = BluetoothTimestampParam

typealias AutoAnswerResultCollector = PropertyWriteResultCollector

typealias ChargeStateResultCollector = PropertyWriteResultCollector

typealias FriendlyVersionNameResultCollector = PropertyWriteResultCollector

typealias IsJustUpdatedResultCollector = PropertyWriteResultCollector

typealias LowBatteryNotifiedResultCollector = PropertyWriteResultCollector

typealias PartnerBatteryLevelResultCollector = PropertyWriteResultCollector

typealias SharingChannelResultCollector = PropertyWriteResultCollector

typealias UpdateStatusCheckResultCollector = PropertyWriteResultCollector

typealias UpdateStatusResultCollector = PropertyWriteResultCollector

typealias DataCollector = FlowCollector<Any?>

typealias ChannelProducer = ProducerScope<Any?>

typealias DefaultDeviceRepository = DevicePropertyRepository

/** The AUTO_ANSWER write's params: the device and whether calls are answered automatically. */
class PropertySetter : ViennaUseCase.BaseParam() {
    lateinit var bluetoothAddress: String
    var enabled = false
}

/** The IS_JUST_UPDATED write's params: the device and whether it has just been updated. */
class CaseParam(val deviceName: String, val justUpdated: Boolean) : ViennaUseCase.BaseParam()

/** The LOW_BATTERY_NOTIFIED write's params: the device and whether its low battery was notified. */
class UseCaseInput(val deviceName: String, val notified: Boolean) : ViennaUseCase.BaseParam()

/** The discovery-mode command's params: whether the connected device is made discoverable. */
class ForwardFlag(val enabled: Boolean) : ViennaUseCase.BaseParam()

/** Hands each answer of a property write on to the use case's collector as it comes. */
class PropertyWriteResultCollector : FlowCollector<Any?> {
    lateinit var downstream: FlowCollector<Any?>

    override suspend fun emit(value: Any?) = downstream.emit(value)
}

/** A device command's answer (the discovery mode, kind 0; the peer-scan stop, kind 1): sent into the use case's flow as Success(true or false). */
class DiscoveryModeCallback(val kind: Int) : Completion {
    lateinit var producer: ChannelProducer

    override fun onSuccess() {
        producer.trySend(UseCaseResult.Success(true))
    }

    override fun onFailure() {
        producer.trySend(UseCaseResult.Success(false))
    }
}

/** The close action that releases nothing. */
class NoOpAction(val kind: Int) : () -> Unit {
    override fun invoke() {}
}

object ChannelAwaits {
    suspend fun awaitClose(producer: ChannelProducer, action: () -> Unit) = producer.awaitClose(action)
}

object FlowBuilders {
    fun buildFlow(block: suspend FlowCollector<Any?>.() -> Unit): DataFlow = flow(block)
}

/** Emits the property's stored value, read once from the store (kind 0). */
class PropertyFlowLambda(
    private val repository: DevicePropertyRepository,
    private val property: Property,
    private val address: String,
    completion: kotlin.coroutines.Continuation<*>?,
    val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(repository.observeDeviceProperty(address, property).take(1))
    }
}

/** kotlinx-coroutines' callbackFlow, as FlowUseCaseImpl calls it. */
object DefaultValuesFactory {
    @JvmStatic
    fun createFlow(block: suspend ProducerScope<Any?>.() -> Unit): Flow<Any?> = callbackFlow(block)
}

object StringHelper {
    @JvmStatic
    fun concat(first: String, second: String?): String = first + second
}

object TextHelpers {
    @JvmStatic
    fun concat(first: String, second: String?): String = first + second
}
