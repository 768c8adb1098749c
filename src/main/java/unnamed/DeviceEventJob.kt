package unnamed

import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.application.managers.SessionManager
import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/**
 * A notification handler job of the connected device: the device's later state changes (the one
 * that reported the connect is passed over) together with whether a session is active go to
 * ConnectDeviceAction, which shows the device's notice while the session is active.
 */
class DeviceEventJob(
    completion: Continuation<*>?,
    private val handler: BeatsNotificationHandler2,
    private val device: DeviceWithProperties
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val events = (handler.connectionManager as ConnectionManager2).stateEvent
            .drop(1)
            .filter { event -> (event as StateChangeEvent).device?.getBluetoothAddress() == device.bluetoothAddress }
        val sessions = SessionManager.getInstance(handler.appContext).activeState
        @Suppress("UNCHECKED_CAST")
        val action = ConnectDeviceAction(null, handler, device) as suspend (Any?, Boolean) -> Unit
        combine(events, sessions, action).collect()
    }
}
