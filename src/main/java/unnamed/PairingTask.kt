package unnamed

import android.content.Context
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import org.koin.java.KoinJavaComponent

/**
 * Stops the connected device's seal setup, the v4 way: the controller's setSealTest is the stop
 * (BeatsClient hands it to its stop seal setup). Nothing happens without a connected device.
 */
class PairingTask {
    fun execute() {
        val manager = ConnectionManager.getInstance(KoinJavaComponent.get<Context>(Context::class.java)) as ConnectionManager2
        val device = manager.connectedDevice as? BeatsDevice ?: return
        device.controller?.setSealTest(object : Completion {
            override fun onSuccess() = Unit
            override fun onFailure() = Unit
        })
    }
}
