package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import host.FakeDevices
import host.PhoneProcess
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A connected fake device's v5 wrapper (BeatsDeviceLegacy with the v4 handler the legacy connection's
 * monitor gives it, as UseCaseLambda builds them): a heart-rate report runs the first commit's
 * setHrsState and setHrsStateBeforeTimeout bodies (HeartRateStateCoroutine), so the state and the
 * state to fall back to after a timeout are stored and read back through the wrapper's record, and
 * the listener hears the state; a charge state report likewise (setChargeState), and a partner's
 * battery report (setPartnerBatteryLevel).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BeatsDeviceLegacyHeartRateTest {
    private var service: BeatsRemoteService? = null

    @After
    fun tearDown() {
        service?.serviceScope?.cancel()
        FakeDevices.forget()
    }

    @Test
    fun heartRateChargeAndPartnerBatteryReportsAreStoredAndReadBack() {
        val app = PhoneProcess.start() as ViennaApp
        val address = FakeDevices.connect(app, "Bravo", 0).bluetoothAddress
        FakeDevices.idleUntil { FakeDevices.stored(address) != null }
        val service = Robolectric.buildService(BeatsRemoteService::class.java).create().get()
        this.service = service
        val legacy = BeatsDeviceLegacy(FakeDevices.stored(address)!!, service.serviceScope, service)
        val manager = DisconnectingDeviceManager(null, legacy, service)
        val heard = ArrayList<Int>()
        legacy.setHeartRateSensorStateListener(HeartRateSensorListener { synchronized(heard) { heard.add(it) } })

        manager.onHrsStateChanged(SealStatus.ACTIVE_IN_PROGRESS.value)

        val inProgress = SealStatus.ACTIVE_IN_PROGRESS.value
        val active = SealStatus.ACTIVE.value
        FakeDevices.idleUntil {
            synchronized(heard) { heard.isNotEmpty() } && FakeDevices.stored(address)?.getValue<Int>(Property.HRM_STATE_BEFORE_TIMEOUT) == active
        }
        assertEquals(listOf(inProgress), synchronized(heard) { heard.toList() })
        assertEquals(inProgress, FakeDevices.stored(address)!!.getValue<Int>(Property.HRM_STATE))
        // The wrapper reads what the store holds once its record is made current, as UseCaseLambda keeps it.
        legacy.deviceWithProperties = FakeDevices.stored(address)!!
        assertEquals(inProgress, legacy.hrsState)
        assertEquals(active, legacy.hrsStateBeforeTimeout)

        manager.onChargeStateChanged(2, 1)
        FakeDevices.idleUntil { FakeDevices.stored(address)?.getValue<Int>(Property.CHARGE_STATE) == 2 }
        legacy.deviceWithProperties = FakeDevices.stored(address)!!
        assertEquals(2, legacy.chargeState)

        manager.onSecondaryBatteryLevelChanged(false, 64)
        FakeDevices.idleUntil { FakeDevices.stored(address)?.getValue<Int>(Property.PARTNER_BATTERY_LEVEL) == 64 }
        legacy.deviceWithProperties = FakeDevices.stored(address)!!
        assertEquals(64, legacy.partnerBatteryLevel)
    }
}
