package com.apple.vienna.v5.interaction.holder

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.IBinder
import com.apple.vienna.v5.data.models.SppConnection
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import unnamed.BeatsDeviceHolder
import kotlinx.coroutines.sync.Mutex
import unnamed.DeviceManagerHolder
import unnamed.DeviceConnectionHandler
import unnamed.CombinerFunction
import unnamed.BeatsProperties
import unnamed.BeatsDeviceBridge
import unnamed.BluetoothDeviceHandler
import unnamed.DeviceTaskCoroutine
import unnamed.DeviceTaskCoroutine2
import unnamed.PropertyRepository
import unnamed.RemoteServiceBinder

/**
 * The service that holds the device connections of the v5 stack. ViennaApp and
 * BaseRemoteServiceActivity bind it (the binder hands out the service itself);
 * A2DPBroadcastReceiver starts it with "connect_spp" / "disconnect_SPP" and the device.
 */
class BeatsRemoteService : Service(), BluetoothDeviceHandler {

    val tag: String = "vienna_" + BeatsRemoteService::class.java.simpleName

    @JvmField
    val serviceScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The repository the device connections are registered in (DeviceTaskCoroutine2 kind 14 removes a disconnected device's). */
    val connectionRepositoryLazy: Lazy<PropertyRepository> = KoinJavaComponent.inject(PropertyRepository::class.java)

    @Volatile
    private var connecting = false

    /** The client a screen's session attached (RemoteSetupUseCase); device requests go through it. */
    @JvmField
    var deviceClient: Any? = null

    override fun onBind(intent: Intent?): IBinder = RemoteServiceBinder(this)

    /** Runs the start's action (connect_spp, disconnect_SPP, connect_gatt, disconnect_gatt) on the service scope (DeviceTaskCoroutine2 kind 14). */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            serviceScope.launch(block = DeviceTaskCoroutine2(intent, this, null, 14) as suspend CoroutineScope.() -> Unit)
        }
        return START_NOT_STICKY
    }

    /** connect_spp: DeviceTaskCoroutine block 16 on the IO dispatcher; true once the SPP connection is held. */
    fun connectSpp(device: BluetoothDevice?, continuation: Continuation<Any?>): Any? =
        suspend { connect(device) }.startCoroutineUninterceptedOrReturn(continuation)

    /** connect_gatt: DeviceTaskCoroutine2 kind 15 (the LE-audio connect) on the IO dispatcher; true once connected. */
    fun connectGatt(device: BluetoothDevice?, continuation: Continuation<Any?>): Any? =
        suspend { withContext(Dispatchers.IO, DeviceTaskCoroutine2(this, device, null, 15) as suspend CoroutineScope.() -> Any?) }
            .startCoroutineUninterceptedOrReturn(continuation)

    /** disconnect_SPP: drops the held connection when it is this device's. */
    fun disconnectSpp(device: BluetoothDevice?, continuation: Continuation<Any?>): Any? = dropConnectionOf(device)

    /** disconnect_gatt: drops the held connection when it is this device's. */
    fun disconnectGatt(device: BluetoothDevice?, continuation: Continuation<Any?>): Any? = dropConnectionOf(device)

    private fun dropConnectionOf(device: BluetoothDevice?) {
        val connection = activeConnection
        if (connection != null && device != null && connection.bluetoothDevice?.address == device.address) {
            connection.dropConnection()
            activeConnection = null
        }
    }

    /** The remote interface the connections hold (SppConnection, BeatsConnection); connect is the SPP connect (block 16). */
    override suspend fun connect(device: BluetoothDevice?): Any? {
        connecting = true
        try {
            return withContext(Dispatchers.IO) { DeviceTaskCoroutine(device, this@BeatsRemoteService, 16).invoke(this) }
        } finally {
            connecting = false
        }
    }

    override suspend fun disconnect(device: BluetoothDevice?): Any? = dropConnectionOf(device)

    /**
     * True while a connect runs: the device reports its properties to the handler while its client
     * starts, and DeviceReconnectCoroutine waits for the connect to end (the connection held) before
     * it syncs them.
     */
    override fun isConnected(): Boolean = connecting

    /** A skip of the reconnect screen and when it was stamped; DeviceReconnectCoroutine clears it once it is 5 s old. */
    var skipReconnectState: SkipReconnectState? = null

    fun clearSkipReconnectState() {
        skipReconnectState = null
    }

    /** A connection reporting its disconnect (BeatsConnection.onDisconnect): the service lets go of it. */
    override suspend fun sendRequest(request: BeatsDeviceHolder?): Any? {
        if (activeConnection === request) {
            activeConnection = null
        }
        return Unit
    }

    override fun onDestroy() {
        serviceScope.cancel()
        super.onDestroy()
    }

    companion object {
        /** The device connection the service holds (SPP or LE audio), one at a time; DeviceConnectionHandler drops it for another device. */
        @JvmField
        var activeConnection: BeatsDeviceHolder? = null

        /** Cleared when DeviceConnectionHandler drops an LE-audio connection (BeatsConnection) for another device. */
        @JvmField
        var reconnectSuppressed: Boolean = false

        /** Set once the LE-audio handler (LeAudioConnectionCoroutine) has launched its handler task, so later property reports launch none. */
        @JvmField
        var isLeAudioHandlerStarted: Boolean = false

        /**
         * The listener a connect gives the device's client (block 16): a DeviceConnectionHandler
         * for the address on the service's scope, which hands the reported properties on to
         * stateFlow with itself as the session.
         */
        @JvmStatic
        fun createConnectionTask(
            service: BeatsRemoteService,
            address: String,
            stateFlow: suspend (BeatsProperties, BeatsDeviceBridge) -> Unit,
        ): DeviceConnectionHandler {
            val handler = DeviceConnectionHandler()
            handler.deviceName = address
            handler.address = address
            handler.scope = service.serviceScope
            handler.remoteService = service
            handler.settings = Mutex()
            handler.delegate = DeviceManagerHolder()
            handler.service = service
            handler.address2 = address
            handler.stateFlow = object : CombinerFunction {
                override suspend fun invoke(p1: Any?, p2: Any?): Any? = stateFlow(p1 as BeatsProperties, p2 as BeatsDeviceBridge)
            }
            handler.parentTask = handler
            return handler
        }

        /** A connect's result (block 16): a Success holds the SPP connection, which becomes the held one; true then. */
        @JvmStatic
        fun handleConnectionResult(service: BeatsRemoteService, result: UseCaseResult<*>): Any {
            if (result is UseCaseResult.Success<*>) {
                val connection = result.data as SppConnection?
                if (connection != null) {
                    activeConnection = connection
                    return true
                }
            }
            return false
        }
    }
}

/** When the reconnect screen was to be skipped (BeatsRemoteService.skipReconnectState). */
class SkipReconnectState(@JvmField val timestamp: Long)
