package unnamed

import android.content.Intent
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.interaction.presentation.attributes.DevicePropertyActivity
import host.FakeDevices
import host.PhoneProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The v5 device-properties screen, started from its manifest entry as a developer tool starts it, observes the connected device's stored properties while resumed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DevicePropertyActivityTest {
    @After
    fun tearDown() {
        FakeDevices.forget()
    }

    @Test
    fun startedFromItsManifestEntryItObservesTheConnectedDevicesStoredPropertiesWhileResumed() {
        val app = PhoneProcess.start() as ViennaApp
        val device = FakeDevices.connect(app, "Bravo", 0)
        // `am start -n`: the component from the manifest, no extras (the screen reads none)
        val intent = Intent().setClassName(app, DevicePropertyActivity::class.java.name)
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        val controller = Robolectric.buildActivity(DevicePropertyActivity::class.java, intent).setup()
        val activity = controller.get()

        // the view model reads the connected device's record from the v5 property store
        FakeDevices.idleUntil { activity.viewModel.uiState.value is StartSignal }
        val stored = runBlocking(Dispatchers.IO) { activity.viewModel.dataStore.filterNotNull().first() }
        assertEquals(device.bluetoothAddress, stored.bluetoothAddress)
        val name = runBlocking(Dispatchers.IO) { DevicePropertyViewModel.observeProperty(activity.viewModel, stored.bluetoothAddress, Property.NAME).filterNotNull().first() }
        assertEquals("Bravo", name.value)

        // one live observation per property of the screen's list
        val jobs = activity.jobs as Map<Property, Job?>
        assertEquals(setOf(Property.LISTENING_MODE, Property.BUD_LOCATION_PRIMARY, Property.BUD_LOCATION_SECONDARY), jobs.keys)
        assertTrue(jobs.values.all { it!!.isActive })

        // pausing ends them; they stay in the map
        controller.pause()
        assertEquals(3, jobs.size)
        assertTrue(jobs.values.all { it!!.isCancelled })
    }
}
