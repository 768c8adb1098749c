package com.apple.vienna.v5.interaction.holder

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import com.apple.vienna.v4.application.general.ViennaApp
import host.FakeDevices
import host.PhoneProcess
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * From the app's start, the service started with connect_gatt for a simulated LE device runs the
 * LE-audio connect (DeviceTaskCoroutine2 kind 15): its connection handler, BeatsConnector's B2P
 * client over the GATT transport's streams, up to that protocol's native adapter, which this host
 * lacks: that is where the path ends here; no connection is held.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LeAudioConnectPathTest {
    @After
    fun tearDown() {
        BeatsRemoteService.activeConnection = null
        FakeDevices.forget()
    }

    @Test
    fun aConnectGattStartRunsTheLeAudioConnectUpToItsProtocolAdapter() {
        PhoneProcess.start()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01")
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE)
        var failure: Throwable? = null
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failure = e }
        try {
            val start = Intent("connect_gatt").putExtra("extra_device", device)
            Robolectric.buildService(BeatsRemoteService::class.java, start).create().startCommand(0, 1)
            shadowOf(Looper.getMainLooper()).idle()
            FakeDevices.idleUntil { failure != null }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertTrue("$failure", failure is LinkageError && failure!!.message!!.contains("B2pAdapter"))
        assertNull(BeatsRemoteService.activeConnection)
    }
}
