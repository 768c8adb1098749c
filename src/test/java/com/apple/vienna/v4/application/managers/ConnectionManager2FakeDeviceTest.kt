package com.apple.vienna.v4.application.managers

import com.apple.beats.BeatsBase
import com.apple.vienna.v4.application.general.ViennaApp
import host.PhoneProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import unnamed.AppFlags
import unnamed.BeatsControllerImpl
import unnamed.ConnectionState
import unnamed.StateChangeEvent

// To move to src/test/java once the start cycle (ConnectionManager2, SingleDevice, DeviceEventHandler) builds.
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConnectionManager2FakeDeviceTest {
    @After
    fun tearDown() = host.FakeDevices.forget()

    @Test
    fun fakeDeviceBecomesTheConnectedDeviceAndIsAnnounced() {
        // the app's start: a dropped fake device reports its drop to the app's handler
        val app = PhoneProcess.start()
        val manager = ConnectionManager.getInstance(app) as ConnectionManager2
        manager.scope = CoroutineScope(Dispatchers.Unconfined)
        val events = mutableListOf<Any?>()
        val collector = manager.scope.launch { manager.connectionEvents().collect { events.add(it) } }

        // Demo mode (the debug variant) lets the fake controller stand in for a socket session.
        val device = SingleDevice(
            app, BeatsControllerImpl(BeatsBase.AdapterType.BCD), 8195, "Fake", "Beats", "AA:BB:CC:DD:EE:FF",
            "S", "L", "R", "7.0.2", "7.0.2", 0, BeatsBase.AdapterType.BCD, ArrayList<Any>(), ArrayList<Any>()
        )
        device.connectionState = ConnectionState.CONNECTED
        manager.setActiveDevice(device)

        assertSame(device, manager.getConnectedDevice())
        val event = events.single() as StateChangeEvent
        assertEquals(ConnectionState.CONNECTED, event.state)
        assertSame(device, event.device)

        // A dropped session leaves the device active but no longer connected.
        device.resetConnection()
        assertNull(manager.getConnectedDevice())
        collector.cancel()
    }
}
