/*
 * Sends partner requests through PartnerClient, in each case by taking the first value of a flow
 * built from PartnerRequestTask. DeviceAddressCoroutine reads the partner device property from the
 * legacy device and caches it on that object. It fills in a missing partner name and then sends
 * the request with the legacy device's Bluetooth address. PartnerAddressCoroutine formats a raw
 * address, sends its request, and then switches to the main dispatcher. There AddressUpdateTask
 * passes the peer to the event handler held by the bridge's delegate.
 */
package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v4.coreutil.model.data.PartnerDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Objects

class DeviceAddressCoroutine(
    private val legacy: BeatsDeviceLegacy,
    private val name: String?,
    private val productName: String?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null name clears the cached partner device and returns before any request is built or
        // sent.
        if (name == null) {
            legacy._partnerDevice = null
            return
        }
        val partnerDevice =
            legacy.getDeviceWithProperties().getProperty(Property.PARTNER_DEVICE)?.value
                    as PartnerDevice?
        legacy._partnerDevice = partnerDevice
        legacy.tag
        Objects.toString(legacy._partnerDevice)
        // The name falls back in order: the partner device's own name, then a non-empty
        // productName, then the legacy product name, else "". For example, an empty partner name
        // with a null productName uses the legacy product name.
        var partnerName = partnerDevice?.getName() ?: ""
        // With no partner device the colour id sent is 0.
        val id = partnerDevice?.getDeviceColor() ?: 0
        if (partnerName.isEmpty()) partnerName =
            if (productName.isNullOrEmpty()) legacy.getProductName().orEmpty() else productName
        // The chosen name is written back only when a partner device exists.
        partnerDevice?.setName(partnerName)
        val client = PartnerClient()
        val request = PartnerRequest(legacy.getBluetoothAddress(), name, partnerName, id)
        (kotlinx.coroutines.flow.flow(PartnerRequestTask(client, request, null))).first()
    }
}

class PartnerAddressCoroutine(
    private val id: Int,
    private val device: BeatsDeviceBridge,
    private val name: String,
    private val address: ByteArray
) : suspend (CoroutineScope) -> Unit {
    /** The form BeatsDeviceBridge.onPeerFound launches (with the launch's completion). */
    constructor(id: Int, device: BeatsDeviceBridge, completion: kotlin.coroutines.Continuation<*>?, name: String, address: ByteArray) : this(id, device, name, address)

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The address must hold at least six bytes or indexing throws; any bytes after the sixth
        // are ignored. Each byte becomes two uppercase hex digits, so bytes 10, 27, 44, 61, 78, 95
        // give "0A:1B:2C:3D:4E:5F".
        val formattedAddress = String.format(
            Locale.US,
            "%02X:%02X:%02X:%02X:%02X:%02X",
            address[0], address[1], address[2], address[3], address[4], address[5]
        )
        val client = PartnerClient()
        val request = PartnerRequest(device.address, formattedAddress, name, id)
        (kotlinx.coroutines.flow.flow(PartnerRequestTask(client, request, null))).first()
        // The main-dispatcher step runs only after first() has returned the request's first value.
        withContext(Dispatchers.Main, AddressUpdateTask(id, device, null, name, address))
    }
}

/** PartnerAddressCoroutine's main-dispatcher step: the v4 DeviceEventHandler in the bridge's delegate hears the peer. */
class AddressUpdateTask(
    private val id: Int,
    private val device: BeatsDeviceBridge,
    completion: kotlin.coroutines.Continuation<*>?,
    private val name: String,
    private val address: ByteArray
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (device.delegate.manager as com.apple.vienna.v4.application.managers.DeviceEventHandler?)?.onPeerFound(address, name, id)
    }
}
