/*
 * Covers the rename screen three ways: saving a valid name on a fake device; reaching the screen
 * from the settings list and seeing the new name once settings resumes; and filling the field from
 * names suggested by a stub web API. The first two tests use FakeDevices, whose forget after each
 * test drops the device. The third builds a BeatsDevice by hand, points the API base property at
 * an ApiStubServer and clears ContextualDelegate.instance before and after, so it neither inherits
 * nor leaves behind one. Background work is awaited by idling the main looper with short sleeps
 * until a condition holds or a deadline passes.
 */
package com.apple.vienna.v4.interaction.presentation.screens.rename

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.apple.beats.BeatsBase
import com.apple.bnd.R
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity
import host.FakeDevices
import host.PhoneProcess
import com.apple.vienna.v5.data.database.Property
import unnamed.BeatsControllerImpl
import unnamed.ContextualDelegate
import stubs.ApiStubServer
import java.nio.file.Paths
import unnamed.FeatureItem
import unnamed.FeatureKind
import unnamed.FeatureListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The rename screen shows the connected device's name and saves a new one to the device; the settings list opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RenameActivityTest {
    @After
    fun stopContainer() = FakeDevices.forget()

    @Test
    fun saveRenamesTheConnectedDeviceAndCloses() {
        val app = PhoneProcess.start()
        val device = FakeDevices.connect(app, "Kitchen", 0)

        val activity = Robolectric.buildActivity(RenameActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.renameInputView)!!
        assertEquals("Kitchen", input.text.toString())

        val save = activity.findViewById<Button>(R.id.saveButton)!!
        // While the text still equals the device's current name, save starts disabled.
        assertFalse(save.isEnabled)
        // An empty name can't be saved; an edit past the device's 30 bytes is undone.
        input.setText("")
        assertFalse(save.isEnabled)
        // Thirty-one ASCII characters make 31 bytes, one past the 30-byte cap; because the text
        // before this edit was empty, undoing it leaves the field empty.
        input.setText("0123456789012345678901234567890")
        assertEquals("", input.text.toString())
        input.setText("Den")
        assertTrue(save.isEnabled)
        activity.findViewById<Button>(R.id.saveButton)!!.performClick()
        // Saving finishes after the click returns, so the test polls until the activity is
        // finishing before reading the device and the value stored under its Bluetooth address.
        FakeDevices.idleUntil { activity.isFinishing }
        // The v5 use case stores the name and renames the fake device.
        assertEquals("Den", device.deviceName)
        assertEquals("Den", FakeDevices.stored(device.bluetoothAddress)!!.getValue<String>(Property.NAME))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSettingsListsRenameEntryOpensTheRenameScreen() {
        val app = PhoneProcess.start()
        FakeDevices.connect(app, "Kitchen", 0)

        val home = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = home.get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.settingsRecyclerView)!!
        // The rename row's position is looked up in the adapter's items rather than fixed, then
        // scrolled to and laid out at 1080 by 1920 so its view holder exists to be clicked.
        val renameRow = (list.adapter as FeatureListAdapter).items.indexOfFirst { (it as FeatureItem).kind == FeatureKind.RENAME }
        list.scrollToPosition(renameRow)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The click goes to the first child of the row's container.
        val entries = list.findViewHolderForAdapterPosition(renameRow)!!.itemView.findViewById<ViewGroup>(R.id.settings_item_container)!!
        entries.getChildAt(0).performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(RenameActivity::class.java.name, opened.component!!.className)

        // Renamed there, the home screen shows the new name when it comes back.
        home.pause().stop()
        val rename = Robolectric.buildActivity(RenameActivity::class.java, opened).setup().get()
        rename.findViewById<EditText>(R.id.renameInputView)!!.setText("Den")
        rename.findViewById<Button>(R.id.saveButton)!!.performClick()
        FakeDevices.idleUntil { rename.isFinishing }
        home.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Den", activity.findViewById<android.widget.TextView>(R.id.deviceName)!!.text.toString())
    }

    @Test
    fun generateSuggestsANameFromTheWebApi() {
        // baseUrl gives the address the stub listens on, and the property then points the app at
        // it before the process starts.
        val server = ApiStubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("vienna.api.base", server.baseUrl())
        ContextualDelegate.instance = null
        try {
            val app = PhoneProcess.start()
            val device = BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD)
            device.controller = BeatsControllerImpl(BeatsBase.AdapterType.BCD)
            device.productId = 8206
            device.deviceName = "Kitchen"
            device.setIsConnected(true)
            (ConnectionManager.getInstance(app) as ConnectionManager2).setActiveDevice(device)
            // The home screen fetches the suggested names.
            Robolectric.buildActivity(SettingsActivity::class.java).setup()
            // The wait is for settings to leave suggestednames.json in filesDir: at most 5000 ms,
            // idling every 20 ms, so about 250 rounds.
            val until = System.currentTimeMillis() + 5000
            while (!java.io.File(app.filesDir, "suggestednames.json").exists() && System.currentTimeMillis() < until) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }

            // The rename screen is opened only after the suggestions file exists, and only then is
            // the generate row checked.
            val activity = Robolectric.buildActivity(RenameActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.generateContainer)!!.visibility)
            activity.findViewById<Button>(R.id.generateButton)!!.performClick()
            val input = activity.findViewById<EditText>(R.id.renameInputView)!!
            val end = System.currentTimeMillis() + 5000
            // Polling ends once the field no longer reads the old name or after 5000 ms; the check
            // then accepts either of two names, so which one is picked does not matter.
            while (input.text.toString() == "Kitchen" && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertTrue(input.text.toString() in listOf("My Buds", "Travel Buds"))
            assertTrue(activity.findViewById<Button>(R.id.saveButton)!!.isEnabled)
        } finally {
            server.stop()
            System.clearProperty("vienna.api.base")
            ContextualDelegate.instance = null
        }
    }
}
