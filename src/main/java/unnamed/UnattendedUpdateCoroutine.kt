/*
 * Drives the update as a resumable sequence keyed by label. It flags the transfer as unattended,
 * looks up the device with its properties using a GattConnectRequest, picks a transport type from
 * TRANSPORT_TYPE, starts the Bluetooth transfer, then collects that flow into an UpdateCollector.
 * collector and transportType are saved in fields before each possible suspension, so they are
 * available after resuming. An Exception in these steps is logged and turned into a Fail result
 * emitted to the collector, and label 5 then ends the run.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

import java.lang.invoke.VarHandle
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Intrinsics

/**
 * Runs an unattended firmware update for a device and emits a failure result
 * to the collector when the update fails.
 */
class UnattendedUpdateCoroutine(
    @JvmField val useCase: ViennaTaggedUseCase,
    @JvmField val params: UpdateParams,
    continuation: Continuation?
) : SuspendLambda2(2, continuation), Function2 {

    // State kept across suspension points
    @JvmField
    var transportType = 0
    /**
     * Resume point: 0 on a fresh run, 1 to 4 across the update steps, 5 after the failure emit;
     * other values are rejected.
     */
    @JvmField
    var label = 0
    /**
     * The FlowCollector given to invoke; create stores it here because the constructor does not
     * take it.
     */
    @JvmField
    var collector: Any? = null

    override fun invoke(value: Any?, completion: Any?): Any? {
        val resultCollector = value as FlowCollector?
        return (create(completion as Continuation?, resultCollector) as UnattendedUpdateCoroutine).invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation?, value: Any?): Continuation {
        val coroutine = UnattendedUpdateCoroutine(useCase, params, continuation)
        coroutine.collector = value
        return coroutine
    }

    /**
     * Params, collector and label are read from fields on every entry, because each resume
     * re-enters this method from the top.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val params = this.params
        val deviceAddress = params.bluetoothAddress
        val collector = this.collector as FlowCollector?
        val label = this.label
        val useCase = this.useCase

        // This when only logs the start on a fresh run or finishes after the failure emit. Labels
        // 1 to 4 fall through to the try block, which picks the step to resume.
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                ViennaUseCase.Log.d(useCase.tag, "[UNATTENDED] Starting unattended firmware update for device $deviceAddress")
            }
            1, 2, 3, 4 -> {
            }
            5 -> {
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            else -> {
                Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        try {
            // Label 4 means collecting the transfer flow suspended and has now completed.
            if (label == 4) {
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            val transportType: Int
            val bluetoothUpdateResult: Any?
            if (label == 3) {
                transportType = this.transportType
                ResultChecks.throwOnFailure(result)
                bluetoothUpdateResult = result
            } else {
                val devicePropertiesResult: Any?
                if (label == 2) {
                    ResultChecks.throwOnFailure(result)
                    devicePropertiesResult = result
                } else {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        ViennaUseCase.Log.d(useCase.tag, "[UNATTENDED] Setting is_unattended_transfer flag")

                        val repository = useCase.repository
                        this.collector = collector
                        this.label = 1
                        // If repository is not a DevicePropertyRepository, this cast throws and
                        // the catch emits a Fail result. A null transferSettings skips the flag,
                        // and the update goes on.
                        val transferSettings = (repository as DevicePropertyRepository).transferSettings
                        if (transferSettings != null) {
                            transferSettings.store.setUnattendedTransfer()
                        }
                    }

                    ViennaUseCase.Log.d(useCase.tag, "[UNATTENDED] Opening GATT connection")
                    val getDeviceWithPropertiesUseCase = GetDeviceWithPropertiesUseCase()
                    val gattConnectRequest = GattConnectRequest(deviceAddress)
                    this.collector = collector
                    this.label = 2
                    devicePropertiesResult = GetDeviceWithPropertiesUseCase.execute(getDeviceWithPropertiesUseCase, gattConnectRequest, this)
                    if (devicePropertiesResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }

                // A missing device or property falls back to CLASSIC.
                val devicePropertiesFlow = devicePropertiesResult as DeviceWithProperties?
                val transportTypeProperty = devicePropertiesFlow?.getValue(Property.TRANSPORT_TYPE, DeviceProfile.CLASSIC) ?: DeviceProfile.CLASSIC

                // Determine transport type
                transportType = when (transportTypeProperty) {
                    // LE_AUDIO maps to 2 and CLASSIC to 1; any other profile throws NoWhenBranch.
                    DeviceProfile.LE_AUDIO -> 2
                    DeviceProfile.CLASSIC -> 1
                    else -> throw NoWhenBranch()
                }

                // The transfer reuses the caller's params with the chosen transport type inserted.
                val transferParams = TransferParam(
                    params.bluetoothAddress,
                    params.source,
                    params.version,
                    params.variant,
                    transportType,
                    params.options
                )
                this.collector = collector
                // transportType is stored before the call so the label 3 branch can restore it
                // after a suspension.
                this.transportType = transportType
                this.label = 3
                bluetoothUpdateResult = BluetoothController().transfer(transferParams)
                if (bluetoothUpdateResult === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            val bluetoothUpdateFlow = bluetoothUpdateResult as Flow
            // The UpdateCollector gets this use case and the same collector that receives the
            // failure result.
            val updateCollector = UpdateCollector()
            updateCollector.useCase = useCase
            updateCollector.collector = collector
            VarHandle.storeStoreFence()

            this.collector = collector
            this.transportType = transportType
            this.label = 4
            if (bluetoothUpdateFlow.collect(updateCollector, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            return Unit
        } catch (e: Exception) {
            // Only Exception is caught, so other Throwables propagate without a Fail result.
            ViennaUseCase.Log.d(useCase.tag, "[UNATTENDED] Error during unattended firmware update: ${e.message}")
            val fail = UseCaseResult.Fail<Any?>("ERROR")
            // The field is cleared and label 5 set before emitting, so a resume after a suspended
            // emit just returns Unit.
            this.collector = null
            this.label = 5
            if (collector!!.emit(fail, this) !== COROUTINE_SUSPENDED) {
                return Unit
            }
            return COROUTINE_SUSPENDED
        }
    }
}
