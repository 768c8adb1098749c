package unnamed

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs off the main thread after a device lost its bond: resets the device's association prompts,
 * then finishes the broadcast that BondStateReceiver kept alive with goAsync.
 */
class BondRemovedTask(
    private val receiver: BondStateReceiver,
    private val device: BluetoothDevice?,
    private val context: Context,
    private val result: BroadcastReceiver.PendingResult,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            BondStateReceiver.resetAssociationPrompts(receiver, device, AppContainer.getInstance(context))
        } finally {
            result.finish()
        }
    }
}
