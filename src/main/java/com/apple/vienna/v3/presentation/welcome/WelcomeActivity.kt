package com.apple.vienna.v3.presentation.welcome

import android.animation.Animator
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import lambdas.ActivityLambda
import com.apple.bnd.R
import com.apple.vienna.v3.analytics.ViennaAnalytics
import com.apple.vienna.v3.managers.BeatsDevice
import com.apple.vienna.v3.managers.ConnectionManager
import com.apple.vienna.v3.presentation.appupdate.AppUpdatedActivity
import com.apple.vienna.v3.presentation.bluetooth.TurnOnBluetoothActivity
import com.apple.vienna.v3.presentation.legal.PrivacyPolicyActivity
import com.apple.vienna.v3.presentation.legal.TermsAndConditionsActivity
import com.apple.vienna.v3.presentation.migration.MigrationMessageActivity
import com.apple.vienna.v3.presentation.settings.SettingsActivity
import com.apple.vienna.v3.service.AutomaticallyAddJobIntentService
import com.apple.vienna.v3.ui.components.BatteryLayout
import com.google.android.material.appbar.AppBarLayout
import unnamed.AppContainer
import notifications.BeatsNotificationHelper
import tracking.AnalyticsEvent
import listeners.ReadyListener
import downloads.ContentRepository
import downloads.DownloadRequester
import downloads.DownloadResultHandler
import downloads.ImageFetcher
import images.ImageLoader
import channels.NotificationChannelHelper
import layouts.ContentLayout
import screens.ScreenInitializer
import updates.AppUpdatePresentationType
import welcomescreen.DeviceFoundCallback
import welcomescreen.ExploreClickListener
import welcomescreen.GetStartedClickListener
import welcomescreen.HelpConnectClickListener
import welcomescreen.InsetsListener
import unnamed.WelcomePresenter
import welcomescreen.WelcomeView
import helpers.ImageCache
import helpers.MigrationFileFilter
import helpers.MigrationHelper
import unnamed.PermissionChecker
import unnamed.AppContainer
import java.util.Locale

/**
 * This is the landing page view.
 */
class WelcomeActivity : AppCompatActivity(), WelcomeView, ReadyListener {
    /**
     * The presenter used in the MVP pattern.
     * In onResume(), if a ready device is connected, then the ready listener
     * held by the presenter will be invoked.
     */
    lateinit var presenter: WelcomePresenter

    /**
     * Set once onDeviceReady has run. Together with navigatedToSettings, it decides whether a
     * later path may open settings.
     */
    var permissionsChecked = false
    /**
     * Guards against opening settings from more than one path.
     */
    var navigatedToSettings = false

    /**
     * This is the animation sequence for the background images.
     */
    lateinit var backgroundAnimation: ImageView

    /**
     * This is the beats logo
     */
    lateinit var beatsLogo: ImageView

    /**
     * Explore button
     */
    lateinit var exploreButton: Button

    /**
     * Get started button
     */
    lateinit var getStartedButton: Button

    /**
     * Help Connect button
     */
    lateinit var helpConnectButton: Button

    /**
     * Top guideline used for positioning elements on the screen
     */
    lateinit var topGuideline: Guideline

    /**
     * Mid guideline used for positioning elements on the screen
     */
    lateinit var midGuideline: Guideline

    lateinit var contentLayout: ContentLayout

