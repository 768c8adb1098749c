/*
 * Tries to reconnect one paired Bluetooth audio device through a device handler and returns
 * Success only when a connection call reports true. invoke first gives up on a disconnection from
 * a device with the SHARING feature, or when the handler is already connected. It then gathers
 * paired A2DP and HEADSET devices, splits them by whether the repository knows their address, and
 * picks a connection path. tryConnect walks an iterator recursively and tryConnectAddedDevice
 * prefers the repository's connected device. Both end in tryConnectByTransport, which chooses LE
 * Audio or SPP from a transport probe.
 */
package unnamed

import android.util.Log
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import androidx.room.coroutines.createFlow
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Reconnects a paired Bluetooth device, preferring devices that were already added to the app.
 */
class ReconnectPairedDevicesUseCase : ViennaUseCase() {

    suspend operator fun invoke(params: ReconnectionRequest): UseCaseResult<Unit> {
        Log.d(getTag(), "invoke: $params")

        // skip if disconnecting from a sharing device
        if (params.isDisconnection) {
            val property = Property.DISCONNECTION_TIME
            // The repository is cast to PropertyRepositoryImpl to reach its DAO and database, so
            // any other repository type throws ClassCastException here.
            val propertyDao = (repository as PropertyRepositoryImpl).propertyDao
            val database = propertyDao.database
            // QueryModeConfig.mode chooses between the primary-device query and the general one,
            // and both observe table_property_model for DISCONNECTION_TIME.
            val queryFlow = if (QueryModeConfig.mode == PrimaryQueryMode) {
                createFlow(database, true, arrayOf("table_property_model")) { connection ->
                    propertyDao.readPrimaryDeviceWithProperty(connection, property)
                }
            } else {
                createFlow(database, true, arrayOf("table_property_model")) { connection ->
                    propertyDao.readDeviceWithProperty(connection, property)
                }
            }
            // Only the first emission is taken, so the current row is read once rather than
            // watched. With no emission the result is null and the sharing check below is skipped.
            val deviceWithProperties = flow { emitAll(queryFlow) }.firstOrNull()
            if (deviceWithProperties != null && deviceWithProperties.containsFeature(BeatsDevice.Feature.SHARING)) {
                Log.d(getTag(), "skipping from 'sharing' device disconnection")
                return UseCaseResult.Fail()
            }
        }

        // skip if already connected
        val handler = params.deviceHandler
        // A null handler does not stop the run here; it is passed on, and every connection attempt
        // then returns false.
        if (handler != null && handler.isConnected()) {
            return UseCaseResult.Fail()
        }

        val a2dpDevices = (params.pairedDeviceProvider as PairedDeviceProviderImpl)
            .getDevicesForProfile(BluetoothProfile.A2DP)
        val headsetDevices = (params.pairedDeviceProvider as PairedDeviceProviderImpl)
            .getDevicesForProfile(BluetoothProfile.HEADSET)
        // union yields a set, so a device reported under both A2DP and HEADSET is processed only
        // once.
        val classicDevices = a2dpDevices union headsetDevices
        Log.d(getTag(), "Classic profiles queried: A2DP + HEADSET returned ${classicDevices.size} devices")

        // LE Audio devices are not queried
        try {
            Log.d(getTag(), "System LE Audio support: false")
        } catch (e: Exception) {
            Log.d(getTag(), "Error checking LE Audio support: ${e.message}")
        }
        Log.d(getTag(), "Skipping LE_AUDIO query - device does not support LE Audio")
        val leAudioDevices = emptyList<BluetoothDevice>()

        // leAudioDevices is always empty, so pairedDevices holds exactly the classic devices.
        val pairedDevices = leAudioDevices union classicDevices
        Log.d(getTag(), "Total paired devices to process: ${pairedDevices.size}")
        if (pairedDevices.isEmpty()) {
            return UseCaseResult.Fail()
        }

        // split paired devices into those already added to the app and the rest
        val addedDevices = ArrayList<BluetoothDevice>()
        val notAddedDevices = ArrayList<BluetoothDevice>()
        // Repository lookups run on the IO dispatcher; both lists are filled inside this block and
        // read only after it returns.
        withContext(Dispatchers.IO) {
            for (device in pairedDevices) {
                if (repository.isDeviceAdded(device.address)) {
                    addedDevices.add(device)
                } else {
                    notAddedDevices.add(device)
                }
            }
        }

        // Added devices take priority, and not-added devices are tried only when none is added.
        // For example, if paired devices A and B exist and only B is added, only
        // tryConnectAddedDevice with B runs and A is never attempted.
        val connected = if (addedDevices.isEmpty()) {
            Log.d(getTag(), "tryConnectNotAddedDevice: $notAddedDevices")
            tryConnect(notAddedDevices.listIterator(), params.deviceHandler)
        } else {
            tryConnectAddedDevice(addedDevices, params.deviceHandler)
        }
        return if (connected) UseCaseResult.Success() else UseCaseResult.Fail()
    }

