package com.apple.vienna.v5.interaction.holder

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import unnamed.BeatsDeviceHolder
import unnamed.RemoteServiceBinder

/**
 * The service that holds the device connections of the v5 stack. ViennaApp and
 * BaseRemoteServiceActivity bind it (the binder hands out the service itself);
 * A2DPBroadcastReceiver starts it with "connect_spp" / "disconnect_SPP" and the device.
 */
class BeatsRemoteService : Service() {

    @JvmField
    val serviceScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The client a screen's session attached (RemoteSetupUseCase); device requests go through it. */
    @JvmField
    var deviceClient: Any? = null

    override fun onBind(intent: Intent?): IBinder = RemoteServiceBinder(this)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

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
    }
}
