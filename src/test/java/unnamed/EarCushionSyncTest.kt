/*
 * Two helpers wrap the two ends of the exchange. report runs a ModeSwitchWork for one
 * left-and-right cushion report on an IO scope, and stored reads the first EAR_CUSHION_INFO value
 * for the address from the container's repository. The test seeds a feature list holding
 * EAR_CUSHIONS and then sends three reports in a row, each checked against the state the one
 * before left.
 */
package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import host.PhoneProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The accessory's ear-cushion report (DeviceConnectionHandler's ModeSwitchWork) is compared with the stored state and stored through the app's property repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EarCushionSyncTest {
    /**
     * A getter rather than a stored value, so the repository is looked up only after
     * PhoneProcess.start has set up the container.
     */
    private val repository get() = GlobalContext.get().get<PropertyRepository>(PropertyRepository::class)

    private fun stored(address: String) = runBlocking(Dispatchers.IO) { repository.observeDeviceProperty(address, Property.EAR_CUSHION_INFO).first() }

    private fun report(address: String, leftPresent: Boolean, leftId: Int, rightPresent: Boolean, rightId: Int) =
        runBlocking(Dispatchers.IO) { ModeSwitchWork(address, leftPresent, leftId, rightPresent, rightId).invoke(CoroutineScope(Dispatchers.IO)) }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun aRemovedCushionKeepsItsIdAndAnUnchangedReportKeepsTheStoredState() {
        PhoneProcess.start()
        val address = "00:00:0E:AC:05:01"
        runBlocking(Dispatchers.IO) {
            repository.saveProperty(DeviceProperty(Property.FEATURE_LIST, address, listOf(BeatsDevice.Feature.EAR_CUSHIONS))).first()
        }

        report(address, true, 5, true, 7)
        // The stored info holds the left and right ids followed by their presence flags, so this
        // first report stores 5 and 7 with both present.
        assertEquals(EarCushionInfo(5, 7, true, true), stored(address))
        // Left taken off (reported id 0), right swapped for cushion 9.
        report(address, false, 0, true, 9)
        // Left keeps id 5 although the report said 0, and only its presence turns false.
        assertEquals(EarCushionInfo(5, 9, false, true), stored(address))
        // An absent side's id is not looked at: nothing changed, nothing is written.
        report(address, false, 3, true, 9)
        assertEquals(EarCushionInfo(5, 9, false, true), stored(address))
    }
}
