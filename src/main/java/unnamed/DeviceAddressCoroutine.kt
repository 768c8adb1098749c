package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v4.coreutil.model.data.PartnerDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

import java.util.Locale
import java.util.Objects

class DeviceAddressCoroutine(
    private val legacy: BeatsDeviceLegacy,
    private val name: String?,
    private val productName: String?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null name clears the cached partner device and sends no request.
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
        var partnerName = partnerDevice?.getName() ?: ""
        // With no partner device the request carries id 0.
        val id = partnerDevice?.getId() ?: 0
        // Name fallback order: the partner's own name, then the given productName, then the
        // device's product name. The chosen name is written back to the partner.
        if (partnerName.isEmpty()) partnerName =
            if (productName.isNullOrEmpty()) legacy.getProductName() else productName
        partnerDevice?.setName(partnerName)
        val client = PartnerClient()
        val request = PartnerRequest(legacy.getBluetoothAddress(), name, partnerName, id)
        (kotlinx.coroutines.flow.flow(PartnerRequestTask(client, request, null))).first()
    }
}

class PartnerAddressCoroutine(
    private val id: Int,
    private val device: PairedDevice,
    private val name: String,
    private val address: ByteArray
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Reads only the first six bytes, for example 0A:1B:2C:3D:4E:5F. A shorter array throws.
        // Locale.US keeps the hex digits ASCII.
        val formattedAddress = String.format(
            Locale.US,
            "%02X:%02X:%02X:%02X:%02X:%02X",
            address[0], address[1], address[2], address[3], address[4], address[5]
        )
        val client = PartnerClient()
        val request = PartnerRequest(device.address, formattedAddress, name, id)
        (kotlinx.coroutines.flow.flow(PartnerRequestTask(client, request, null))).first()
        en.a0(rp2.a, AddressUpdateTask(id, device, null, name, address))
    }
}
