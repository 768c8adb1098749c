package com.apple.vienna.v5.interaction.holder

import android.bluetooth.BluetoothAdapter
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import unnamed.PersistDeviceUseCase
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
            app.sendBroadcast(Intent("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")
                .putExtra("android.bluetooth.profile.extra.STATE", 2)
                .putExtra("android.bluetooth.device.extra.DEVICE", adapter.getRemoteDevice(address)))
            shadowOf(Looper.getMainLooper()).idle()
            var started: Intent?
            do started = shadowOf(app).nextStartedService while (started != null && started.action != "connect_spp")
            Robolectric.buildService(BeatsRemoteService::class.java, started).create().startCommand(0, 1)
            FakeDevices.idleUntil { failure != null }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertTrue("$failure", failure is LinkageError && failure!!.message!!.contains("B2pAdapter"))
    }
}
