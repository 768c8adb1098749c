/*
 * Runs the home screen and the education cards carousel it opens under Robolectric with the app's
 * Application. Each test connects a device, sets its features and card preferences, and writes its
 * connection state through the v5 connect use case. It then builds the home screen and builds the
 * carousel from the intent the home screen started. The cards are Compose content, so the tests
 * find the Compose root under the window's decor view, flatten its unmerged semantics tree, and
 * invoke click actions on nodes chosen by text or test tag. Some work runs off the main thread, so
 * waits combine real sleeps or FakeDevices.idleUntil with main-looper idling.
 */
package com.apple.vienna.v5.interaction.presentation.educationcards

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.apple.bnd.R
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity
import com.apple.vienna.v4.interaction.presentation.screens.heartratelearnmore.HeartRateLearnMoreActivity
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestBeginningActivity
import host.FakeDevices
import host.PhoneProcess
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import unnamed.AppContainer
import unnamed.AppFlags
import unnamed.CardType
import unnamed.ConnectDeviceUseCase
import unnamed.ConnectParams
import unnamed.ConnectionState
import unnamed.DebugFlags
import unnamed.ProductCatalog

/** A connected device's home screen opens its education cards; a card's link opens its screen and the last card's done button closes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EducationCardsCarouselActivityTest {
    @After
    fun tearDown() {
        (ConnectionManager.getInstance(RuntimeEnvironment.getApplication()) as ConnectionManager2).activeDevice = null
        // The product catalog's cache, the preferences and Koin persist across tests in one
        // process, so they are reset to let each test start from an empty state.
        ProductCatalog.cache.clear()
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit()
        GlobalContext.stopKoin()
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks due by then; idle(0) runs only
     * what is already due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Searches the view tree depth-first and returns the first view that is a Compose test root,
     * or null while none is attached; the wait loops treat null as not ready yet.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Flattens the tree in pre-order, each node before its children, so first() on the list picks
     * the earliest match in tree order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    @Test
    fun homeScreenOpensTheCardsWhoseLinkAndDoneWork() {
        val app = PhoneProcess.start()
        // The debug screen's fake device (product row 0, a B2P product: the others get no ECID, which the home screen reads).
        val fake = Robolectric.buildActivity(FakeDeviceActivity::class.java).setup().get()
        idle(0)
        fake.findViewById<View>(R.id.addDeviceButton)!!.performClick()
        idle(0)
        fake.findViewById<EditText>(R.id.deviceNameEditText)!!.setText("Bravo")
        val products = fake.findViewById<RecyclerView>(R.id.productRecyclerView)!!
        // Nothing lays the list out in the test, so an explicit measure and a layout at 1080 by
        // 1920 are needed for the adapter's first row to have a view holder to click.
        products.measure(0, 0)
        products.layout(0, 0, 1080, 1920)
        products.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        fake.findViewById<View>(R.id.connectionButton)!!.performClick()
        val manager = ConnectionManager.getInstance(app) as ConnectionManager2
        // Polls up to 500 times with a 20 ms real sleep and a looper idle, roughly 10 s, because
        // the connect completes partly off the main thread; the !! after the loop fails the test
        // if no device connected.
        for (i in 0 until 500) {
            if (manager.getConnectedDevice() != null) break
            Thread.sleep(20)
            idle(0)
        }
        val device = manager.getConnectedDevice()!!
        val address = device.bluetoothAddress!!
        // The stand-in device reports a heart-rate sensor; its media-calls card was already shown.
        device.setFeatureList(arrayListOf<Any>(BeatsDevice.Feature.HEART_RATE_SENSOR))
        AppContainer.getInstance(app).setMediaCallsCardShown(device.productId, true)
        // The stored device counts as connected (the v5 connect use case's write, as the device's connect would make it).
        runBlocking(Dispatchers.IO) {
            // collect() drains the use case's flow, so its write is finished before the home
            // screen reads the state.
            ConnectDeviceUseCase().connect(ConnectParams(listOf(DeviceProperty(Property.CONNECTION_STATE, address, ConnectionState.CONNECTED)))).collect()
        }

        val home = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Three seconds of looper time let the home screen's posted work run up to the point where
        // it starts the carousel.
        idle(3000)
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(EducationCardsCarouselActivity::class.java.name, opened.component!!.className)

        // Building from the started intent gives the carousel the same extras the home screen put
        // on it.
        val carousel = Robolectric.buildActivity(EducationCardsCarouselActivity::class.java, opened).setup().get()
        // The cards are built from the device's stored properties, read off the main thread.
        var root: ViewRootForTest? = null
        // Runs up to 200 rounds of a 20 ms sleep and 100 ms of looper time until the Compose root
        // exists; a root still null after that fails at the !! below.
        for (i in 0 until 200) {
            root = composeRoot(carousel.window.decorView)
            if (root != null) break
            Thread.sleep(20)
            idle(100)
        }
        // Two more seconds let the cards finish composing once the root exists.
        idle(2000)
        // The unmerged tree keeps text and click nodes separate instead of folding them into a
        // clickable parent, which the searches below rely on.
        val all = nodes(root!!.semanticsOwner.unmergedRootSemanticsNode)
        // A node's text list is joined into one string, and nodes without a Text property drop
        // out.
        val texts = all.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertTrue(texts.toString(), texts.any { it.isNotEmpty() })
        // The card's subtitle is its link: the heart-rate card opens the sensor's learn-more screen.
        val link = all.first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) != null }
        // Invoking the OnClick action runs the node's click handler directly, with no touch event
        // or layout involved.
        link.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(HeartRateLearnMoreActivity::class.java.name, shadowOf(carousel).nextStartedActivity.component!!.className)
        // The one card's done button saves the cards' settings and closes the carousel.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.education_cards_done)))
        val done = all.first { it.config.getOrNull(SemanticsProperties.TestTag) == "education_cards_btn_next_done" }
        done.config[SemanticsActions.OnClick].action!!.invoke()
        // Polls up to 100 rounds of a 20 ms sleep and 100 ms of looper time; the assertion after
        // the loop fails if the carousel never finishes.
        for (i in 0 until 100) {
            if (carousel.isFinishing) break
            Thread.sleep(20)
            idle(100)
        }
        assertTrue(carousel.isFinishing)
    }

    /** The carousel the home screen opened, once its cards are composed: the activity and its semantics nodes. */
    private fun openedCarousel(home: SettingsActivity): Pair<EducationCardsCarouselActivity, List<SemanticsNode>> {
        // Pops the home screen's next started activity and fails at once if it isn't the carousel.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(EducationCardsCarouselActivity::class.java.name, opened.component!!.className)
        val carousel = Robolectric.buildActivity(EducationCardsCarouselActivity::class.java, opened).setup().get()
        var root: ViewRootForTest? = null
        // also stores each root it finds, so the wait's condition and the value used after it come
        // from the same search.
        FakeDevices.idleUntil { composeRoot(carousel.window.decorView).also { root = it } != null }
        idle(2000)
        return carousel to nodes(root!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun muteConfigCardsChoiceIsWrittenToTheDevice() {
        val app = PhoneProcess.start()
        val device = FakeDevices.connect(app, "Bravo", 0)
        // A device with the mute call control whose mute card waits (as a firmware update leaves it).
        device.setFeatureList(arrayListOf<Any>(BeatsDevice.Feature.END_CALL_CONTROL_V2))
        AppContainer.getInstance(app).setMuteCallControlPending(device.productId, true)
        runBlocking(Dispatchers.IO) {
            ConnectDeviceUseCase().connect(ConnectParams(listOf(DeviceProperty(Property.CONNECTION_STATE, device.bluetoothAddress!!, ConnectionState.CONNECTED)))).collect()
        }
        // Starts at 0, so the 1 asserted after the choice shows the card wrote it to the device.
        assertEquals(0, device.endCallControl)

        val home = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle(3000)
        val (carousel, all) = openedCarousel(home)
        // The first option (press once mutes): the device ends calls with two presses and mutes with one; the only card closes.
        val option = all.first { it.config.getOrNull(SemanticsProperties.TestTag) == "education_cards_btn_config_option1" }
        option.config[SemanticsActions.OnClick].action!!.invoke()
        FakeDevices.idleUntil { carousel.isFinishing }
        assertEquals(1, device.endCallControl)
        assertEquals(0, device.muteControl)
        assertTrue(carousel.isFinishing)
    }

    @Test
    fun earTipsCardsFitTestLinkWorksOnlyWhileTheDeviceIsConnected() {
        val app = PhoneProcess.start()
        val device = FakeDevices.connect(app, "Bravo", 0)
        device.setFeatureList(arrayListOf<Any>(BeatsDevice.Feature.EAR_TIPS, BeatsDevice.Feature.SEAL_TEST))
        AppContainer.getInstance(app).setMediaCallsCardShown(device.productId, true)
        runBlocking(Dispatchers.IO) {
            ConnectDeviceUseCase().connect(ConnectParams(listOf(DeviceProperty(Property.CONNECTION_STATE, device.bluetoothAddress!!, ConnectionState.CONNECTED)))).collect()
        }
        val home = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle(3000)
        val (carousel, all) = openedCarousel(home)
        val link = all.first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) != null }
        // Compose marks a disabled node by the presence of the Disabled key, so null means the
        // link is enabled while the device is connected.
        assertTrue(link.config.getOrNull(SemanticsProperties.Disabled) == null)
        link.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(SealTestBeginningActivity::class.java.name, shadowOf(carousel).nextStartedActivity.component!!.className)

        // the app no longer holds a connected device (its connection manager reports NOT_CONNECTED): the fit test can't run, so the link goes off
        (ConnectionManager.getInstance(app) as ConnectionManager2).setActiveDevice(null)
        // Reads the tree anew on each call, since a node taken earlier keeps the configuration it
        // had when read and would not show the change.
        fun linkNow() = nodes(composeRoot(carousel.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) != null }
        // Waits for the recomposition after the active device is cleared to mark the link
        // disabled.
        FakeDevices.idleUntil { linkNow().config.getOrNull(SemanticsProperties.Disabled) != null }
        assertTrue(linkNow().config.getOrNull(SemanticsProperties.Disabled) != null)
    }

    @Test
    fun aFinishedFitTestFromTheEarTipsLinkHidesTheEarTipsCard() {
        val app = PhoneProcess.start()
        val device = FakeDevices.connect(app, "Bravo", 0)
        device.setFeatureList(arrayListOf<Any>(BeatsDevice.Feature.EAR_TIPS, BeatsDevice.Feature.SEAL_TEST))
        AppContainer.getInstance(app).setMediaCallsCardShown(device.productId, true)
        runBlocking(Dispatchers.IO) {
            ConnectDeviceUseCase().connect(ConnectParams(listOf(DeviceProperty(Property.CONNECTION_STATE, device.bluetoothAddress!!, ConnectionState.CONNECTED)))).collect()
        }
        val home = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle(3000)
        val (carousel, all) = openedCarousel(home)
        val link = all.first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) != null }
        link.config[SemanticsActions.OnClick].action!!.invoke()
        // The fit-test start is kept so its result can be delivered back to the carousel as the
        // answer to that request.
        val fitTest = shadowOf(carousel).nextStartedActivity
        assertEquals(SealTestBeginningActivity::class.java.name, fitTest.component!!.className)
        // The fit test ends completed (as SealTestActivity finishes): the ear tips card is switched off.
        shadowOf(carousel).receiveResult(fitTest, Activity.RESULT_OK, Intent().putExtra("EXTRA_IS_SEAL_TEST_COMPLETED", true))
        // Runs the delivered result on the main looper before the view model's card visibility is
        // read.
        idle(0)
        // Card visibility is a map keyed by card type; false for the ear tips card is what the
        // completed fit test leaves.
        assertEquals(false, carousel.viewModel.cardVisibility.value.let { it as Map<*, *> }[CardType.EAR_TIPS_CARD])
    }
}
