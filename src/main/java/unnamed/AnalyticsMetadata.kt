package unnamed

import android.content.Context
import com.apple.vienna.v4.application.managers.ConnectionManager
import org.koin.core.context.GlobalContext

/**
 * The named values a v5 analytics event carries as its extra text, each as "name:value" (the form
 * ViennaAnalytics.Earbud.COLOR_ID gives its value), joined by commas.
 */
class AnalyticsMetadata {
    val values = LinkedHashMap<String, String>()

    fun build(): String = values.entries.joinToString(",") { "${it.key}:${it.value}" }

    companion object {
        @JvmStatic
        fun builder() = AnalyticsMetadata()
    }
}

/**
 * Sends the event for the device with this Bluetooth address: when it is the connected device, its
 * product id and firmware version go along (AnalyticsEventBuilder.withDevice).
 */
fun AnalyticsEventBuilder.send(address: String) {
    val context = GlobalContext.getOrNull()?.getOrNull<Context>()
    val device = context?.let { ConnectionManager.getInstance(it).connectedDevice }?.takeIf { it.bluetoothAddress == address }
    (if (device != null) withDevice(device) else build()).send()
}
