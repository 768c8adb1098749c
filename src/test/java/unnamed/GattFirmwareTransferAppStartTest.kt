package unnamed

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import host.FakeDevices
import host.PhoneProcess
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import com.apple.vienna.v4.application.general.ViennaApp

/**
 * The v5 firmware transfer over GATT for a connected (fake) device: the "firmware" transport links to the device,
 * the device's client is given the file once the link is ready, what the device sends reaches the client, and a
 * lost link fails and ends the transfer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GattFirmwareTransferAppStartTest {
    private val scope = CoroutineScope(Dispatchers.Default)

    private val progress = Collections.synchronizedList(ArrayList<Int>())
    private val results = Collections.synchronizedList(ArrayList<UseCaseResult<Int>>())
    // The LE link of the device (the fake device's own address is no Bluetooth address).
    private val address = "00:11:22:33:44:77"

    @After
    fun tearDown() {
        scope.cancel()
        FakeDevices.forget()
    }

    /** Starts the app, connects a fake device and starts the transfer to it; gives the "firmware" transport and the transfer's job once the link is being made. */
    private fun startTransfer(): Pair<BluetoothGattTransport, Job> {
        val app = PhoneProcess.start()
        val device = FakeDevices.connect(app, "Gatt", 0) as BeatsDevice
        device.setFirmwareListener(object : StateListener {
            override fun onProgress(percent: Int) { progress.add(percent) }
            override fun onTransferComplete(device: BeatsDeviceApi) = Unit
            override fun onTransferCancelled() = Unit
            override fun onTransferFailed(device: BeatsDeviceApi) = Unit
            override fun onTransferStopped(device: BeatsDeviceApi) = Unit
            override fun onTransferInterrupted(device: BeatsDeviceApi) = Unit
        })
        // The v5 repository's device connection (the bridge's connect would set it; it is not built yet).
        (GlobalContext.get().get<PropertyRepository>() as DevicePropertyRepository).connection = BeatsConnection(device.controller)
        val transport = GlobalContext.get().get<Transport>(named("firmware")) as BluetoothGattTransport
        val params = TransferParam(address, "/firmware.uarp", 256, false, 2, scope)
        val transfer = scope.launch { ConnectionMonitor().transfer(params).collect { results.add(it) } }
        FakeDevices.idleUntil { transport.gatt != null }
        return Pair(transport, transfer)
    }

    @Test
    fun theTransferStartsOnTheReadyLinkPassesDataOnAndFailsWhenTheLinkDrops() {
        val (transport, transfer) = startTransfer()

        // The device offers the firmware service with its indicating characteristic.
        val service = BluetoothGattService(PairingRequest.FALLBACK_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val characteristic = BluetoothGattCharacteristic(PairingRequest.CHARACTERISTIC_UUID,
            BluetoothGattCharacteristic.PROPERTY_INDICATE or BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        characteristic.addDescriptor(BluetoothGattDescriptor(BluetoothGattTransport.clientConfigUuid, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(characteristic)
        val gatt = transport.gatt!!
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).notifyConnection(address)
        FakeDevices.idleUntil { transport.connectionState.value is ConnectedState }
        transport.gattCallback.onDescriptorWrite(gatt, characteristic.getDescriptor(BluetoothGattTransport.clientConfigUuid), 0)

        // Ready: Success(0), the device's client gets the file (the fake device reports progress), Success(1).
        FakeDevices.idleUntil { results.size == 2 && progress.isNotEmpty() }
        assertEquals(listOf(UseCaseResult.Success(0), UseCaseResult.Success(1)), results.toList())
        assertEquals(0, progress[0])

        // The device sends a chunk: it goes on to the client, Success(2).
        transport.gattCallback.onCharacteristicChanged(gatt, characteristic, byteArrayOf(0x01, 0x0c, 0x0d))
        FakeDevices.idleUntil { results.size == 3 }
        assertEquals(UseCaseResult.Success(2), results[2])

        // The link drops after it was up: Fail, and the transfer's flow ends.
        shadowOf(gatt).notifyDisconnection(address)
        FakeDevices.idleUntil { transfer.isCompleted }
        assertEquals(UseCaseResult.Fail<Int>(), results.last())
        assertTrue(transfer.isCompleted)
    }

    @Test
    fun aLinkThatFailsBeforeItIsReadyFailsTheTransferAndGivesTheDeviceNoFile() {
        val (transport, transfer) = startTransfer()
        val gatt = transport.gatt!!
        transport.gattCallback.onConnectionStateChange(gatt, 133, 2)
        FakeDevices.idleUntil { transfer.isCompleted }
        assertEquals(listOf(UseCaseResult.Fail<Int>()), results.toList())
        assertTrue(progress.isEmpty())
    }
}
