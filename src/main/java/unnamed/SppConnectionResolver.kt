/*
 * Chooses adapter types for a device and asks BluetoothConnectUseCase.launchConnection for an SPP
 * connection, logging each attempt under the use case's tag. The second attempt runs only when the
 * first returns null, and it uses a socket from useCaseScope. If useCaseScope gives null, resolve
 * returns null without a second attempt.
 */
package unnamed

import android.util.Log
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.apple.beats.BeatsBase
import com.apple.beats.BeatsListener
import com.apple.vienna.v5.data.models.SppConnection
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/**
 * Resolves an [SppConnection] by trying the B2P client type on the given socket first and,
 * if that yields nothing, the client type matching the device class on a socket from the use case.
 */
class SppConnectionResolver(
    private val device: BluetoothDevice,
    private val useCase: BluetoothConnectUseCase,
    private val connector: BluetoothDeviceHandler,
    private val socket: BluetoothSocket,
    private val listener: BeatsListener,
) {
    suspend fun resolve(): SppConnection? {
        val device = device
        val bluetoothClass = device.bluetoothClass
            ?: return null
        val deviceClass = bluetoothClass.deviceClass
        // The queue order is the attempt order. B2P always comes first. The second entry is BTP
        // when the device class equals 1044 and BCD for any other class, so class 1044 gives [B2P,
        // BTP].
        val beatsClientTypeQueue = arrayListOf(
            BeatsBase.AdapterType.B2P,
            if (deviceClass == 1044) BeatsBase.AdapterType.BTP else BeatsBase.AdapterType.BCD,
        )
        ViennaUseCase.Log.d(useCase.tag, "beatsClientTypeQueue: $beatsClientTypeQueue")
        val sppConnection = useCase.launchConnection(
            device = device,
            connector = connector,
            socket = socket,
            listener = listener,
            connectedType = beatsClientTypeQueue[0],
        )
        // Only a non-null first result is returned directly, and any null leads to the fallback
        // branch.
        ViennaUseCase.Log.d(useCase.tag, "sppConnection (${beatsClientTypeQueue[0]}): $sppConnection")
        return if (sppConnection != null) {
            sppConnection
        } else {
            // The fallback result is logged whether it is a connection or null.
            useCase.useCaseScope(device)?.let { useCaseScope ->
                useCase.launchConnection(
                    device = device,
                    connector = connector,
                    socket = useCaseScope,
                    listener = listener,
                    connectedType = beatsClientTypeQueue[1],
                )
            }.also { ViennaUseCase.Log.d(useCase.tag, "sppConnection (${beatsClientTypeQueue[1]}): $it") }
        }
    }
}