    /**
     * The animation listener used to call certain functions when animation ends.
     */
    var animationListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // No implementation required in this scenario.
        }

        override fun onAnimationEnd(animation: Animator) {
            // This is set even when setup is incomplete, so the intro plays only once per activity
            // instance.
            animationEnded = true;

            // Initial Setup complete.
            if (AppContainer.getInstance(this@WelcomeActivity).isSetupComplete) {
                val welcomePresenter = presenter
                // handle the end of the animation only once
                if (!welcomePresenter.animationEndHandled) {
                    // The flag is set before any work, so a second end event on the same presenter
                    // does nothing. hasBeenRequested lives on PermissionChecker rather than on
                    // this activity.
                    welcomePresenter.animationEndHandled = true
                    val welcomeView = welcomePresenter.view
                    if (welcomeView != null) {
                        // The presenter's view is nulled in onPause, so an animation that ends
                        // after pause skips this block.
                        val activity = welcomeView as WelcomeActivity
                        var permissionRequested = false
                        // the permissions are requested only once
                        if (!PermissionChecker.hasBeenRequested) {
                            PermissionChecker.hasBeenRequested = true
                            // The two SDK checks exclude each other. Below API 31 only location
                            // can be asked for, and from API 31 only the nearby permissions, so at
                            // most one prompt is shown.
                            if (!PermissionChecker.hasLocationPermission(activity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                PermissionChecker.requestLocationPermission(activity)
                                permissionRequested = true
                            }
                            if (!PermissionChecker.hasNearbyPermission(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                // Request code 2 must match the code 2 branch in
                                // onRequestPermissionsResult, which sends the Bluetooth event and
                                // enqueues the auto-add job.
                                ActivityCompat.requestPermissions(
                                    activity,
                                    arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"),
                                    2
                                )
                                permissionRequested = true
                            }
                        }
                        // Settings open here only when no prompt was just shown, onDeviceReady has
                        // already run and no earlier path has navigated. When a prompt was shown,
                        // onRequestPermissionsResult does the navigation instead.
                        if (!permissionRequested && activity.permissionsChecked && !activity.navigatedToSettings) {
                            activity.openSettingsIfConnected()
                        }
                    }
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            // No implementation required in this scenario.
        }

        override fun onAnimationRepeat(animation: Animator) {
            // No implementation required in this scenario.
        }
    }
    lateinit var contentRepository: ContentRepository
    lateinit var downloadRequester: DownloadRequester
    /**
     * Tracks whether the logo animation has ended
     */

    var animationEnded = false

    companion object {
        const val ZERO: Int = 0
    }

    /**
     * Invoked when the connected device is ready. If the permissions have been requested
     * and the respective permission is granted, the settings are opened.
     */
    override fun onDeviceReady() {
        // Set first so that a later animation end or permission result can still open settings
        // when this call cannot.
        permissionsChecked = true
        if (PermissionChecker.hasBeenRequested) {
            val permissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionChecker.hasNearbyPermission(this)
            } else {
                PermissionChecker.hasLocationPermission(this)
            }
            // if permissions have been requested and respective permission is granted, open settings
            if (permissionGranted) {
                // This is marked even when openSettingsIfConnected does not navigate (no active
                // source), so the other paths will not try again.
                navigatedToSettings = true
                openSettingsIfConnected()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isUpdateRequired =
            AppUpdatePresentationType.all().any { it.isUpdateRequired() }

        if (isUpdateRequired) { // if update is required, show the app updated activity
            val intent = Intent(this, AppUpdatedActivity::class.java)
            startActivity(intent)
            // finishAffinity closes this task's activities, so back does not return to the welcome
            // screen.
            finishAffinity()
        } else { // else record the permission request state
            // store the SDK version at which the permissions are requested and turn off the request prompts
            val prefs = AppContainer.getInstance(this)
            val apiVersion = Build.VERSION.SDK_INT
            // The current SDK level is saved for both the location and the nearby request, and
            // both prompt flags are turned off.
            prefs.preferences.edit().putInt("key_location_requested_sdk_version", apiVersion).apply()
            AppContainer.getInstance(this).preferences.edit().putBoolean("key_show_request_location", false).apply()

            AppContainer.getInstance(this).preferences.edit().putInt("key_nearby_requested_sdk_version", apiVersion).apply()
            AppContainer.getInstance(this).preferences.edit().putBoolean("key_show_request_nearby", false).apply()
        }

        // initialize the presenter with services it needs
        val loadingTracker = AppContainer.getInstance(this)
        presenter = WelcomePresenter(ConnectionManager.getInstance(this), loadingTracker)
        presenter.readyListener = this
        contentRepository =  ContentRepository(AppContainer.getInstance(this))
        downloadRequester =  DownloadRequester()

        val migrationHelper = MigrationHelper.getInstance()

        val migrationMessageDisplayed =
            loadingTracker.preferences.getBoolean("key_bond_migration_message_displayed", false)
        if (!migrationMessageDisplayed) {
            // File.list returns null when the directory cannot be read, hence the null check
            // before isNotEmpty.
            val migrationFiles = applicationContext.filesDir.list(MigrationFileFilter())
            if (migrationFiles != null && migrationFiles.isNotEmpty()) {
                val intent = Intent(this, MigrationMessageActivity::class.java)
                startActivity(intent)
                finish()
                // The return skips layout inflation for an activity that is already finishing.
                return
            }
        }

        contentLayout = ContentLayout(this)

        // set this rendered view as the content view that is displayed
        val view = contentLayout.inflate(R.layout.activity_welcome)
        setContentView(view)

        // hide the navigation option on this screen
        contentLayout.isNavigationVisible = false

        // initialize all the local variables
        backgroundAnimation = findViewById(R.id.bg_animation)
        beatsLogo = findViewById(R.id.beats_logo)
        getStartedButton = findViewById(R.id.btn_get_started)
        exploreButton = findViewById(R.id.btn_explore)
        helpConnectButton = findViewById(R.id.btn_help_connect)
        topGuideline = findViewById(R.id.top_guideline)
        midGuideline = findViewById(R.id.mid_guideline)

        exploreButton.setOnClickListener(ExploreClickListener(this))
        getStartedButton.setOnClickListener(GetStartedClickListener(this))
        helpConnectButton.setOnClickListener(HelpConnectClickListener(this))

        ScreenInitializer.initialize(this, null, true)
    }

    override fun onResume() {
        super.onResume()

        // attach this view to the presenter
        presenter.view = this

        if (presenter.loadingTracker.isSetupComplete) {
                // if the BT switch in the phone is off
                if (!androidx.activity.h_2.e()) {
                    val welcomeView = presenter.view
                    if (welcomeView != null) {
                        val activity = welcomeView as WelcomeActivity
                        // on Android versions below 31, or if the nearby devices permission has been granted
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || PermissionChecker.hasNearbyPermission(activity)) {
                            // navigate to turn on activity screen
                            val intent = Intent(activity, TurnOnBluetoothActivity::class.java)
                            // clear the back stack before opening next screen
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            activity.startActivity(intent)
                        }
                        val device =
                            ConnectionManager.getInstance(activity.applicationContext)
                                .connectedDevice
                        if (device != null) {
                            // tries to disconnect the Beats headphone if connected
                            device.disconnect(null)
                        }
                    }
                }
                // if a device is connected and ready
                val activeDevice = presenter.connectionManager.connectedDevice
                // A ready device goes straight to onDeviceReady. Otherwise a search is started,
                // with its result handled through the presenter.
                if (activeDevice != null && activeDevice.isReady()) {
                    val readyListener = presenter.readyListener
                    // presenter.view was set at the top of onResume, and readyListener was set in
                    // onCreate.
                    if (readyListener != null && presenter.view != null) {
                        readyListener.onDeviceReady()
                    }
                } else {
                    // find the active Beats device
                    presenter.connectionManager.findActiveBeatsDevice(DeviceFoundCallback(presenter))
                }
        } else { // show acceptance screens for initial setup
        // if the privacy screen is not accepted, show the same
            val isPrivacyPolicyAccepted = presenter.loadingTracker.preferences.getBoolean("key_privacy_policy_accepted", false)
            // Only one acceptance screen is started per resume: privacy first, then terms on a
            // later resume once privacy is accepted.
            if (!isPrivacyPolicyAccepted) {
                val activity = presenter.view as WelcomeActivity
                val i = Intent(activity, PrivacyPolicyActivity::class.java)
                activity.startActivity(i)
            // if the policy is accepted but Terms and Conditions is not accepted, show T&C
            } else {
                val areTermsAccepted = presenter.loadingTracker.preferences.getBoolean("key_terms_and_conditions_accepted", false)
                if (!areTermsAccepted && !presenter.loadingTracker.isSetupComplete) {
                    val activity = presenter.view as WelcomeActivity
                    val i = Intent(activity, TermsAndConditionsActivity::class.java)
                    activity.startActivity(i)
                }
            }
        }
        val welcomeImageDownloader = downloadRequester
        val urlList = contentRepository.load(ContentRepository.Section.WELCOME)
        val filesDirectory = filesDir
        val downloadManager = ImageCache.getInstance(this)
        val onDownloaded = ActivityLambda(this, 5)
        // download every welcome image
        for (url in urlList) {
            // Null entries are skipped, and an empty list starts no downloads. Each handler is
            // given the whole list and the directory.
            if (url != null) {
                ImageFetcher.fetch(
                        downloadManager,
                        filesDirectory,
                        url,
                        DownloadResultHandler(welcomeImageDownloader, urlList, filesDirectory, onDownloaded)
                )
            }
        }

        // cancel the battery notification of the connected device
        val connectedDevice : BeatsDevice?  = ConnectionManager.getInstance(this).connectedDevice

        if (connectedDevice != null) {
            val notificationManager =  getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val beatsBatteryWorker = BeatsNotificationHelper

            val notificationHelper = NotificationChannelHelper(this)
            BatteryLayout(this)

            val manufacturer = android.os.Build.MANUFACTURER
            if (manufacturer.toLowerCase(Locale.ROOT) == "samsung") {
                var sdk = android.os.Build.VERSION.SDK_INT
            } else if (manufacturer.toLowerCase(Locale.ROOT) == "xiaomi") {
                var sdk = android.os.Build.VERSION.SDK_INT
            }

            val address = connectedDevice.bluetoothAddress

             beatsBatteryWorker.timer1?.cancel()
             beatsBatteryWorker.timer2?.cancel()
             beatsBatteryWorker.timer3?.cancel()
             // The tag and id must match those used when the notification was posted. Here the id
             // is the hash code of the address string.
             notificationManager.cancel("beats_battery_tag", address.hashCode())
        }

        // animationEnded is set at the first logo animation end and is not reset in this class, so
        // later resumes do not replay the intro.
        if (!animationEnded) {
            animateViews()
        }
    }

    /**
     * Animates the beats logo, buttons, and background image.
     */
    fun animateViews() {

        val loadingTracker = AppContainer.getInstance(this)

        // Posted so it runs after layout, when the guideline bottoms are measured. For example, a
        // top guideline at 300px and a mid guideline at 900px give an offset of -600, which moves
        // the logo up by 600px.
        backgroundAnimation.post(object : Runnable {
            override fun run() {
                val offset: Int = topGuideline.bottom - midGuideline.bottom
                // Returns without animating if the activity was paused before the runnable ran.
                val activity = presenter.view as WelcomeActivity? ?: return

                val bgResource: Drawable? =
                    activity.getDrawable(R.drawable.welcome_animation_image_list)
                val animator: AnimationDrawable
                val urlList = activity.contentRepository.load(ContentRepository.Section.WELCOME)
                if (activity.downloadRequester.hasContent(urlList, activity.filesDir)) {
                    val animatedDrawable = AnimationDrawable()

                    // The black shape shows for 2000 ms, then each downloaded image for 4000 ms.
                    // With three images, one pass takes 14000 ms, and as a one-shot it stops on
                    // the last frame. URLs whose file is missing are left out.
                    animatedDrawable.addFrame(ContextCompat.getDrawable(activity, R.drawable.welcome_animation_black_shape)!!, 2000)
                    for (url in urlList) {
                        val file = ImageLoader.getFile(activity.filesDir, url)
                        if (file != null && file.exists()) {
                            animatedDrawable.addFrame(Drawable.createFromPath(file.path)!!, 4000)
                        }
                        animatedDrawable.isOneShot = true
                    }
                    activity.backgroundAnimation.setImageDrawable(animatedDrawable)
                    animator = animatedDrawable
                } else {
                    // The fallback drawable must be an animation list, or this cast throws.
                    animator = bgResource as AnimationDrawable
                    activity.backgroundAnimation.setImageDrawable(bgResource)
                }

                // The logo grows from nothing to full size about its centre. It starts after 500
                // ms and takes 50 ms, and fillAfter keeps the final scale.
                val imageAnimation = ScaleAnimation(
                    0.0f,
                    1.0f,
                    0.0f,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                imageAnimation.duration = 50
                imageAnimation.startOffset = 500
                imageAnimation.fillAfter = true

                // translate the y position of the logo by the calculated offset.
                activity.beatsLogo.animate()
                    .setStartDelay(2000)
                    .translationY(offset.toFloat())
                    .setListener(activity.animationListener)

                val buttonAnimation = ScaleAnimation(
                    0.0f,
                    1.0f,
                    0.0f,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                buttonAnimation.duration = 50
                // 2100 ms is 100 ms after the logo starts moving.
                buttonAnimation.startOffset = 2100
                buttonAnimation.fillAfter = true

                if (AppContainer.getInstance(activity).isSetupComplete) {
                    activity.exploreButton.visibility = View.GONE
                    activity.getStartedButton.visibility = View.GONE
                    activity.helpConnectButton.visibility = View.VISIBLE

                    activity.helpConnectButton.startAnimation(buttonAnimation)
                } else {
                    activity.exploreButton.visibility = View.VISIBLE
                    activity.getStartedButton.visibility = View.VISIBLE
                    activity.helpConnectButton.visibility = View.GONE

                    // Explore gets its own instance with the same timing as buttonAnimation, which
                    // Get started uses.
                    val exploreAnimation = ScaleAnimation(
                        0.0f,
                        1.0f,
                        0.0f,
                        1.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    exploreAnimation.duration = 50
                    exploreAnimation.startOffset = 2100
                    exploreAnimation.fillAfter = true

                    activity.exploreButton.startAnimation(exploreAnimation)
                    activity.getStartedButton.startAnimation(buttonAnimation)
                }
                animator.setEnterFadeDuration(500)
                animator.setExitFadeDuration(500)
                animator.start()
                activity.beatsLogo.startAnimation(imageAnimation)
            }
        })

        // show the toolbar once the initial setup is complete
        if (loadingTracker.isSetupComplete) {

            // adding toolbar
            if (supportActionBar == null) {
                val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
                toolbar.title = ""
                setSupportActionBar(toolbar)

                // adding insets to the app bar
                val appBarLayout = findViewById<View>(R.id.app_bar_layout) as AppBarLayout
                appBarLayout.bringToFront()
                appBarLayout.setOnApplyWindowInsetsListener(
                    InsetsListener(
                        this,
                        toolbar
                    )
                )
            }
        } else {
            // hide the navigation option on this screen
            contentLayout.isNavigationVisible = false
        }
    }

    // start the background job for automatically adding bond
    override fun startBackgroundJob() {
        // The job is enqueued with an empty intent.
        val intent = Intent()
        AutomaticallyAddJobIntentService.enqueueWork(
            applicationContext,
            intent
        )
    }

    override fun onBackPressed() {
        // On the root screen, back closes every activity in this task. Otherwise it does nothing,
        // because super is not called.
        if (contentLayout.isOnRootScreen){
            /**
             * Closes the app
             */
            finishAffinity()
        }
    }

    override fun onPause() {
        super.onPause()
        // Nulling the view makes callbacks that fire after pause, such as an animation end or the
        // posted runnable, skip their work.
        presenter.view = null
    }

    /**
     * A value of -1 in grantResults is PackageManager.PERMISSION_DENIED. Only the first result is
     * checked; for code 2 that is BLUETOOTH_SCAN, the first in the requested array. An empty
     * array, as on a cancelled prompt, sends nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location Permission
        if (requestCode == 1 && (grantResults.isNotEmpty())) {
                if((grantResults[0] == -1).not()){
                    // create the event when user accepted location permission
                    val event = AnalyticsEvent.AnalyticsEventBuilder()
                    event.setCategory(ViennaAnalytics.Kind.ACTION)
                    event.setSubcategory(ViennaAnalytics.Subcategory.PERMISSION_ACCEPTED)
                    event.setEvent(ViennaAnalytics.Event.LOCATION)
                    event.build().send()
                }
        }
        // Bluetooth Nearby Devices Permission
        else if (requestCode == 2 && (grantResults.isNotEmpty())) {
            if((grantResults[0] == -1).not()){
                // create the event when user accepted bluetooth permission
                val event = AnalyticsEvent.AnalyticsEventBuilder()
                event.setCategory(ViennaAnalytics.Kind.ACTION)
                event.setSubcategory(ViennaAnalytics.Subcategory.PERMISSION_ACCEPTED)
                event.setEvent(ViennaAnalytics.Event.BLUETOOTH)
                event.build().send()

                val intent = Intent()
                AutomaticallyAddJobIntentService.enqueueWork(
                        applicationContext,
                        intent
                )
            }
        }
        // if permissions have been checked and if navigating to settings is not already complete
        if (permissionsChecked && !navigatedToSettings) {
            navigatedToSettings = true
            openSettingsIfConnected()
        }
    }

    // if active source headphone is connected, open settings
    fun openSettingsIfConnected() {
        // check which headphones are active
        val device = ConnectionManager.getInstance(applicationContext).connectedDevice
        // Only an active source device opens settings. finish removes the welcome screen from the
        // back stack.
        if (device != null && device.isActiveSource) {
            // navigate to settings screen
            val intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
