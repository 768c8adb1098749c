/*
 * Sets up process-wide state when the app starts and manages bindings to two services. onCreate
 * starts the dependency container and creates applicationScope. It hands child scopes and a shared
 * device-state flow to other singletons, then binds BeatsRemoteService, loads the supported
 * protocols, seeds the product catalog on first use and schedules periodic work. BeatsBudService
 * binding is tracked in bindState: bindBeatsBudService sets binding, the shared connect callback
 * sets bound, and an unbind asked for mid-bind is stored and carried out once the connection
 * arrives. The companion holds suspend helpers for age verification and startup that take the app
 * as an argument.
 */
package com.apple.vienna.v4.application.general

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.play.agesignals.AgeSignalsException
import com.google.android.play.agesignals.AgeSignalsManager
import com.google.android.play.agesignals.AgeSignalsRequest
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.core.context.startKoin
import unnamed.AppLifecycleTask
import unnamed.SwitchCallback
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import com.apple.bnd.R
import com.apple.vienna.v4.application.general.worker.InfoUpdateWorker
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics
import com.apple.vienna.v4.interaction.system.services.BeatsBudService
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Collections
import java.util.Objects
import java.util.Stack
import java.util.Timer
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ActivityLifecycleTracker
import unnamed.AgeVerificationFeatureCallback
import unnamed.AgeVerificationFeatureUseCase
import unnamed.AnalyticsEventBuilder
import unnamed.AnalyticsService
import unnamed.LocationAppContext
import unnamed.AppForegroundState
import unnamed.BackgroundSync
import unnamed.BindState
import unnamed.BluetoothAppContext
import unnamed.BondStateReceiver
import unnamed.BuildInfo
import unnamed.BundledProducts
import unnamed.Codec
import unnamed.ConfigurationChangeTask
import unnamed.DebugFlags
import unnamed.DeviceCatalog
import unnamed.DeviceStateMonitor
import unnamed.DownloadState
import unnamed.EventStore
import unnamed.FakeDeviceConnectTask
import unnamed.ContextualDelegate
import unnamed.ViennaApi
import unnamed.FileUtils
import unnamed.MultiRoleHolder
import unnamed.PermissionChecker
import unnamed.RemoteServiceBinder
import unnamed.AppContainer
import unnamed.StartupAnalytics
import unnamed.ScreenEntry
import unnamed.StartupCheckTask
import unnamed.StartupChecks
import unnamed.StartupRepository
import unnamed.StartupUseCase
import unnamed.StateView
import unnamed.SystemStateReceiver

/**
 * The common base class for maintaining global application state for Beats and holds global
 * instances for many interfaces/objects used across the application.
 */
class ViennaApp : Application(), ServiceConnection, LocationAppContext, BluetoothAppContext {

    @JvmField
    val primaryState: SystemStateReceiver = SystemStateReceiver(0)

    @JvmField
    val secondaryState: SystemStateReceiver = SystemStateReceiver(2)

    /**
     * Set in onServiceConnected when the binder is a RemoteServiceBinder. It stays null until
     * BeatsRemoteService connects, so readers must handle null.
     */
    @JvmField
    var remoteService: BeatsRemoteService? = null

    /**
     * Assigned in onCreate with a SupervisorJob on Dispatchers.Main, so one failing child
     * coroutine does not cancel its siblings. Reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationScope: CoroutineScope

    /**
     * Created in onCreate from baseContext. Later in onCreate it is used to finish an update that
     * the stored download state marks as already downloaded.
     */
    @JvmField
    var pendingUpdate: AppUpdateManager? = null

    @JvmField
    var timer: Timer? = null

    /**
     * Set true just before FakeDeviceConnectTask is launched, so a repeated
     * connectPersistedFakeDevice call made while the connect is pending returns without starting a
     * second one.
     */
    @JvmField
    var fakeDeviceConnecting: Boolean = false

    /**
     * Describes BeatsBudService only. binding means bindService is pending, bound means the
     * connect callback arrived, and unbindRequested means an unbind was asked for during binding.
     * The apply block starts all three false.
     */
    @JvmField
    val bindState: BindState = BindState().apply {
        bound = false
        binding = false
        unbindRequested = false
    }

