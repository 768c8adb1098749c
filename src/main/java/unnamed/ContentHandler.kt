/*
 * Dispatches callbacks from several unrelated screens through one object, whose integer kind is
 * fixed at construction and picks how the untyped payload is cast and used. The transfer-ready
 * callbacks forward to onStart and onStop, which drive a firmware presenter chosen by kind. The
 * drawer callback reads the payload as a navigation listener, launches the chosen screen, logs a
 * click event and closes the drawer. getRoot hands the payload back as a layout root. The caller
 * must set payload to the type its kind expects before any of these methods runs, since each casts
 * it without checking.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout

import android.view.View

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.apple.bnd.R
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.DebugModeActivity
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity
import com.apple.vienna.v4.interaction.presentation.screens.network.NoNetworkAvailable
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity
import com.apple.vienna.v4.interaction.presentation.screens.tour.product.ProductTourActivity
import com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity

// One handler serving several roles; [kind] selects what [payload] holds. Kept here: the firmware
// update screen's transfer-ready listeners (kind 6: FirmwarePresenter, kind 7: FirmwareUpdatePresenter) and
// the Find My screen for its location-update receiver (kind 5, TypedBroadcastReceiver kind 7);
// the navigation drawer's item selection (kind 0, payload: the screen's DrawerNavigationListener);
// the other roles, their constructors and interfaces stand in ContentHandler.2.kt until their callers build.
class ContentHandler : TransferReadyListener, RootViewProvider {
    /**
     * Never changes after construction; onStart and onStop branch on it, treating 6 as one
     * presenter type and every other value as the other.
     */
    @JvmField
    val kind: Int
    /**
     * Starts null and is filled in by the creator after construction; a null or mismatched value
     * makes the cast in whichever method runs first throw.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Only kind is stored, so payload still has to be assigned separately.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    fun onStart() {
        // Kind 6 first hides the presenter and then lets it proceed, in that order.
        when (kind) {
            6 -> {
                val prompt = payload as FirmwarePresenter
                prompt.hide()
                prompt.proceed()
            }
            else -> {
                // Any kind other than 6 lands here, so a handler built for a non-firmware role
                // must never receive this callback.
                val manager = payload as FirmwareUpdatePresenter
                // Only regular updates are re-evaluated when transfer becomes possible; forced
                // updates are left alone here and handled in onStop instead.
                if (manager.updateType == UpdateType.REGULAR_UPDATE) {
                    FirmwareUpdatePresenter.evaluateUpdateState(manager, false)
                }
            }
        }
    }

    fun onStop() {
        when (kind) {
            // For kind 6, losing transfer availability needs no action.
            6 -> {}
            else -> {
                val manager = payload as FirmwareUpdatePresenter
                // The mirror of onStart: only forced updates are re-evaluated, with true instead
                // of false.
                if (manager.updateType == UpdateType.FORCE_UPDATE) {
                    FirmwareUpdatePresenter.evaluateUpdateState(manager, true)
                }
            }
        }
    }

    /** The device can take the firmware now (DeviceEventHandler.onReadyToTransfer). */
    override fun onReadyToTransfer() = onStart()

    /** The device cannot take the firmware now. */
    override fun onTransferUnavailable() = onStop()

    fun onNavigationItemSelected(item: Menu?, navItem: MenuItem): Boolean {
        val listener = payload
        var selectedTitleResId = 0
        // With no listener set, nothing is launched or logged, the drawer stays open and false is
        // returned.
        if (listener != null) {
            val navigation = listener as DrawerNavigationListener
            val activity = navigation.activity

            when (navItem.itemId) {
                R.id.my_beats -> {
                    val conn = (ConnectionManager.getInstance(activity) as ConnectionManagerImpl).getCurrentDevice()
                    // The settings screen opens only when a current device exists, is connected
                    // and is the active source; for example, a connected device that is not the
                    // active source leads to the welcome screen.
                    val target = if (conn != null && conn.isConnected() && conn.isActiveSource()) {
                        SettingsActivity::class.java
                    } else {
                        WelcomeActivity::class.java
                    }
                    // shouldOpen decides whether to launch, but the title is recorded either way,
                    // so the click is logged even when no screen opens.
                    if (navigation.shouldOpen(target.name)) {
                        activity.startActivity(Intent(activity, target))
                        activity.finish()
                    }
                    selectedTitleResId = R.string.menu_my_beats
                }
                R.id.add_new_beats -> {
                    if (navigation.shouldOpen(ConnectGuideActivityCompat::class.java.name)) {
                        val intent = Intent(activity, ConnectGuideActivityCompat::class.java)
                        intent.putExtra("called_from_add_new_beats", true)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    selectedTitleResId = R.string.menu_add_new_beats_header
                }
                R.id.app_settings -> {
                    if (navigation.shouldOpen(AppSettingsActivity::class.java.name)) {
                        activity.startActivity(Intent(activity, AppSettingsActivity::class.java))
                        activity.finish()
                    }
                    selectedTitleResId = R.string.menu_app_settings_header
                }
                R.id.explore_beats -> {
                    if (navigation.shouldOpen(ProductTourActivity::class.java.name)) {
                        val intent = Intent(activity, ProductTourActivity::class.java)
                        intent.putExtra("FROM_DRAWER_MENU", true)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    selectedTitleResId = R.string.explore_beats
                }
                R.id.help -> {
                    // Unlike most entries, help and debug mode do not finish the current activity,
                    // so it stays beneath the new screen.
                    if (navigation.shouldOpen(WebViewerActivity::class.java.name)) {
                        val bundle = Bundle()
                        bundle.putInt("webview_page_bundle_key", WebViewerActivity.WebPage.SUPPORT.ordinal)

                        // SINGLE_TOP delivers the intent to an instance already on top instead of creating a new one.
                        val intent = Intent(activity, WebViewerActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                    }
                    selectedTitleResId = R.string.menu_help_header
                }
                R.id.find_my_beats -> {
                    // When offline, the no-network screen opens without consulting shouldOpen, and
                    // the current activity is kept.
                    if (navigation.networkMonitor.isOnline()) {
                        if (navigation.shouldOpen(FindMyBeatsActivity::class.java.name)) {
                            activity.startActivity(Intent(activity, FindMyBeatsActivity::class.java))
                            activity.finish()
                        }
                    } else {
                        activity.startActivity(Intent(activity, NoNetworkAvailable::class.java))
                    }
                    selectedTitleResId = R.string.menu_find_my_beats
                }
                R.id.develop_mode -> {
                    if (navigation.shouldOpen(DebugModeActivity::class.java.name)) {
                        activity.startActivity(Intent(activity, DebugModeActivity::class.java))
                    }
                    selectedTitleResId = R.string.menu_develop
                }
            }

            // An item id not matched above leaves this at 0, so no event is sent, although the
            // drawer still closes and true is returned.
            if (selectedTitleResId != 0) {
                val eventBuilder = AnalyticsEvent()
                eventBuilder.category = ViennaAnalytics.Category.ACTION
                eventBuilder.action = ViennaAnalytics.Feature.CLICK
                // The label is the title string resolved through the builder's own context, so it
                // is the text in the device's current language rather than the resource id.
                eventBuilder.label = eventBuilder.resources.value.context.getString(selectedTitleResId)
                eventBuilder.build().send()
            }

            // The drawer layout may be null, in which case closing is skipped.
            val drawerLayout = navigation.drawerLayout
            drawerLayout?.closeDrawers()

            return true
        }
        return false
    }

    /** Kind 20: the heart-rate guide's page 2, whose root is the payload. */
    override fun getRoot(): View = payload as ConstraintLayout
}
