/*
 * Drives the "b2p" BluetoothGattTransport from the app's Koin container through a whole link using
 * Robolectric's GATT shadow: connect, service discovery, enabling notifications, a write, a
 * notification, a stream read and disconnect. The test plays the device side. It adds a
 * discoverable service to the shadow, reports the connection, and calls the transport's
 * gattCallback directly for the descriptor write and the characteristic change. After each step it
 * asserts connectionState, which moves from ConnectingState through NotificationsEnabledState to
 * IdleState.INSTANCE.
 */
package unnamed

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.apple.vienna.v4.application.general.ViennaApp
import host.PhoneProcess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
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

/** The app's "b2p" transport (from its Koin modules) connects to an LE B2P device over GATT, enables notifications, writes with the 0x01 header and reads what the device notifies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GattTransportAppStartTest {
    @After
    fun tearDown() {
        // Koin refuses a second start while one is running, so the container is stopped after each
        // test.
        GlobalContext.stopKoin()
    }

    @Test
    fun theB2pTransportConnectsEnablesNotificationsWritesAndReads() {
        val app = PhoneProcess.start()
        // The transport is looked up by the "b2p" qualifier and cast, so a different binding fails
        // here with a ClassCastException.
        val transport = GlobalContext.get().get<Transport>(named("b2p")) as BluetoothGattTransport
        val config = LeAudioB2pConfig()
        // getRemoteDevice builds the device from the address alone, with no scan.
        val device = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice("00:11:22:33:44:66")

        // The device: the B2P service with its notifying read characteristic (with its CCCD) and its write characteristic.
        val service = BluetoothGattService(config.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        // The read characteristic only notifies. The transport's descriptor write goes to the
        // clientConfigUuid descriptor added on the next line.
        val read = BluetoothGattCharacteristic(config.readCharacteristicUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        read.addDescriptor(BluetoothGattDescriptor(BluetoothGattTransport.clientConfigUuid, BluetoothGattDescriptor.PERMISSION_WRITE))
        val write = BluetoothGattCharacteristic(config.writeCharacteristicUuid, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        service.addCharacteristic(read)
        service.addCharacteristic(write)

        // connect returns SuccessResult as soon as the link is requested, and the state stays
        // ConnectingState until the shadow reports the connection.
        assertEquals(SuccessResult, runBlocking { transport.connect(device, config) })
        assertEquals(ConnectingState, transport.connectionState.value)
        val gatt = shadowOf(transport.gatt)
        // The service is added before notifyConnection so that it is there when the transport
        // discovers services.
        gatt.addDiscoverableService(service)
        gatt.notifyConnection(device.address)
        // Idling the main looper lets the posted connection and discovery callbacks run.
        shadowOf(Looper.getMainLooper()).idle()
        val state = transport.connectionState.value
        // If the transport has already moved past ConnectedState, the descriptor answer is
        // skipped. Either way the state must end as NotificationsEnabledState.
        if (state is ConnectedState) {
            // The device answers the CCCD write.
            transport.gattCallback.onDescriptorWrite(transport.gatt, read.getDescriptor(BluetoothGattTransport.clientConfigUuid), 0)
        }
        assertEquals(NotificationsEnabledState, transport.connectionState.value)
        // Identity checks: the transport must hold the very characteristic objects added to the
        // service.
        assertTrue(transport.notifyCharacteristic === read && transport.writeCharacteristic === write)

        assertEquals(SuccessResult, runBlocking { transport.write(byteArrayOf(0x0a, 0x0b)) })
        // latestWrittenBytes is the last write the shadow received: the payload 0a 0b with 01 in
        // front of it.
        assertArrayEquals(byteArrayOf(0x01, 0x0a, 0x0b), gatt.latestWrittenBytes)

        // The device notifies [01 0c 0d]: the header is dropped, and the transport's input stream reads the bytes.
        transport.gattCallback.onCharacteristicChanged(transport.gatt!!, read, byteArrayOf(0x01, 0x0c, 0x0d))
        // receivedData keeps the last notification with its first byte removed, so 01 0c 0d
        // becomes 0c 0d.
        assertArrayEquals(byteArrayOf(0x0c, 0x0d), transport.receivedData.value!!.bytes)
        val input = ConnectionEventLambda(1, transport)
        val buffer = ByteArray(4)
        // The 4-byte buffer is larger than the data, so read returns 2, the number of bytes
        // copied, and the last two buffer bytes stay zero.
        assertEquals(2, input.read(buffer, 0, 4))
        assertArrayEquals(byteArrayOf(0x0c, 0x0d), buffer.copyOf(2))

        assertEquals(SuccessResult, runBlocking { transport.disconnect(null) })
        // disconnect(null) takes the state straight back to IdleState.INSTANCE.
        assertEquals(IdleState.INSTANCE, transport.connectionState.value)
    }
}