    /**
     * Tries the devices one after another until one connects.
     */
    suspend fun tryConnect(devices: ListIterator<BluetoothDevice>, handler: ViennaBluetoothDeviceHandler?): Boolean {
        Log.d(getTag(), "tryConnect: $devices")
        // An exhausted iterator means every device failed, so false ends the recursion, which goes
        // one call deeper per failed device.
        if (!devices.hasNext()) {
            return false
        }
        val device = devices.next()
        val connected = tryConnectByTransport(device, handler)
        Log.d(getTag(), "tryConnect result: $connected")
        if (!connected) {
            return tryConnect(devices, handler)
        }
        return true
    }

    /**
     * Connects the currently connected device if it is in the list, otherwise tries the whole list.
     */
    suspend fun tryConnectAddedDevice(devices: List<BluetoothDevice>, handler: ViennaBluetoothDeviceHandler?): Boolean {
        Log.d(getTag(), "tryConnectAddedDevice: $devices")
        var connected = false
        val deviceWithProperties = withContext(Dispatchers.IO) {
            repository.getConnectedDevice()
        }
        Log.d(getTag(), "deviceWithProperties = $deviceWithProperties")
        if (deviceWithProperties != null) {
            Log.d(getTag(), "device connected found: $deviceWithProperties")
            // Only the paired device whose address matches the repository's connected device is
            // tried. If none matches, connected stays false and the other devices are not
            // attempted.
            val device = devices.firstOrNull { it.address == deviceWithProperties.bluetoothAddress }
            if (device != null) {
                connected = tryConnectByTransport(device, handler)
            }
        } else {
            Log.d(getTag(), "not connected device found")
            // With no connected device on record, every added device is tried in list order until
            // one connects.
            connected = tryConnect(devices.listIterator(), handler)
        }
        return connected
    }

    /**
     * Connects via LE Audio when it is supported and preferred, otherwise via SPP when classic is supported.
     */
    suspend fun tryConnectByTransport(device: BluetoothDevice, handler: ViennaBluetoothDeviceHandler?): Boolean {
        Log.d(getTag(), "tryConnectByTransport: ${device.address}")
        val transportCapabilities = TransportProber().probe(device)
        Log.d(
            getTag(),
            "Device ${device.address} - Classic: ${transportCapabilities.supportedTransports.contains(ProfileType.CLASSIC)}, " +
                "LE Audio: ${transportCapabilities.supportedTransports.contains(ProfileType.LE_AUDIO)}"
        )
        var connected = false
        // LE Audio is used only when it is both supported and preferred. A device supporting both
        // transports but preferring classic falls to the SPP branch.
        if (transportCapabilities.supportedTransports.contains(ProfileType.LE_AUDIO) &&
            transportCapabilities.preferredTransport == ProfileType.LE_AUDIO
        ) {
            Log.d(getTag(), "Connecting via LE Audio to ${device.address}")
            // Without a handler no connection is attempted and the result stays false, in both
            // branches.
            if (handler != null) {
                connected = handler.connectLeAudio(device)
            }
        } else if (transportCapabilities.supportedTransports.contains(ProfileType.CLASSIC)) {
            Log.d(getTag(), "Connecting via SPP to ${device.address}")
            if (handler != null) {
                connected = handler.connectSpp(device)
            }
        } else {
            Log.d(getTag(), "Device ${device.address} has no supported transport")
        }
        return connected
    }

    override fun getTag(): String {
        return "vienna_" + ReconnectPairedDevicesUseCase::class.simpleName
    }
}
