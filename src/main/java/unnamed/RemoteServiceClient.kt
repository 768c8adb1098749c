package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.apple.vienna.v4.interaction.system.services.AutomaticallyAddJobIntentService

/**
 * The client of BeatsRemoteService that a screen's session attaches to the bound service (its
 * deviceClient); view models inject it from the container, which keeps one for the app.
 */
class RemoteServiceClient(private val context: Context) {
    /**
     * The service asks for the device at address once it has let go of another device's
     * connection for it (DeviceTaskCoroutine block 15, after the app's current device was
     * cleared): the app takes it up as the welcome screen has it do, through the automatic add,
     * which reselects a device it knows and adds one it doesn't.
     */
    fun requestDevice(address: String) {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        JobIntentService.enqueueWork(context, AutomaticallyAddJobIntentService::class.java, AutomaticallyAddJobIntentService.jobId,
            Intent().putExtra("android.bluetooth.BluetoothDevice", device))
    }
}
