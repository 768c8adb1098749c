package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import host.FakeDevices
import host.PhoneProcess
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** At the app's start, a known device's notification flag moves from its old key to the new one, once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SharedPrefsMigrationTest {
    @After
    fun tearDown() {
        host.FakeDevices.forget()
    }

    @Test
    fun theNotificationFlagMovesToTheNewKeyOnTheNextStart() {
        // A first start with no known device: nothing to migrate yet.
        ProductCatalog.cache.clear()
        val app = PhoneProcess.start() as ViennaApp
        val address = FakeDevices.connect(app, "Bravo", 0).bluetoothAddress!!
        val preferences = AppContainer.getInstance(app).preferences
        val oldKey = "key_notification_" + address.hashCode()
        val newKey = "key_notification_" + (address.hashCode() + 412372497)
        preferences.edit().putBoolean(oldKey, false).commit()

        // The app starts again, with the device known.
        GlobalContext.stopKoin()
        app.onCreate()
        FakeDevices.idleUntil { preferences.getBoolean("shared_preferences_2_10_5_update_2", false) }
        assertTrue(preferences.getBoolean(newKey, false))
        assertFalse(preferences.contains(oldKey))
    }
}
