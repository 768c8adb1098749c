/*
 * Checks that a BeatsDeviceLegacy built from the v5 store's record of a fake device reports its
 * address, name and connection, and stores partner modes. The test starts the app process,
 * connects a fake device through the debug screens, and polls the use case until the record is
 * written. It then wraps the record and sets one mode with a completion and one without. Each mode
 * is read back from the store.
 */
package com.apple.vienna.v5.legacy

import com.apple.beats.BeatsClient
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import host.FakeDevices
import host.FakeDevices.idleUntil
import host.PhoneProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import unnamed.AppFlags
import unnamed.Completion
import unnamed.DebugFlags
import unnamed.DeviceIdParams
import unnamed.GetDeviceWithPropertiesUseCase
import unnamed.ProductCatalog

/** The v5 layer on the fake device the debug screen connects: the app's Koin graph gives the use case that reads it, and its v5 wrapper stores a partner mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BeatsDeviceLegacyTest {
    @After
    fun tearDown() {
        // Clears the active device, stops Koin and empties the product catalog, so the next test's
        // start meets none of this one's state.
        host.FakeDevices.forget()
    }

    @Test
    fun theWrapperOfTheConnectedFakeDeviceStoresItsPartnerMode() {
        val app = PhoneProcess.start() as ViennaApp
        val address = FakeDevices.connect(app, "Bravo", 0).bluetoothAddress

        val useCase = GlobalContext.get().get<GetDeviceWithPropertiesUseCase>(GetDeviceWithPropertiesUseCase::class)
        // Blocks on the suspending use case on the IO dispatcher; the result is null while no
        // record for the address is stored.
        fun stored(): DeviceWithProperties? = runBlocking(Dispatchers.IO) { useCase.executeWithParams(DeviceIdParams(address)) }
        // The record is written after the connection, so this polls until it carries the name. If
        // the wait times out, the !! on the next line fails.
        idleUntil { stored()?.getValue<String>(Property.NAME) == "Bravo" }
        val legacy = BeatsDeviceLegacy(stored()!!)
        assertEquals(address, legacy.bluetoothAddress)
        // What the properties don't say is the connected v4 device's.
        assertEquals("Bravo", legacy.deviceName)
        assertTrue(legacy.isConnected)

        // Set from onSuccess. Calls to stored() still reach the local function, since a Boolean
        // can't be invoked.
        var stored = false
        legacy.setPartnerMode(BeatsClient.TwsMode.TWS_MODE_STEREO_LEFT, object : Completion {
            override fun onSuccess() { stored = true }
            override fun onFailure() {}
        })
        idleUntil { stored }
        assertTrue(stored)
        assertEquals(BeatsClient.TwsMode.TWS_MODE_STEREO_LEFT, stored()!!.getValue<BeatsClient.TwsMode>(Property.PARTNER_MODE))

        // This overload gives no completion signal, so the next line polls the store for the new
        // mode instead.
        legacy.setPartnerMode(BeatsClient.TwsMode.TWS_MODE_AMPLIFY)
        idleUntil { stored()!!.getValue<BeatsClient.TwsMode>(Property.PARTNER_MODE) == BeatsClient.TwsMode.TWS_MODE_AMPLIFY }
        assertEquals(BeatsClient.TwsMode.TWS_MODE_AMPLIFY, stored()!!.getValue<BeatsClient.TwsMode>(Property.PARTNER_MODE))
    }
}
