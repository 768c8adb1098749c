/*
 * Opens an SPP connection for the requested device and emits exactly one Success or Fail result. A
 * null socket from createSocket ends the flow with Fail. Otherwise the first stored protocol value
 * decides the path: a known protocol goes to launchConnection, and a missing one goes to
 * probeConnection. The continuation parameter of the secondary constructor is not used.
 */
package unnamed

import android.util.Log
import com.apple.beats.BeatsBase
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.SppConnection
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

/**
 * Opens an SPP connection to the requested device, using the stored protocol
 * when one is known and probing the device otherwise.
 */
class SppConnectionProbe(
    private val owner: BluetoothConnectUseCase,
    private val request: BluetoothConnectParams
) : suspend (FlowCollector<UseCaseResult<SppConnection>>) -> Unit {
    /** How BluetoothConnectUseCase builds it, as the block of its flow. */
    constructor(owner: BluetoothConnectUseCase, request: BluetoothConnectParams, continuation: Continuation<*>?) : this(owner, request)

    override suspend fun invoke(collector: FlowCollector<UseCaseResult<SppConnection>>) {
        // When the socket is null, the flow returns before any repository read.
        val socket = owner.createSocket(request.device)

        if (socket == null) {
            val fail = UseCaseResult.Fail<SppConnection>()
            collector.emit(fail)
            return
        }

        // firstOrNull yields null if the property flow completes empty or its first value is null,
        // and either case sends control to probing.
        val deviceProtocol =
            owner.repository.observeDeviceProperty(
                request.device.address,
                Property.PROTOCOL,
            ).firstOrNull()

        if (deviceProtocol == null) {
            ViennaUseCase.Log.d(
                owner.tag,
                "Probing Device"
            )
            val device = request.device
            val connectionLock = request.connectionLock
            val protocolIdentity = request.protocolIdentity
            ViennaUseCase.Log.d(owner.tag, "probeProtocol")
            // The probe runs in owner._scope, not in the collector's coroutine, and is awaited at
            // once. Any exception from probeConnection is rethrown here.
            val probedConnection = owner._scope.async {
                owner.probeConnection(device, connectionLock, socket, protocolIdentity)
            }.await()
            ViennaUseCase.Log.d(owner.tag, "sppConnection after try probe: $probedConnection")
            if (probedConnection != null) {
                val success = UseCaseResult.Success(probedConnection)
                collector.emit(success)
                return
            }
            // A null probe result produces Fail. No stored-protocol attempt is made afterwards.
            val fail = UseCaseResult.Fail<SppConnection>()
            collector.emit(fail)
            return
        }

        val tag = owner.tag
        ViennaUseCase.Log.d(
            tag,
            "getDeviceProperty for (${request.device.address}) and protocol: ${deviceProtocol as BeatsBase.AdapterType}"
        )
        val connection: SppConnection? = owner.launchConnection(
            request.device,
            request.connectionLock,
            socket,
            request.protocolIdentity,
            deviceProtocol as BeatsBase.AdapterType,
        )
        ViennaUseCase.Log.d(owner.tag, "Checking if can connect to device directly")
        // A null connection from the known protocol is not retried by probing. It falls through to
        // Fail.
        if (connection != null) {
            ViennaUseCase.Log.d(owner.tag, "Device Already known, connecting SPP")
            val success = UseCaseResult.Success(connection)
            collector.emit(success)
            return
        }

        val fail = UseCaseResult.Fail<SppConnection>()
        collector.emit(fail)
    }
}
