package com.apple.vienna.v4.application.general

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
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
import unnamed.AgeVerificationCancelHandler
import unnamed.AgeVerificationClient
import unnamed.AgeVerificationError
import unnamed.AgeVerificationFailureListener
import unnamed.AgeVerificationFeatureCallback
import unnamed.AgeVerificationFeatureUseCase
import unnamed.AgeVerificationResult
import unnamed.AgeVerificationSuccessHandler
import unnamed.AnalyticsDispatcher
import unnamed.AnalyticsEventBuilder
import unnamed.AnalyticsService
import unnamed.ApiRequest
import unnamed.AppContext
import unnamed.AppForegroundState
import unnamed.AppRuntime
import unnamed.AppStartupTask
import unnamed.BackgroundSync
import unnamed.BindState
import unnamed.BluetoothAppContext
import unnamed.BondStateReceiver
import unnamed.BuildInfo
import unnamed.Codec
import unnamed.CommonFactories
import unnamed.ComponentHolder
import unnamed.ConfigurationChangeTask
import unnamed.ContainerAccess
import unnamed.ContainerSetup
import unnamed.ContainerStartedException
import unnamed.ContextCombiner
import unnamed.ContextProvider
import unnamed.ContextualScope
import unnamed.DebugFlags
import unnamed.DeviceCatalog
import unnamed.DeviceStateMonitor
import unnamed.DownloadState
import unnamed.EventStore
import unnamed.ExistingPolicy
import unnamed.FakeDeviceConnectTask
import unnamed.FeatureConfig
import unnamed.FeatureStore
import unnamed.FileUtils
import unnamed.FlowOps
import unnamed.GlobalContainer
import unnamed.IoScheduler
import unnamed.JsonConverter
import unnamed.JsonConverterBuilder
import unnamed.MainDispatchers
import unnamed.MultiRoleHolder
import unnamed.NetworkRequestHolder
import unnamed.NetworkRequirement
import unnamed.PendingUpdateHandler
import unnamed.PeriodicWork
import unnamed.PeriodicWorkBuilder
import unnamed.PeriodicWorkUpdate
import unnamed.PermissionChecker
import unnamed.RemoteServiceBinder
import unnamed.ScopeFactory
import unnamed.ScopeName
import unnamed.SerialTaskExecutor
import unnamed.SetUtils
import unnamed.AppContainer
import unnamed.StartupAnalytics
import unnamed.StartupCheck
import unnamed.StartupCheckTask
import unnamed.StartupChecks
import unnamed.StartupRepository
import unnamed.StartupUseCase
import unnamed.StateView
import unnamed.StringUtils
import unnamed.SuccessListenerAdapter
import unnamed.SupervisorJobs
import unnamed.SystemStateReceiver
import unnamed.TypeDescriptor
import unnamed.UniqueWorkPolicy
import unnamed.UniqueWorkRequest
import unnamed.WorkConstraints
import unnamed.WorkScheduler
import unnamed.WorkTracing

/**
 * The common base class for maintaining global application state for Beats and holds global
 * instances for many interfaces/objects used across the application.
 */
class ViennaApp : Application(), ServiceConnection, AppContext, BluetoothAppContext {

    @JvmField
    val primaryState: SystemStateReceiver = SystemStateReceiver(0)

    @JvmField
    val secondaryState: SystemStateReceiver = SystemStateReceiver(2)

    @JvmField
    var remoteService: BeatsRemoteService? = null

    lateinit var applicationScope: ContextualScope

    @JvmField
    var pendingUpdate: PendingUpdateHandler? = null

    @JvmField
    var timer: Timer? = null

    @JvmField
    var fakeDeviceConnecting: Boolean = false

    @JvmField
    val bindState: BindState = BindState().apply {
        bound = false
        binding = false
        unbindRequested = false
    }

