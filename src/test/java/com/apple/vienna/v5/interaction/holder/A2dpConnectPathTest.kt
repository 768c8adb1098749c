package com.apple.vienna.v5.interaction.holder

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.beats.BeatsBase
import host.FakeDevices
import host.PhoneProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import unnamed.BeatsConnection
import unnamed.DevicePropertyRepository
import unnamed.PersistDeviceUseCase
import unnamed.PropertyRepository
import unnamed.ProtocolParam

/**
 * From the app's start, headphones the app has stored (as it stores a device it first connects):
 * their A2DP connect, once the system starts the service with it, runs the v5 SPP connect for them
 * (their connection handler, the socket, the client of the protocol the app stored for them) up to
 * that protocol's native adapter, which this host lacks: that is where the path ends here. (A fake
 * device can't be the subject: its address is not a Bluetooth address.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class A2dpConnectPathTest {
    @After
    fun tearDown() {
        BeatsRemoteService.activeConnection = null
        FakeDevices.forget()
    }

    /** The system's A2DP broadcast of state for device, then the start of the service it asks for (with action), as the system runs it. */
    private fun a2dp(app: Application, device: BluetoothDevice, state: Int, action: String) {
        app.sendBroadcast(Intent("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")
            .putExtra("android.bluetooth.profile.extra.STATE", state)
            .putExtra("android.bluetooth.device.extra.DEVICE", device))
        shadowOf(Looper.getMainLooper()).idle()
        var started: Intent?
        do started = shadowOf(app).nextStartedService while (started != null && started.action != action)
        Robolectric.buildService(BeatsRemoteService::class.java, started).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aKnownDevicesConnectRunsTheSppConnectUpToItsProtocolAdapter() {
        val app = PhoneProcess.start()
        val address = "AA:BB:CC:DD:EE:FF"
        runBlocking(Dispatchers.IO) { PersistDeviceUseCase().execute(ProtocolParam(address, BeatsBase.AdapterType.B2P)).first() }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        var failure: Throwable? = null
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failure = e }
        try {
            a2dp(app, adapter.getRemoteDevice(address), 2, "connect_spp")
            FakeDevices.idleUntil { failure != null }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertTrue("$failure", failure is LinkageError && failure!!.message!!.contains("B2pAdapter"))
    }

    /** Their A2DP disconnect lets go of the connection the service holds for them, and the repository's; another device's disconnect leaves it. */
    @Test
    fun aDisconnectDropsOnlyThatDevicesConnection() {
        val app = PhoneProcess.start()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF")
        val held = BeatsConnection()
        held.bluetoothDevice = device
        BeatsRemoteService.activeConnection = held
        val repository = GlobalContext.get().get<PropertyRepository>(PropertyRepository::class) as DevicePropertyRepository
        repository.connections[device.address] = held

        a2dp(app, adapter.getRemoteDevice("11:22:33:44:55:66"), 0, "disconnect_SPP")
        assertSame(held, BeatsRemoteService.activeConnection)
        a2dp(app, device, 0, "disconnect_SPP")
        FakeDevices.idleUntil { repository.connections.isEmpty() }
        assertNull(BeatsRemoteService.activeConnection)
        assertTrue(repository.connections.isEmpty())
    }
}
