/*
 * Drives the product settings screen for the connected device. onCreate builds a
 * SettingsPresenter, may launch a first-run guide or an end-call popup card, and fills two
 * containers with a beats fragment and a settings fragment. It also picks a dark or light theme
 * and a device-coloured background from the device colour and group mode. The group-mode callbacks
 * run on a main-thread coroutine scope: they swap the beats container between BeatsFragment and
 * GroupModeFragment, rebuild the settings fragment and animate the background between white and
 * the device colour. The presenter gets this activity as its view in onResume and loses it in
 * onPause.
 */
package com.apple.vienna.v3.presentation.settings

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowInsets
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.BaseActivity
import beats.BeatsActionListener
import beats.BeatsFragment
import beats.BeatsFragmentPresenter
import callbacks.AllSetFirmwareResultCallback
import callbacks.EndCallResultCallback
import callbacks.GuideResultCallback
import catalog.ColorCatalog
import channelcreation.NotificationChannelCreator
import channels.NotificationChannelHelper
import colors.DeviceColorRepository
import com.apple.bnd.R
import com.apple.vienna.v3.managers.BeatsDevice
import com.apple.vienna.v3.managers.ConnectionManager
import com.apple.vienna.v3.managers.FirmwareManager
import com.apple.vienna.v3.presentation.beats.partner.CreatePartnerModeActivity
import com.apple.vienna.v3.presentation.customconfiguration.SettingsCustomConfigurationActivity
import com.apple.vienna.v3.presentation.debugmode.logging.LogsProviderActivity
import com.apple.vienna.v3.presentation.guidefirstrun.GuideFirstRunActivity
import com.apple.vienna.v3.presentation.popupcards.BasePopupCardActivity
import com.apple.vienna.v3.presentation.rename.RenameActivity
import com.apple.vienna.v3.presentation.sealtest.SealTestBeginningActivity
import com.apple.vienna.v3.presentation.sealtest.gethelpcard.GetHelpActivity
import com.apple.vienna.v3.presentation.tour.feature.FeatureTourActivity
import com.apple.vienna.v3.presentation.update.AllSetFirmwareUpdateActivity
import com.apple.vienna.v3.presentation.update.FirmwareUpdateActivity
import com.apple.vienna.v3.presentation.update.ReleaseNotesActivity
import com.apple.vienna.v3.presentation.web.WebViewerActivity
import com.apple.vienna.v3.presentation.welcome.WelcomeActivity
import com.google.android.material.appbar.AppBarLayout
import customconfig.CustomConfiguration
import dialog.MessageDialog
import endcall.EndCallControl
import gradient.BeatsGradientHelper
import graphics.DrawableUtils
import groupmode.GroupModeFragment
import groupmode.GroupModeFragmentPresenter
import json.JsonConverter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import menu.MenuDelegate
import notification.BeatsNotificationHelper
import popupaction.PopupButtonHandler.PopupButtonAction
import popupaction.PopupDismissHandler.PopupDismissType
import popupcard.PopupButton
import popupcard.PopupCardData
import unnamed.AppContainer
import probe.DeviceProbeHelper
import productsettings.FirmwareResultRunnable
import productsettings.GroupModeListener
import productsettings.PageNameProvider
import productsettings.ReleaseNotesRunnable
import unnamed.SettingsFragment
import productsettings.SettingsFragmentPresenter
import productsettings.SettingsPresenter
import productsettings.SettingsView
import unnamed.AppContainer

/**
 * Acts as the view and listener for the settings, beats and group-mode presenters. Each navigation
 * callback below turns into an Intent to another screen.
 */