    /** Service connect callback for BeatsRemoteService and BeatsBudService. */
    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        Objects.toString(componentName)
        // Both BeatsRemoteService and BeatsBudService use this connection. A RemoteServiceBinder
        // marks the remote service, and the early return keeps bindState tracking only
        // BeatsBudService.
        if (iBinder is RemoteServiceBinder) {
            remoteService = iBinder.service
            AppRuntime.launchTask(applicationScope, null, null, AppStartupTask(this, null, 1), 3)
            return
        }
        bindState.apply {
            bound = true
            binding = false
        }
        Objects.toString(bindState)
        // A bind of BeatsBudService can be pending when an unbind is asked for, so
        // unbindBeatsBudService only sets unbindRequested. Finishing that unbind here, once the
        // connection arrives, keeps the service from staying bound.
        if (bindState.unbindRequested) {
            unbindBeatsBudService()
        }
    }

    /** Service disconnect callback; marks BeatsBudService as no longer bound. */
    override fun onServiceDisconnected(componentName: ComponentName?) {
        Objects.toString(componentName)
        // Only bound is cleared here; binding and unbindRequested keep their values.
        bindState.bound = false
    }

    /** Connects the persisted fake device when the debug option for it is set. */
    fun connectPersistedFakeDevice() {
        if (DebugFlags.enabled) {
            val settings = AppContainer.getInstance(this)
            if (settings.preferences.getBoolean("key_debug_persist_fake_device", false)) {
                val address = settings.preferences.getString("key_debug_persist_fake_device_address", null)
                if (address != null) {
                    val fakeDevice = ConnectionManager.getInstance(this) as ConnectionManager2
                    // fakeDeviceConnecting stays true after the task is launched, which stops a
                    // second connect while one is already in progress. It also skips the connect
                    // when a device is already connected.
                    if (fakeDevice.getConnectedDevice() == null && !fakeDeviceConnecting) {
                        fakeDeviceConnecting = true
                        AppRuntime.launchTask(
                            applicationScope,
                            IoScheduler.instance,
                            null,
                            FakeDeviceConnectTask(fakeDevice, this, address, null),
                            2
                        )
                        return
                    }
                }
            }
        }
    }

    /** Bind BeatsBudService */
    fun bindBeatsBudService() {
        if (!bindState.bound && !bindState.binding) {
            // Because of short-circuit evaluation, bindService is called only when every earlier
            // condition holds. binding ends up true only if the service was actually asked to bind
            // and bindService returned true. A bluetooth-off or permission-missing state leaves
            // binding false, so a later call can try again.
            bindState.binding = AppForegroundState.inForeground && PermissionChecker.hasBluetoothPermissions(this) &&
                !BeatsBudService.activityNames.contains(AppForegroundState.topActivityName) &&
                !FirmwareUpdateManager.getInstance(this).isUpdateInProgress() &&
                BluetoothAdapter.getDefaultAdapter().isEnabled &&
                this.bindService(Intent(this, BeatsBudService::class.java).apply {
                    putExtras(
                        Bundle().apply { putInt("EXTRA_PRODUCT_FILTER", -1) }
                    )
                }, this, 1)
            Objects.toString(bindState)
            return
        }
        Objects.toString(bindState)
    }

    /** Unbind BeatsBudService, or request it once the pending bind completes. */
    fun unbindBeatsBudService() {
        bindState.apply {
            if (bound) {
                // Both flags are cleared before unbindService, so an exception from it still
                // leaves the state unbound with no deferred unbind.
                bound = false
                unbindRequested = false
                Objects.toString(this)
                BeatsBudService.activityNames
                try {
                    this@ViennaApp.unbindService(this@ViennaApp)
                } catch (e: Exception) {
                    e.message
                }
            } else if (binding) {
                // The unbind is deferred because no connection exists yet; onServiceConnected
                // performs it when the bind completes.
                unbindRequested = true
                Objects.toString(this)
            } else {
                Objects.toString(this)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        AppRuntime.launchTask(applicationScope, null, null, ConfigurationChangeTask(newConfig, null, 1), 3)
    }

    override fun onCreate() {
        super.onCreate()

        val versionContext = (ComponentHolder(this, 12).value as ContextProvider).context
        val versionResources = versionContext.resources
        // BuildInfo is created only once; an existing instance is kept.
        if (BuildInfo.instance == null) {
            BuildInfo.instance = BuildInfo(9)
        }
        // If the package lookup fails, versionName stays empty instead of null.
        var versionName: String? = ""
        try {
            versionName = versionContext.packageManager
                .getPackageInfo(versionContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // The version name stays empty.
        }
        versionResources.getString(R.string.app_settings_version_build_number, versionName, "28132")

        pendingUpdate = AppRuntime.createUpdateHandler(baseContext)

        // Starts the dependency container; only one may be running.
        val containerSetup = ContainerSetup(11)
        containerSetup.application = this
        // The check and the assignment to GlobalContainer.current happen under one lock, so two
        // starts cannot both pass the null check. A second start throws ContainerStartedException
        // instead of replacing the running container.
        synchronized(GlobalContainer.lock) {
            val containerApplication = AppRuntime.createContainerApplication()
            if (GlobalContainer.current != null) {
                throw ContainerStartedException("A Koin Application has already been started")
            }
            GlobalContainer.current = containerApplication.container
            containerSetup.configure(containerApplication)
            containerApplication.container.createEagerInstances()
        }

        // applicationScope is lateinit; it must be assigned before any launchTask or child scope
        // below uses it.
        applicationScope = ScopeFactory.create(
            ContextCombiner.combine(SupervisorJobs.create(), MainDispatchers.main).plus(ScopeName("APP_SCOPE"))
        )

        // These lookups need the container started above, so they must stay after that block.
        val repository = ContainerAccess.containerOf(this)
            .get(StartupRepository::class, null, null) as StartupRepository
        val analytics = ContainerAccess.containerOf(this)
            .get(StartupAnalytics::class, null, null) as StartupAnalytics

        val startupChecks = CommonFactories.arrayListFrom(
            arrayOf<StartupCheck>(
                StartupChecks.primaryCheck.value,
                StartupChecks.secondaryCheck.value,
                StartupChecks.tertiaryCheck.value
            )
        )

        if (startupChecks.any { it.isPending() }) {
            val job = CommonFactories.newJob()
            val main = MainDispatchers.main
            // These startup checks run in their own scope with a fresh job, not under
            // applicationScope's job, and only when at least one check is still pending.
            AppRuntime.launchTask(
                ScopeFactory.create(ContextCombiner.combine(main, job)),
                null,
                null,
                StartupCheckTask(2, null),
                3
            )
        }

        // Child scopes named after the classes that own them.
        val appContext = applicationScope.context
        BackgroundSync.scope = ScopeFactory.create(
            appContext.plus(ScopeName(BackgroundSync::class.simpleName.toString()))
        )
        EventStore.scope = ScopeFactory.create(
            appContext.plus(ScopeName(EventStore::class.simpleName.toString()))
        )
        ScopeFactory.create(
            appContext.plus(ScopeName(AppForegroundState::class.simpleName.toString()))
        )

        val instance = ConnectionManager.getInstance(this)
        val scope = applicationScope
        // The cast requires getInstance to return a ConnectionManager2; any other type throws
        // ClassCastException here.
        val manager = instance as ConnectionManager2
        manager.scope = scope
        val states = manager.deviceStates
        manager.stateView = StateView(states)
        val sharedStates = FlowOps.share(states, scope, 1)
        manager.sharedStates = sharedStates
        val monitor = DeviceStateMonitor(1)
        val events = manager.connectionEvents()
        monitor.states = sharedStates
        monitor.events = events
        manager.monitor = monitor

        AppRuntime.launchTask(applicationScope, null, null, AppStartupTask(this, null, 3), 3)

        AppRuntime.launchTask(applicationScope, null, null, AppStartupTask(this, null, 4), 3)

        this.bindService(Intent(this, BeatsRemoteService::class.java), this, 1)

        // The INSTALLED event is sent only while no installation id is stored and the user has
        // accepted automatic analytics.
        if (
            AppContainer.getInstance(this).installationId() == "" &&
            AppContainer.getInstance(this).preferences.getBoolean(
                "key_automatically_send_analytics_data_accepted", false
            )
        ) {
            (ContainerAccess.containerOf(this).get(AnalyticsService::class, null, null) as AnalyticsService).start()
            val analyticsBuilder = AnalyticsEventBuilder().apply {
                category = ViennaAnalytics.Category.APPLICATION
                type = ViennaAnalytics.Type.COMPONENT
                origin = ViennaAnalytics.Origin.APPLICATION
            }
            AnalyticsDispatcher.report(
                analyticsBuilder, ViennaAnalytics.Event.INSTALLED
            )
        }

        val contextToPass = this@ViennaApp.applicationContext
        val jsonBuilder = StringBuilder()
        try {
            val assetStream = contextToPass.assets.open("supported_protocols.json")
            val reader = BufferedReader(InputStreamReader(assetStream))
            // The lines are joined without separators; this works because JSON does not depend on
            // line breaks.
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
        // A missing or unreadable asset leaves the text empty, and the result is then an empty
        // protocol list rather than a parse error.
        Codec.supportedProtocols = if (!TextUtils.isEmpty(supportedProtocols)) {
            JsonConverter().parse(
                supportedProtocols,
                TypeDescriptor.getParameterized(List::class.java, String::class.java).type
            ) as List<String>
        } else {
            ArrayList<String>()
        }

        ActivityLifecycleTracker().apply {
            this.startedCount = 0
            this.lastAction = "com.apple.vienna.NONE"
            this.currentIndex = -1
            // Handler() binds to the looper of the calling thread; onCreate runs on the main
            // thread, so posted work runs there.
            this.handler = Handler()
            this.application = this@ViennaApp
            this.activityStack = Stack()
            registerActivityLifecycleCallbacks(this)
        }

        val isFirstUse = AppContainer.getInstance(this).preferences.getBoolean(
            "key_first_use", true
        )
        // key_first_use defaults to true, so a fresh install seeds products.json once. The flag is
        // cleared even when the write fails or the product list is empty, so the seeding is never
        // retried.
        if (isFirstUse) {
            val catalog = DeviceCatalog.getInstance(this@ViennaApp)
            val localDeviceList = Codec.collectProducts(catalog.products)

            val storageManager = catalog.storage
            if (localDeviceList.isNotEmpty()) {
                val productContext = storageManager.context
                val converterBuilder = JsonConverterBuilder()
                val exclusion = converterBuilder.exclusion.clone()
                // exposeOnly makes the serializer write only fields marked as exposed.
                exclusion.exposeOnly = true
                converterBuilder.exclusion = exclusion
                if (
                    FileUtils.writeFile(
                        productContext,
                        "products.json",
                        converterBuilder.build().serialize(localDeviceList)
                    )
                ) {
                    // The storage is reloaded only after a successful write, so a failed write
                    // leaves the previously loaded products in place.
                    storageManager.reload()
                }
            }

            StringUtils.putBoolean(
                AppContainer.getInstance(this).preferences,
                "key_first_use",
                false
            )
        }

        // Periodic info update every 48 hours while a network is connected.
        val workContext = applicationContext
        val constraints = WorkConstraints(
            NetworkRequestHolder(null),
            NetworkRequirement.CONNECTED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            SetUtils.snapshot(LinkedHashSet())
        )
        val workBuilder = PeriodicWorkBuilder(1, InfoUpdateWorker::class.java)
        val spec = workBuilder.spec
        // 172800000 ms is 48 hours. The flex is clamped into the range 300000 ms (5 min) to
        // 172800000 ms, so here it is the full 48 hours.
        spec.intervalMillis = 172800000L
        spec.flexMillis = WorkTracing.clampDuration(172800000L, 300000L, 172800000L)
        workBuilder.spec.constraints = constraints
        val workRequest = workBuilder.build() as PeriodicWork
        val scheduler = WorkScheduler.getInstance(workContext)
        // With REPLACE, each app start enqueues the work under the unique name "InfoUpdateWorker"
        // and replaces any pending copy.
        val policy = ExistingPolicy.REPLACE
        if (policy == ExistingPolicy.UPDATE) {
            val tracer = scheduler.configuration.tracer
            val label = "enqueueUniquePeriodic_" + "InfoUpdateWorker"
            val executor = scheduler.taskExecutor.serialExecutor as SerialTaskExecutor
            val update = PeriodicWorkUpdate(15)
            update.scheduler = scheduler
            update.request = workRequest
            WorkTracing.traced(tracer, label, executor, update)
        } else {
            val uniquePolicy = if (policy == ExistingPolicy.KEEP) UniqueWorkPolicy.KEEP else UniqueWorkPolicy.REPLACE
            UniqueWorkRequest(
                scheduler,
                "InfoUpdateWorker",
                uniquePolicy,
                Collections.singletonList(workRequest),
                0
            ).enqueue()
        }

        // contextHolder is lateinit; reading it before this line throws
        // UninitializedPropertyAccessException.
        contextHolder = MultiRoleHolder(applicationContext)
        // DebugFlags.enabled must be set before connectPersistedFakeDevice runs below, because
        // that method does nothing while the flag is false.
        DebugFlags.enabled = resources.getBoolean(R.bool.isLocalizationScreenCheck)

        connectPersistedFakeDevice()

        // A stored update is processed only when the download finished, whether the user skipped
        // it or not.
        if (AppContainer.getInstance(applicationContext).getDownloadState() ==
            DownloadState.DOWNLOADED_SKIPPED_BY_USER ||
            AppContainer.getInstance(applicationContext).getDownloadState() == DownloadState.DOWNLOADED
        ) {
            pendingUpdate?.process()
        }

        // The registered flag keeps the receiver from being registered twice. It is set only after
        // registerReceiver succeeds, so a failed attempt is tried again on a later start.
        if (!BondStateReceiver.registered) {
            try {
                registerReceiver(
                    BondStateReceiver.receiver,
                    IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED")
                )
                BondStateReceiver.registered = true
            } catch (e: IllegalArgumentException) {
                BondStateReceiver.registered
                e.message
            }
        }
    }

    companion object {

        lateinit var contextHolder: MultiRoleHolder

        /**
         * This value is captured when the ViennaApp class is initialised, which happens before
         * onCreate runs.
         */
        @JvmField
        val startTimeMillis: Long = System.currentTimeMillis()

        /**
         * Checks whether the Age Verification feature is enabled and, if so, runs the
         * age verification request.
         */
        @JvmStatic
        suspend fun checkAgeVerification(application: ViennaApp) {
            val featureConfig = FeatureConfig.getInstance()
            val useCase = AgeVerificationFeatureUseCase()
            ViennaUseCase.Log.d(useCase.tag, "invoke() - Checking if Age Verification feature is enabled")
            val result = suspendCoroutine<UseCaseResult<Boolean>> { continuation ->
                val callback = AgeVerificationFeatureCallback()
                callback.useCase = useCase
                callback.continuation = continuation
                (featureConfig.store as FeatureStore).feature("2.12").fetch(FeatureConfig.toListener(callback))
            }

            when (result) {
                is UseCaseResult.Success -> {
                    // A successful result with null data counts as the feature being off.
                    if (result.data ?: false) {
                        val client = ContainerAccess.containerOf(application)
                            .get(AgeVerificationClient::class, null, null) as AgeVerificationClient
                        val outcome = suspendCancellableCoroutine<AgeVerificationResult> { continuation ->
                            try {
                                val task = client.api.request(ApiRequest(8))
                                val successHandler = AgeVerificationSuccessHandler(0)
                                successHandler.continuation = continuation
                                successHandler.client = client
                                val successListener = SuccessListenerAdapter(7)
                                successListener.handler = successHandler
                                task.addSuccessListener(successListener)
                                val failureListener = AgeVerificationFailureListener(3)
                                failureListener.continuation = continuation
                                failureListener.client = client
                                task.addFailureListener(failureListener)
                                val cancelHandler = AgeVerificationCancelHandler(0)
                                cancelHandler.client = client
                                // If the coroutine is cancelled while the request is pending, the
                                // handler is given the client.
                                continuation.invokeOnCancellation(cancelHandler)
                            } catch (e: CancellationException) {
                                e.message
                            } catch (e: Exception) {
                                e.message
                                // A failure while setting up the request resumes with error code
                                // -100, so the caller does not stay suspended.
                                val error = AgeVerificationError()
                                error.code = -100
                                error.exception = e
                                continuation.resume(error)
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
            val resultFlow = StartupUseCase().invoke(null)
            val result = FlowOps.await(resultFlow)
            Objects.toString(result)
        }
    }
}