    /**
     * A separate connection object for BeatsBudService, so unbindService(budConnection) releases
     * only that binding while the app itself remains the connection for BeatsRemoteService. Both
     * connections forward to the same callbacks below.
     */
    private val budConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) =
            this@ViennaApp.onServiceConnected(name, service)

        override fun onServiceDisconnected(name: ComponentName?) =
            this@ViennaApp.onServiceDisconnected(name)
    }

    /** Service connect callback for BeatsRemoteService and BeatsBudService. */
    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        Objects.toString(componentName)
        // BeatsRemoteService (this connection) and BeatsBudService (budConnection) both arrive
        // here. A RemoteServiceBinder marks the remote service, and the early return keeps
        // bindState tracking only BeatsBudService.
        if (iBinder is RemoteServiceBinder) {
            remoteService = iBinder.service
            // Launched on applicationScope, so the task runs on the main dispatcher after
            // remoteService has been set.
            applicationScope.launch(block = AppLifecycleTask(this, 1))
            return
        }
        bindState.apply {
            // A completed bind clears binding, so a later bindBeatsBudService call sees bound and
            // does nothing.
            bound = true
            binding = false
        }
        Objects.toString(bindState)
        // An unbind asked for while the bind was pending is carried out now. Because bound was
        // just set, the call takes the bound branch of unbindBeatsBudService.
        if (bindState.unbindRequested) {
            unbindBeatsBudService()
        }
    }

    /** Service disconnect callback; marks BeatsBudService as no longer bound. */
    override fun onServiceDisconnected(componentName: ComponentName?) {
        Objects.toString(componentName)
        // A BeatsRemoteService disconnect leaves bindState alone. The match is on the component's
        // class name, so any other component, including a null one, is treated as BeatsBudService.
        if (componentName?.className == BeatsRemoteService::class.java.name) {
            return
        }
        // Only bound is cleared; binding and unbindRequested keep their values.
        bindState.bound = false
    }

    /** Connects the persisted fake device when the debug option for it is set. */
    fun connectPersistedFakeDevice() {
        // Does nothing unless the debug flag is on, the persist preference is true and an address
        // is stored. In onCreate this runs after DebugFlags.enabled is read from resources.
        if (DebugFlags.enabled) {
            val settings = AppContainer.getInstance(this)
            if (settings.preferences.getBoolean("key_debug_persist_fake_device", false)) {
                val address = settings.preferences.getString("key_debug_persist_fake_device_address", null)
                if (address != null) {
                    // The cast throws ClassCastException if the singleton is not a
                    // ConnectionManager2.
                    val fakeDevice = ConnectionManager.getInstance(this) as ConnectionManager2
                    // Skips when a real or fake device is already connected, or when a fake
                    // connect is already in flight.
                    if (fakeDevice.getConnectedDevice() == null && !fakeDeviceConnecting) {
                        fakeDeviceConnecting = true
                        // The connect runs on Dispatchers.IO rather than on the scope's main
                        // dispatcher.
                        applicationScope.launch(
                            Dispatchers.IO,
                            block = FakeDeviceConnectTask(fakeDevice, this, address, null)
                        )
                        return
                    }
                }
            }
        }
    }

    /** Bind BeatsBudService */
    fun bindBeatsBudService() {
        // A bind starts only when the service is neither bound nor mid-bind; otherwise the call
        // just returns.
        if (!bindState.bound && !bindState.binding) {
            // binding becomes true only if every condition holds and bindService returns true.
            // Because && short-circuits, bindService is not called while the app is in the
            // background, lacks Bluetooth permissions, shows a top activity listed in
            // activityNames, runs a firmware update, or has Bluetooth off.
            bindState.binding = AppForegroundState.isForeground && PermissionChecker.hasBluetoothPermissions(this) &&
                !BeatsBudService.activityNames.contains(AppForegroundState.topActivityName) &&
                !FirmwareUpdateManager.getInstance(this).isUpdateInProgress() &&
                BluetoothAdapter.getDefaultAdapter().isEnabled &&
                this.bindService(Intent(this, BeatsBudService::class.java).apply {
                    putExtras(
                        Bundle().apply { putInt("EXTRA_PRODUCT_FILTER", -1) }
                    )
                }, budConnection, 1)
            Objects.toString(bindState)
            return
        }
        Objects.toString(bindState)
    }

    /** Unbind BeatsBudService, or request it once the pending bind completes. */
    fun unbindBeatsBudService() {
        bindState.apply {
            // Both flags are cleared before unbindService, so bindState already reads unbound even
            // if the call throws. The exception is caught and only its message is read.
            if (bound) {
                bound = false
                unbindRequested = false
                Objects.toString(this)
                BeatsBudService.activityNames
                try {
                    this@ViennaApp.unbindService(budConnection)
                } catch (e: Exception) {
                    e.message
                }
            } else if (binding) {
                unbindRequested = true
                Objects.toString(this)
            } else {
                Objects.toString(this)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The configuration task is launched on applicationScope after the superclass call, so it
        // runs on the main dispatcher once this callback returns.
        applicationScope.launch(block = ConfigurationChangeTask(newConfig, null, 1))
    }

    override fun onCreate() {
        super.onCreate()

        val versionContext: Context = this
        val versionResources = versionContext.resources
        // BuildInfo.instance is created only if nothing has set it earlier in the process.
        if (BuildInfo.instance == null) {
            BuildInfo.instance = BuildInfo(9)
        }
        // Starts empty so that a NameNotFoundException leaves a string instead of null.
        var versionName: String? = ""
        try {
            versionName = versionContext.packageManager
                .getPackageInfo(versionContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // The version name stays empty.
        }
        versionResources.getString(R.string.app_settings_version_build_number, versionName, "28132")

        pendingUpdate = AppUpdateManagerFactory.create(baseContext)

        // Starts the dependency container; only one may be running. A second start throws
        // KoinAppAlreadyStartedException("A Koin Application has already been started") instead
        // of replacing the running container.
        val containerSetup = SwitchCallback(11)
        // The callback gets this app as its target before startKoin invokes it with the
        // KoinApplication being built.
        containerSetup.target = this
        startKoin { containerSetup.invoke(this) }

        // applicationScope is lateinit; it must be assigned before any launch or child scope
        // below uses it.
        applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName("APP_SCOPE"))

        // These lookups depend on the container started above, so they must stay after startKoin.
        val repository = getKoin().get<StartupRepository>()
        val analytics = getKoin().get<StartupAnalytics>()

        val startupChecks = arrayListOf<ScreenEntry>(
            StartupChecks.primaryCheck.value,
            StartupChecks.secondaryCheck.value,
            StartupChecks.tertiaryCheck.value
        )

        // If any of the three checks is enabled, StartupCheckTask runs in its own scope with a
        // plain Job, apart from applicationScope, so cancelling applicationScope does not reach
        // it.
        if (startupChecks.any { it.isEnabled() }) {
            CoroutineScope(Dispatchers.Main + Job()).launch(block = StartupCheckTask(2, null))
        }

        // Child scopes named after the classes that own them.
        val appContext = applicationScope.coroutineContext
        // Both scopes share applicationScope's SupervisorJob and main dispatcher and differ only
        // in CoroutineName, so cancelling applicationScope cancels their work too.
        BackgroundSync.scope = CoroutineScope(appContext + CoroutineName(BackgroundSync::class.simpleName.toString()))
        EventStore.scope = CoroutineScope(appContext + CoroutineName(EventStore::class.simpleName.toString()))
        CoroutineScope(appContext + CoroutineName(AppForegroundState::class.simpleName.toString()))

        val instance = ConnectionManager.getInstance(this)
        val scope = applicationScope
        val manager = instance as ConnectionManager2
        manager.scope = scope
        val states = manager.deviceFlow
        manager.connectionEvent = StateView(states)
        // SharingStarted.Eagerly starts collecting the device flow at once, and replay 1 keeps the
        // latest state. stateEvent and DeviceStateMonitor therefore see the current state even
        // when they subscribe after it was emitted.
        val sharedStates = states.shareIn(scope, SharingStarted.Eagerly, 1)
        manager.stateEvent = sharedStates
        val monitor = DeviceStateMonitor(1)
        val events = manager.connectionEvents()
        monitor.states = sharedStates
        monitor.events = events
        // The monitor receives the same shared flow as stateEvent plus the manager's connection
        // events, and is installed as compat.
        manager.compat = monitor

        // Tasks launched here on Dispatchers.Main from the main thread are dispatched, not run
        // inline, so they start only after onCreate returns.
        applicationScope.launch(block = AppLifecycleTask(this, 3))

        applicationScope.launch(block = AppLifecycleTask(this, 4))

        // The app itself is the connection. onServiceConnected later receives the
        // RemoteServiceBinder and sets remoteService, which stays null until then.
        this.bindService(Intent(this, BeatsRemoteService::class.java), this, 1)

        // An install event is sent only when the installation id is empty and the user accepted
        // automatic analytics. refreshUniqueId is called before the event is built.
        if (
            AppContainer.getInstance(this).installationId() == "" &&
            AppContainer.getInstance(this).preferences.getBoolean(
                "key_automatically_send_analytics_data_accepted", false
            )
        ) {
            getKoin().get<AnalyticsService>().refreshUniqueId()
            val analyticsBuilder = AnalyticsEventBuilder().apply {
                category = ViennaAnalytics.Category.COMPONENT
                eventName = ViennaAnalytics.Feature.APPLICATION
                origin = ViennaAnalytics.Origin.APPLICATION
                setValue(ViennaAnalytics.State.INSTALLED)
            }
            analyticsBuilder.build().send()
        }

        val contextToPass = this@ViennaApp.applicationContext
        val jsonBuilder = StringBuilder()
        try {
            val assetStream = contextToPass.assets.open("supported_protocols.json")
            val reader = BufferedReader(InputStreamReader(assetStream))
            // Lines are appended without their line breaks, which JSON does not need between
            // tokens. On IOException the stack trace is printed and whatever was read so far is
            // kept.
            while (true) {
                val line = reader.readLine() ?: break
                jsonBuilder.append(line)
            }
            reader.close()
            assetStream.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }

        val supportedProtocols = jsonBuilder.toString()
        // Empty text gives an empty list. Otherwise the text is parsed as a JSON array of strings,
        // so ["x","y"] yields a two-element list. Malformed text makes Gson throw
        // JsonSyntaxException, which is not caught here.
        Codec.supportedProtocols = if (!TextUtils.isEmpty(supportedProtocols)) {
            Gson().fromJson<List<String>>(
                supportedProtocols,
                TypeToken.getParameterized(List::class.java, String::class.java).type
            )
        } else {
            ArrayList<String>()
        }

        // The tracker starts with no foreground activities, a placeholder screen name and state
        // -1, then registers itself for activity callbacks. Handler() binds to the current
        // thread's looper, which is the main thread here.
        ActivityLifecycleTracker().apply {
            this.foregroundDepth = 0
            this.currentScreen = "com.apple.vienna.NONE"
            this.appState = -1
            this.handler = Handler()
            this.app = this@ViennaApp
            this.screenStack = Stack<Any>()
            registerActivityLifecycleCallbacks(this)
        }

        val isFirstUse = AppContainer.getInstance(this).preferences.getBoolean(
            "key_first_use", true
        )
        // On first run only, bundled products are written to products.json, and the catalog
        // reloads them only when the write reports success. The flag is cleared even if the list
        // was empty or the write failed, so this is not retried on later starts.
        if (isFirstUse) {
            val catalog = DeviceCatalog(this@ViennaApp)
            val localDeviceList = Codec.collectProducts(BundledProducts.loadProducts(this@ViennaApp))

            val storageManager = catalog.catalog
            if (localDeviceList.isNotEmpty()) {
                val productContext = storageManager.context
                val converterBuilder = GsonBuilder()
                // excludeFieldsWithoutExposeAnnotation makes the serializer write only fields
                // marked as exposed.
                converterBuilder.excludeFieldsWithoutExposeAnnotation()
                if (
                    FileUtils.writeFile(
                        productContext,
                        "products.json",
                        converterBuilder.create().toJson(localDeviceList)
                    )
                ) {
                    storageManager.loadProducts()
                }
            }

            AppContainer.getInstance(this).preferences.edit().putBoolean("key_first_use", false).apply()
        }

        // Periodic info update every 48 hours while a network is connected.
        val workContext = applicationContext
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // The interval and the flex are both 172800000 ms, so the flex window spans the whole
        // period and each run may fall anywhere within its 48 hours.
        val workRequest = PeriodicWorkRequest.Builder(
            InfoUpdateWorker::class.java,
            172800000L, TimeUnit.MILLISECONDS,
            172800000L, TimeUnit.MILLISECONDS
        ).setConstraints(constraints).build()
        // REPLACE cancels any existing work named InfoUpdateWorker and enqueues this request on
        // every start, so the schedule restarts from the latest launch.
        WorkManager.getInstance(workContext).enqueueUniquePeriodicWork(
            "InfoUpdateWorker",
            ExistingPeriodicWorkPolicy.REPLACE,
            workRequest
        )

        // contextHolder is lateinit in the companion, so reading it before this line throws.
        contextHolder = MultiRoleHolder(applicationContext)
        // Set before connectPersistedFakeDevice, which returns early unless this flag is true.
        DebugFlags.enabled = resources.getBoolean(R.bool.isLocalizationScreenCheck)

        connectPersistedFakeDevice()

        // An update already downloaded, whether or not the user skipped installing it, is
        // completed at start. pendingUpdate is non-null here because it was created earlier in
        // onCreate.
        if (AppContainer.getInstance(applicationContext).getDownloadState() ==
            DownloadState.DOWNLOADED_SKIPPED_BY_USER ||
            AppContainer.getInstance(applicationContext).getDownloadState() == DownloadState.DOWNLOADED
        ) {
            pendingUpdate?.completeUpdate()
        }

        // initialized prevents registering the shared receiver twice. It is set only after
        // registerReceiver succeeds, so an IllegalArgumentException leaves it false.
        if (!BondStateReceiver.initialized) {
            try {
                registerReceiver(
                    BondStateReceiver.INSTANCE,
                    IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED")
                )
                BondStateReceiver.initialized = true
            } catch (e: IllegalArgumentException) {
                BondStateReceiver.initialized
                e.message
            }
        }
    }

    companion object {

        lateinit var contextHolder: MultiRoleHolder

        @JvmField
        val startTimeMillis: Long = System.currentTimeMillis()

        /**
         * Checks whether the Age Verification feature is enabled and, if so, runs the
         * age verification request.
         */
        @JvmStatic
        suspend fun checkAgeVerification(application: ViennaApp) {
            val featureConfig = ContextualDelegate.getOrCreateInstance()
            val useCase = AgeVerificationFeatureUseCase()
            ViennaUseCase.Log.d(useCase.tag, "invoke() - Checking if Age Verification feature is enabled")
            // suspendCoroutine waits until AgeVerificationFeatureCallback resumes it from the
            // enqueued call's response. It is not cancellable, so cancelling the caller does not
            // end the wait.
            val result = suspendCoroutine<UseCaseResult<Boolean>> { continuation ->
                val callback = AgeVerificationFeatureCallback()
                callback.useCase = useCase
                callback.continuation = continuation
                (featureConfig.target as ViennaApi).getSettingsConfig("2.12").enqueue(callback)
            }

            when (result) {
                is UseCaseResult.Success -> {
                    // A null result counts as false, so the age check runs only on an explicit
                    // true.
                    if (result.data ?: false) {
                        val client = application.getKoin().get<AgeSignalsManager>()
                        // Success and failure both resume normally, with either the signals or the
                        // exception as the value, so a failed request does not throw out of this
                        // function. An exception thrown synchronously by checkAgeSignals is
                        // wrapped as AgeSignalsException(-100) with the original as its cause.
                        val outcome = suspendCancellableCoroutine<Any> { continuation ->
                            try {
                                val task = client.checkAgeSignals(AgeSignalsRequest.builder().build())
                                task.addOnSuccessListener { ageSignals -> continuation.resume(ageSignals) }
                                task.addOnFailureListener { exception -> continuation.resume(exception) }
                                // If the coroutine is cancelled while the request is pending, its
                                // answer is dropped.
                                continuation.invokeOnCancellation { Objects.toString(client) }
                            } catch (e: CancellationException) {
                                e.message
                            } catch (e: Exception) {
                                e.message
                                continuation.resume(AgeSignalsException(-100).apply { initCause(e) })
                            }
                        }
                        Objects.toString(outcome)
                    }
                }
                is UseCaseResult.Fail -> {
                }
            }
        }

        /** Runs the startup use case and waits for its result. */
        @JvmStatic
        suspend fun awaitStartup(application: ViennaApp) {
            // StartupUseCase is invoked with null. first() suspends until the flow emits once and
            // then stops collecting. An empty flow makes first() throw NoSuchElementException.
            val resultFlow = StartupUseCase().invoke(null)
            val result = resultFlow.first()
            Objects.toString(result)
        }
    }
}