class SettingsActivity : BaseActivity(), SettingsView, PageNameProvider, GroupModeListener,
    BeatsActionListener {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Created once in onCreate. Its listener is set there and never cleared. Its view follows the
     * resume/pause cycle.
     */
    private lateinit var presenter: SettingsPresenter
    /**
     * Replaced by a fresh presenter every time initSettingsFragment runs, so it always belongs to
     * the fragment currently in settingsFragmentContainer.
     */
    private lateinit var fragmentPresenter: SettingsFragmentPresenter
    /**
     * Replaced on each initBeatsFragment call together with the BeatsFragment it drives.
     */
    private lateinit var beatsFragmentPresenter: BeatsFragmentPresenter
    /**
     * Must exist before setContentView, because it wraps the layout into the content view and
     * later receives the toolbar and navigation icon.
     */
    private lateinit var menuDelegate: MenuDelegate
    /**
     * True while the device-coloured background is set on contentContainer. onGroupModeDetected
     * only animates colour to white when this is set, then clears it. onGroupModeFinished sets it
     * again.
     */
    private var themeApplied = false
    private val pageName = "ProductPage"
    /**
     * Runs on the main dispatcher, so fragment transactions and view changes in the group-mode
     * callbacks happen on the UI thread. It is cancelled in onDestroy and when back finishes the
     * activity.
     */
    private val coroutineScope = MainScope()
    /**
     * Launchers are registered as field initialisers because registerForActivityResult must be
     * called before the activity reaches STARTED. Each result is handled by the callback object
     * built with this activity.
     */
    private val allSetFirmwareLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            AllSetFirmwareResultCallback(this, 4))
    private val endCallLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            EndCallResultCallback(this, 5))
    private val guideLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            GuideResultCallback(this, 6))

    override fun getPageName(): String {
        return pageName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the inflated layout uses the product's dark or
        // light attributes.
        applyProductTheme()

        menuDelegate = MenuDelegate(this)
        setContentView(menuDelegate.createContentView(R.layout.activity_settings))

        // When the activity is opened from the notification with this action, the notification
        // helper's countdown timer is cancelled. The safe call does nothing when no timer exists.
        if (intent != null && intent.action == "notification_clicked") {
            BeatsNotificationHelper.countDownTimer?.cancel()
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)
        // Raised so the app bar draws above the content container, which can carry a full-bleed
        // background.
        appBarLayout.bringToFront()
        // Move the toolbar below the status bar once the insets are known
        appBarLayout.setOnApplyWindowInsetsListener { view, windowInsets ->
            val topInset = if (Build.VERSION.SDK_INT >= 30) {
                windowInsets.getInsets(WindowInsets.Type.systemBars()).top
            } else {
                windowInsets.systemWindowInsetTop
            }
            val toolbarView = findViewById<View>(R.id.toolbar)
            val params = toolbarView.layoutParams as AppBarLayout.LayoutParams
            params.topMargin = topInset
            toolbarView.layoutParams = params
            // The listener removes itself, so the margin and toolbar setup run only on the first
            // inset dispatch. Later inset changes leave the margin as it was.
            view.setOnApplyWindowInsetsListener(null)
            val insetToolbar = findViewById<Toolbar>(R.id.toolbar)
            insetToolbar.navigationContentDescription = getString(R.string.access_main_menu)
            // The menu delegate receives the toolbar only here, after the first insets arrive, not
            // at the setSupportActionBar call below.
            menuDelegate.setToolbar(insetToolbar)
            // The insets are returned unchanged rather than consumed.
            windowInsets
        }
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""

        // May be null. The presenter is still built and the device-dependent blocks below are
        // skipped.
        val device = ConnectionManager.getInstance(this).getConnectedDevice()
        presenter = SettingsPresenter(
            FirmwareManager.getInstance(this),
            device,
            DeviceProbeHelper(this)
        )
        // onResume only posts the delayed runnables while this listener is non-null.
        presenter.listener = this
        val extras = intent.extras

        // Just-updated path: showFirmwareResult makes onResume post FirmwareResultRunnable. The
        // stored last and target firmware version maps each drop this device's Bluetooth address
        // and are written back as JSON. For example, a map {A→x, B→y} for address A is saved as
        // {B→y}.
        if (device != null && device.consumeJustUpdated()) {
            presenter.showFirmwareResult = true
            val tracker = AppContainer.getInstance(this)
            val address = device.bluetoothAddress
            val lastVersions = tracker.lastFirmwareVersions
            // Prefs are rewritten only when the map exists and holds this address; otherwise
            // nothing is written.
            if (lastVersions != null && lastVersions.keys.contains(address)) {
                lastVersions.remove(address)
                val json = JsonConverter().toJson(lastVersions)
                tracker.prefs.edit().putString("key_last_firmware_version", json).apply()
            }
            val targetTracker = AppContainer.getInstance(this)
            val targetAddress = device.bluetoothAddress
            val targetVersions = targetTracker.targetFirmwareVersions
            if (targetVersions != null && targetVersions.keys.contains(targetAddress)) {
                targetVersions.remove(targetAddress)
                val json = JsonConverter().toJson(targetVersions)
                targetTracker.prefs.edit().putString("key_target_firmware_version", json).apply()
            }
        } else if (ConnectionManager.getInstance(this).getConnectedDevice() != null) {
            val currentDevice = ConnectionManager.getInstance(this).getConnectedDevice()
            var didShowGuideOnFirstInstall = false

            // Check if we should show guide
            if (currentDevice != null
                && currentDevice.hasFeature(BeatsDevice.Feature.SHOW_GUIDE_ON_FIRST_RUN)) {
                val tracker = AppContainer.getInstance(this)
                val productId = currentDevice.productId
                // The flag key carries the product id, so the guide appears once per product id,
                // not once per physical device. It is saved as true before launching, so a
                // cancelled guide is not offered again.
                if (!tracker.prefs.getBoolean("key_guide_on_first_run_" + productId, false)) {
                    val guideIntent: Intent
                    // Devices with the seal-test feature get GetHelpActivity with a "got it"
                    // button label instead of the first-run guide.
                    if (currentDevice.hasFeature(BeatsDevice.Feature.SEAL_TEST)) {
                        guideIntent = Intent(this, GetHelpActivity::class.java)
                        guideIntent.putExtra("key_gethelp_button_text_id",
                            R.string.got_it)
                    } else {
                        guideIntent = Intent(this, GuideFirstRunActivity::class.java)
                    }

                    val productId = currentDevice.productId
                    tracker.prefs.edit()
                        .putBoolean("key_guide_on_first_run_" + productId,
                            true).apply()
                    guideIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    guideLauncher.launch(guideIntent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    didShowGuideOnFirstInstall = true
                }
            }

            // Fall back to the end-call popup if the guide isn't shown
            if (!didShowGuideOnFirstInstall &&
                !FirmwareManager.getInstance(this).updatePending) {
                showEndCallPopup()
            }
        }

        // Without extras the release-notes flag keeps the presenter's existing value. With extras
        // but no key, it becomes false.
        if (extras != null) {
            presenter.launchReleaseNotes = extras.getBoolean(
                "automatically_launch_release_notes", false)
        }

        // start runs after both showFirmwareResult and launchReleaseNotes have been decided above.
        presenter.start()
        // Beats fragment first, then settings fragment, each into its own container, replacing
        // whatever the container held.
        initBeatsFragment()
        initSettingsFragment()

        val currentDevice = ConnectionManager.getInstance(this).getConnectedDevice()
        if (currentDevice != null) {
            val colorCatalog = ColorCatalog(applicationContext)
            val deviceColor = colorCatalog.findColor(currentDevice.productId, currentDevice.deviceColor)

            val backgroundDrawable = DrawableUtils.createLayerDrawable(this, deviceColor)
            // Only NONE and DJ count here. In AMPLIFY or STEREO the light theme is used and no
            // coloured background is set.
            var switchedIntoAmplify = false
            val groupMode = currentDevice.groupMode
            if (groupMode == BeatsDevice.GroupMode.NONE
                || groupMode == BeatsDevice.GroupMode.DJ) {
                switchedIntoAmplify = true
            }

            // Dark requires all of the following: a built drawable, a catalog colour,
            // colorStyleMobile equal to 1, and NONE or DJ mode. For example, style 1 in DJ gives
            // dark, while the same colour in STEREO gives light. This repeats the rule in
            // applyProductTheme.
            if (backgroundDrawable != null && deviceColor != null &&
                deviceColor.colorStyleMobile == 1 && switchedIntoAmplify) {
                setTheme(R.style.AppTheme_Dark_ProductSettings)
            } else {
                setTheme(R.style.AppTheme_Light_ProductSettings)
            }

            // The coloured background does not depend on colorStyleMobile. A style-0 colour still
            // gets it, just with the light theme.
            if (backgroundDrawable != null && switchedIntoAmplify) {
                findViewById<ConstraintLayout>(R.id.contentContainer)
                    .setBackground(backgroundDrawable)
                themeApplied = true
            }

            // The drawer icon is tinted by DrawableUtils before being handed to the menu delegate.
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_navigation_drawer)
            DrawableUtils.tint(this, drawable)
            menuDelegate.setNavigationIcon(drawable)

            BeatsGradientHelper.update(this, currentDevice.deviceFamily, false)
        }

        // Checked on every onCreate, independently of the branches above, so the update screen
        // opens on top whenever an update is pending.
        if (FirmwareManager.getInstance(this).updatePending) {
            startActivity(Intent(this, FirmwareUpdateActivity::class.java))
        }
    }

    /**
     * Returns early without a connected device, which leaves the manifest theme in place.
     * Otherwise it uses the same dark/light rule as onCreate.
     */
    private fun applyProductTheme() {
        val currentDevice = ConnectionManager.getInstance(this).getConnectedDevice() ?: return
        val deviceColor = ColorCatalog(applicationContext)
            .findColor(currentDevice.productId, currentDevice.deviceColor)
        val backgroundDrawable = DrawableUtils.createLayerDrawable(this, deviceColor)
        val groupMode = currentDevice.groupMode
        val coloredMode = groupMode == BeatsDevice.GroupMode.NONE
            || groupMode == BeatsDevice.GroupMode.DJ
        if (backgroundDrawable != null && deviceColor != null &&
            deviceColor.colorStyleMobile == 1 && coloredMode) {
            setTheme(R.style.AppTheme_Dark_ProductSettings)
        } else {
            setTheme(R.style.AppTheme_Light_ProductSettings)
        }
    }

    /**
     * Goes through allSetFirmwareLauncher so the result reaches AllSetFirmwareResultCallback, with
     * a fade transition.
     */
    override fun openAllSetFirmwareUpdate() {
        val intent = Intent(this, AllSetFirmwareUpdateActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        allSetFirmwareLauncher.launch(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onPause() {
        super.onPause()
        // The presenter holds no view while paused. onResume attaches it again.
        presenter.view = null
    }

    override fun onResume() {
        super.onResume()

        val device = ConnectionManager.getInstance(this).getConnectedDevice()
        // A connected device that is not the active source sends the user to WelcomeActivity in a
        // cleared task and finishes every activity in the affinity. The rest of onResume still
        // executes.
        if (device != null && !device.isActiveSource) {
            val intent = Intent(this, WelcomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            finishAffinity()
        }

        presenter.view = this
        presenter.let {
            // Release notes take precedence. Only one of the two runnables is posted per resume,
            // after 500 ms, on the thread's looper.
            if (it.listener != null && it.launchReleaseNotes) {
                Handler().postDelayed(ReleaseNotesRunnable(presenter), 500)
            } else if (it.listener != null && it.showFirmwareResult) {
                Handler().postDelayed(FirmwareResultRunnable(presenter), 500)
            }
        }
    }

    /**
     * Local broadcast inside this process, carrying the device's Bluetooth address under
     * "currentBluetoothDevice".
     */
    override fun sendRefreshBroadcast(device: BeatsDevice) {
        val intent = Intent("com.apple.vienna.RefreshDevice.NOTIFICATION_ACTION")
        intent.putExtra("currentBluetoothDevice", device.bluetoothAddress)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Shows the end-call popup card when the connected device supports end-call control,
     * isn't set to press twice and the popup hasn't been shown for its product yet.
     * Returns whether the popup was shown.
     */
    override fun showEndCallPopup(): Boolean {
        var showed = false
        val currentDevice = ConnectionManager.getInstance(this).getConnectedDevice()
        if (currentDevice != null && currentDevice.hasFeature(BeatsDevice.Feature.END_CALL_CONTROL)
            && currentDevice.endCallControl !=
            EndCallControl.Option.PRESS_TWICE.value &&
            !AppContainer.getInstance(this).isEndCallPopupShown(currentDevice.productId)) {
            showed = true

            // Two buttons, both closing the card. Press-twice comes first with the dark stroked
            // style; press-once uses the default look.
            val popupButtonsList = arrayListOf<PopupButton>(
                PopupButton(
                    R.string.product_settings_call_controls_option_2,
                    PopupButtonAction.END_CALL_PRESS_TWICE,
                    PopupDismissType.CLOSE, R.drawable.rounded_stroke_btn_black_feedback,
                    R.style.RoundedButtonWithSanFranciscoFontMediumDark),
                PopupButton(
                    R.string.product_settings_call_controls_option_1,
                    PopupButtonAction.END_CALL_PRESS_ONCE,
                    PopupDismissType.CLOSE))
            // The subtitle uses a per-product string when getStringResId returns a non-zero id.
            // Zero falls back to the generic subtitle formatted with the product name. The image
            // is resolved per product the same way.
            val popupData =
                PopupCardData(getString(R.string.popupcard_end_call_title),
                    AppContainer.getInstance(this)
                        .getStringResId("popupcard_end_call_subtitle_%d",
                            currentDevice.productId)
                        .let { stringId ->
                            if (stringId == 0) resources.getString(
                                R.string.popupcard_end_call_subtitle,
                                currentDevice.productName
                            ) else resources.getString(stringId)
                        },
                    AppContainer.getInstance(this)
                        .getImageResId(currentDevice.productId, "popupcard_end_call_img_%d"),
                    popupButtonsList)
            val intentLaunch = Intent(this,
            BasePopupCardActivity::class.java)
            intentLaunch.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            val bundle = Bundle()
            // The card data travels as a Serializable extra under "data", which is the key
            // BasePopupCardActivity is given.
            bundle.putSerializable("data", popupData)
            intentLaunch.putExtras(bundle)

            // Launched for a result, so the chosen button's outcome reaches EndCallResultCallback.
            endCallLauncher.launch(intentLaunch)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        return showed
    }

    /**
     * Builds a two-layer TransitionDrawable and sets it as the background at once. The caller
     * starts it. With true it runs white→device colour; with false, device colour→white. It
     * returns null and leaves the background untouched when there is no device or no catalog
     * colour.
     */
    private fun applyBackgroundTransition(isEnabledGroupMode: Boolean): TransitionDrawable? {
        val device = ConnectionManager.getInstance(this).getConnectedDevice()
        if (device != null) {
            val colorCatalog = ColorCatalog(applicationContext)
            val deviceColor = colorCatalog.findColor(device.productId, device.deviceColor)
            if (deviceColor != null) {
                val backgroundDrawable = DrawableUtils
                    .createLayerDrawable(this, deviceColor)
                val colors = if (isEnabledGroupMode)
                    arrayOf<Drawable?>(ColorDrawable(android.graphics.Color.WHITE),
                        backgroundDrawable)
                else
                    arrayOf<Drawable?>(backgroundDrawable,
                        ColorDrawable(android.graphics.Color.WHITE))
                val backgroundTransitionDrawable = TransitionDrawable(colors)
                findViewById<ConstraintLayout>(R.id.contentContainer).
                    setBackground(backgroundTransitionDrawable)
                return backgroundTransitionDrawable
            }
        }
        return null
    }

    override fun openFeatureTour() {
        startActivity(Intent(this, FeatureTourActivity::class.java))
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.fade_out)
    }

    /**
     * The page is passed as the REGISTER enum ordinal together with the serial number. SINGLE_TOP
     * reuses an instance already on top.
     */
    override fun openRegisterWeb(beatsSerialNumber: String) {
        val intent = Intent(this, WebViewerActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val extras = Bundle()
        extras.putInt("webview_page_bundle_key", WebViewerActivity.Page.REGISTER.ordinal)
        extras.putString("serial_number_key", beatsSerialNumber)
        intent.putExtras(extras)

        startActivity(intent)
    }

    override fun openReleaseNotes() {
        val intent = Intent(this, ReleaseNotesActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * The same configuration activity serves several screens. The ConfigType extra selects the
     * microphone variant and the title comes from resources.
     */
    override fun openMicrophoneConfig() {
        val intent = Intent(this, SettingsCustomConfigurationActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        intent.putExtra("CustomConfigurationConfig",
            CustomConfiguration.ConfigType.MICROPHONE)
        intent.putExtra("CustomConfigurationTitle",
            getString(R.string.product_settings_microphone_sub_header))
        startActivity(intent)
    }

    /**
     * Button mode passes the option under "OPTION", while call controls below use
     * "OPTION_VALUE_KEY".
     */
    override fun openButtonModeConfig(option: Int, title: String) {
        val intent = Intent(this, SettingsCustomConfigurationActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        intent.putExtra("OPTION", option)
        intent.putExtra("CustomConfigurationConfig",
            CustomConfiguration.ConfigType.BUTTON_MODE)
        intent.putExtra("CustomConfigurationTitle", title)
        startActivity(intent)
    }

    /**
     * Unlike the other configuration launches, no SINGLE_TOP flag is set here.
     */
    override fun openNoiseControlConfig() {
        val intent = Intent(this, SettingsCustomConfigurationActivity::class.java)
        intent.putExtra("CustomConfigurationConfig",
            CustomConfiguration.ConfigType.BUTTON_MODE_ADVANCED)
        intent.putExtra("CustomConfigurationTitle",
            getString(R.string.noise_control_and_volume))
        startActivity(intent)
    }

    /**
     * The title may be null and is passed through as is.
     */
    override fun openCustomConfigWithOption(option: Int, title: String?) {
        val intent = Intent(this, SettingsCustomConfigurationActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        intent.putExtra("OPTION_VALUE_KEY", option)
        intent.putExtra("CustomConfigurationConfig",
            CustomConfiguration.ConfigType.CALL_CONTROLS)
        intent.putExtra("CustomConfigurationTitle", title)
        startActivity(intent)
    }

    /**
     * The window background is made transparent so only the dialog's own layout is drawn.
     */
    override fun showCannotRenameDialog() {
        val message = getString(R.string.cannot_rename_until_finish_untethered_update)
        val dialog: Dialog = MessageDialog(this, message)
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    /**
     * In AMPLIFY or STEREO, the light style is forced onto the theme before new fragments inflate.
     * The beats container is switched to GroupModeFragment and the settings fragment is rebuilt.
     * If the coloured background was showing, it fades to white over 600 ms.
     */
    override fun onGroupModeDetected() {
        coroutineScope.launch {
            val connectedDevice = ConnectionManager.getInstance(this@SettingsActivity).getConnectedDevice()
            val mode = connectedDevice?.groupMode
            val amplifyMode = mode == BeatsDevice.GroupMode.AMPLIFY || mode ==
                BeatsDevice.GroupMode.STEREO
            if (amplifyMode) {
                getTheme().applyStyle(R.style.AppTheme_Light_ProductSettings, true)
            }

            // In group mode the beats container shows the group mode fragment
            val currentDevice = ConnectionManager.getInstance(this@SettingsActivity).getConnectedDevice()
            val manager = AppContainer.getInstance(this@SettingsActivity)
            val notificationHelper = NotificationChannelHelper(this@SettingsActivity)
            val groupModePresenter = GroupModeFragmentPresenter(currentDevice, manager,
                notificationHelper, NotificationChannelCreator(notificationHelper))
            groupModePresenter.view = this@SettingsActivity
            val groupModeFragment = GroupModeFragment().apply {
                presenter = groupModePresenter
            }
            replaceFragment(R.id.beatsFragmentContainer, groupModeFragment)
            initSettingsFragment()

            // Clearing themeApplied after the fade keeps a repeated detection from animating again
            // from a colour that is no longer shown.
            if (themeApplied && amplifyMode) {
                val backgroundTransitionDrawable = applyBackgroundTransition(false)
                backgroundTransitionDrawable?.startTransition(600)
                themeApplied = false
            }
            val drawable = getDrawable(R.drawable.ic_navigation_drawer)
            DrawableUtils.tint(this@SettingsActivity, drawable)
            menuDelegate.setNavigationIcon(drawable)
        }
    }

    /**
     * Only the settings fragment is rebuilt. The beats container keeps its current fragment.
     */
    override fun onGroupModeSwitched() {
        coroutineScope.launch {
            initSettingsFragment()
        }
    }

    override fun openPartnerMode() {
        openPartnerModeDefault()
    }

    /**
     * The default partner flow is the group-mode screen with NONE as its mode.
     */
    override fun openPartnerModeDefault() {
        openGroupMode(BeatsDevice.GroupMode.NONE)
    }

    /**
     * The mode is passed as the "extra_group_mode" extra to CreatePartnerModeActivity.
     */
    override fun openGroupMode(groupMode: BeatsDevice.GroupMode) {
        val intent = Intent(this, CreatePartnerModeActivity::class.java)
        intent.putExtra("extra_group_mode", groupMode)
        startActivity(intent)
    }

    /**
     * Restores the single-device look. The colour comes from DeviceColorRepository, the dark style
     * applies only for colorStyleMobile 1, and both fragments are rebuilt. The white→colour
     * transition then replaces the static background whenever the catalog has the colour;
     * otherwise the static one remains.
     */
    override fun onGroupModeFinished() {
        coroutineScope.launch {
            val connectedDevice = ConnectionManager.getInstance(this@SettingsActivity).getConnectedDevice()
            if (connectedDevice != null) {
                val deviceColor = DeviceColorRepository.getInstance(this@SettingsActivity)
                    .getColor(connectedDevice.productId, connectedDevice.deviceColor)

                val backgroundDrawable = DrawableUtils
                    .createLayerDrawable(this@SettingsActivity, deviceColor)
                if (backgroundDrawable != null && deviceColor != null &&
                    deviceColor.colorStyleMobile == 1) {
                    getTheme().applyStyle(R.style.AppTheme_Dark_ProductSettings, true)
                }
                if (backgroundDrawable != null) {
                    findViewById<ConstraintLayout>(R.id.contentContainer)
                        .setBackground(backgroundDrawable)
                }
                // Set whenever a device is connected, even if no background drawable could be
                // built.
                themeApplied = true
            }

            initBeatsFragment()
            initSettingsFragment()
            val backgroundTransitionDrawable =
                applyBackgroundTransition(true)
            backgroundTransitionDrawable?.startTransition(600)

            val drawable = ContextCompat.getDrawable(this@SettingsActivity,
                R.drawable.ic_navigation_drawer)
            DrawableUtils.tint(this@SettingsActivity, drawable)
            menuDelegate.setNavigationIcon(drawable)
        }
    }

    /**
     * Each call builds a new presenter and a new BeatsFragment and replaces the container content.
     * onGroupModeFinished uses this to undo GroupModeFragment.
     */
    fun initBeatsFragment() {
        val currentDevice = ConnectionManager.getInstance(this).getConnectedDevice()
        val helper = AppContainer.getInstance(this)
        val notificationHelper = NotificationChannelHelper(this)
        beatsFragmentPresenter =
            BeatsFragmentPresenter(currentDevice, helper,
                notificationHelper,
                NotificationChannelCreator(notificationHelper))
        beatsFragmentPresenter.view = this
        val fragment = BeatsFragment().apply {
            presenter = beatsFragmentPresenter
        }
        replaceFragment(R.id.beatsFragmentContainer, fragment)
    }

    /**
     * Each call builds a new presenter and fragment from the currently connected device, so mode
     * changes are reflected after a rebuild.
     */
    fun initSettingsFragment() {
        val currentDevice = ConnectionManager.getInstance(this).getConnectedDevice()
        val helper = AppContainer.getInstance(this)
        val firmwareManager = FirmwareManager.getInstance(this)
        val notificationHelper = NotificationChannelHelper(this)
        fragmentPresenter = SettingsFragmentPresenter(
            currentDevice,
            helper,
            firmwareManager,
            notificationHelper
        )
        fragmentPresenter.view = this
        val fragment = SettingsFragment().apply {
            presenter = fragmentPresenter
        }
        replaceFragment(R.id.settingsFragmentContainer, fragment)
    }

    override fun openSealTest() {
        startActivity(Intent(this, SealTestBeginningActivity::class.java))
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.fade_out)
    }

    override fun openRename() {
        val intent = Intent(this, RenameActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.fade_out)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing LogsProviderActivity and drops the activities
     * above it.
     */
    override fun openDebugLogs() {
        val intent = Intent(this, LogsProviderActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
    }

    /**
     * With the drawer closed, back finishes every activity in the affinity and cancels the scope.
     * With the drawer open, this method does nothing.
     */
    override fun onBackPressed() {
        if (!menuDelegate.isDrawerOpen()) {
            finishAffinity()
            coroutineScope.cancel()
        }
    }

    /**
     * Cancels pending group-mode coroutines so they don't touch a destroyed activity. Cancelling a
     * scope already cancelled in onBackPressed has no further effect.
     */
    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }
}
