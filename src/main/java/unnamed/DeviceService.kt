package unnamed

import android.content.Context
import android.content.Intent
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService

/**
 * The device service: start and stop run BeatsRemoteService, which holds the device connections,
 * from app start and while the app is in the background with a device connected.
 */
interface DeviceService {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, BeatsRemoteService::class.java))
        }

        @JvmStatic
        fun stop(context: Context) {
            context.stopService(Intent(context, BeatsRemoteService::class.java))
        }
    }
}
