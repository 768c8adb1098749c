/*
 * Reacts to application lifecycle steps, and caseIndex picks one of six branches when the task
 * runs as a coroutine body. Branch 4 sets up long-running watchers and supervisors on the
 * application scope. Branch 2 handles going to background by releasing receivers, the service
 * binding and the network callback. The fallback branch handles returning to foreground by
 * registering them again and restarting network status sharing. Branch 0 builds an event hub and
 * collects its events, and the foreground branch launches it through a new instance of this class.
 * The companion's sharing job is shared by every instance, so only the latest foreground pass
 * keeps a sharing coroutine.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.BeatsNotificationManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.application.managers.ManagerResources
import com.apple.vienna.v4.application.managers.ManagerSettings
import com.apple.vienna.v4.application.managers.SessionManager
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Because it is a suspend function of CoroutineScope, an instance can be passed straight to launch
 * as its block, as the foreground branch does. Any caseIndex outside 0 to 4 takes the foreground
 * branch.
 */
class AppLifecycleTask(private val app: ViennaApp, private val caseIndex: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val hub = EventHub()
                "vienna_" + EventHub::class.java.simpleName
                // The three dependencies are synchronized lazies, so each factory runs at most
                // once even if several threads reach it first.
                val mode = LazyThreadSafetyMode.SYNCHRONIZED
                hub.firstDependency = lazy(mode, LazyFactory(6))
                hub.secondDependency = lazy(mode, LazyFactory(7))
                hub.thirdDependency = lazy(mode, LazyFactory(8))
                // The same flow is handed to the hub and collected at the end of this branch.
                val events = MutableSharedFlow<Any?>()
                hub.events = events
                val job = Job()
                // The hub gets its own Job on the main dispatcher, so it is not tied to the
                // caller's scope; its task is then moved to the default dispatcher.
                val hubScope = CoroutineScope(job + Dispatchers.Main)
                val binding = TaskBinding(14)
                binding.target = hub
                binding.scope = hubScope
                hubScope.launch(Dispatchers.Default, block = HubTask(hub, binding, null, 25))
                val collector = IndexedCollector(16)
                collector.owner = app
                // Collecting a shared flow never completes normally, so this branch suspends here
                // until the calling coroutine is cancelled.
                events.collect(collector)
            }
            1 -> {
                val runner = JobRunner()
                val source = ContextSource(app)
                val callback = AppCallback(21)
                callback.owner = app
                val request = JobRequest(source, callback, false)
                runner.run(request)
            }
            2 -> {
                // The flag is set before emitting, so a collector that reads it on this emission
                // sees false.
                AppForegroundState.isForeground = false
                AppForegroundState.foregroundFlow.emit(false)
                // The delayed task is armed only when the download state is one of the two
                // downloaded states and no session is active.
                if ((AppContainer.getInstance(app.applicationContext).getDownloadState() == DownloadState.DOWNLOADED_SKIPPED_BY_USER ||
                        AppContainer.getInstance(app.applicationContext).getDownloadState() == DownloadState.DOWNLOADED) &&
                    !SessionManager.getInstance(app.baseContext).isActive
                ) {
                    // Any earlier timer is cancelled first, so at most one is pending; the new
                    // task fires once after 3000 milliseconds.
                    app.timer?.cancel()
                    val timer = Timer()
                    app.timer = timer
                    timer.schedule(AppTimerTask(4, app), 3000L)
                }
                // While the app is in background, the holder's receiver listens for adapter state
                // changes on the holder's context; the foreground branch unregisters it again.
                val holder = ViennaApp.contextHolder
                if (holder != null) {
                    val filter = IntentFilter()
                    filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
                    (holder.primary as Context).registerReceiver(holder.tertiary as BroadcastReceiver, filter)
                }
                val device = (ConnectionManager.getInstance(app) as ConnectionManager2).getConnectedDevice()
                // A connected device starts both the poller and the device service; with none,
                // both are stopped, the service before the poller.
                if (device != null) {
                    DevicePoller.start(device)
                    DeviceService.start(app)
                } else {
                    DeviceService.stop(app)
                    DevicePoller.stop()
                }
                // These steps undo the registrations made by the foreground branch.
                // Context.unregisterReceiver throws for a receiver that isn't registered, and
                // these calls are not guarded, so this branch expects the foreground branch to
                // have run first.
                app.unbindBeatsBudService()
                app.unregisterReceiver(app.primaryState)
                app.unregisterReceiver(app.secondaryState)
                val monitor = NetworkMonitor.getInstance(app)
                // unregisterNetworkCallback throws IllegalArgumentException for a callback that
                // isn't registered; catching it keeps a repeated background pass from failing.
                try {
                    monitor.connectivityManager.unregisterNetworkCallback(monitor.networkCallback)
                } catch (e: IllegalArgumentException) {
                    e.localizedMessage
                }
            }
            3 -> {
                ViennaApp.awaitStartup(app)
            }
            4 -> {
                // Every component started here runs on the application scope, so each outlives
                // this task and ends with that scope.
                ViennaApp.checkAgeVerification(app)
                val sessionManager = SessionManager.getInstance(app)
                val sessionScope = app.applicationScope
                // The watcher gets its session manager, scope and a tagged holder naming the
                // monitored component class before its task is launched.
                val sessionWatcher = SessionWatcher(sessionScope)
                sessionWatcher.sessionManager = sessionManager
                sessionWatcher.scope = sessionScope
                "vienna_" + SessionWatcher::class.simpleName
                val holder = TaggedHolder(17, false)
                holder.value = MonitoredComponent::class
                sessionWatcher.holder = holder
                sessionWatcher.scope.launch(block = SessionTask(sessionWatcher, null))

                // The supervisor is given the connection manager, resources, stored preferences
                // and session manager; ManagerResources is created fresh on each pass.
                val connectionManager = ConnectionManager.getInstance(app)
                val resources = ManagerResources(app)
                val preferences = AppContainer.getInstance(app)
                val supervisorSessionManager = SessionManager.getInstance(app)
                val supervisorScope = app.applicationScope
                val supervisor = ConnectionSupervisor(supervisorScope)
                supervisor.connectionManager = connectionManager
                supervisor.resources = resources
                supervisor.preferences = preferences
                supervisor.sessionManager = supervisorSessionManager
                supervisor.scope = supervisorScope
                supervisor.tag = "vienna_" + ConnectionSupervisor::class.simpleName
                supervisor.scope.launch(block = ServiceTask(supervisor, null, 16))

                // The preference watcher reaches the app only through this binding.
                val binding = AppBinding(7)
                binding.owner = app
                val preferencesImpl = AppContainer.getInstance(app)
                val watcherScope = app.applicationScope
                val watcher = PreferenceWatcher(watcherScope)
                watcher.binding = binding
                watcher.preferences = preferencesImpl
                watcher.scope = watcherScope
                "vienna_" + PreferenceWatcher::class.simpleName
                watcherScope.launch(block = WatchTask(watcher, null, 7))

                // The v5 notification handler follows the connected device on the application
                // scope: battery, associate request, heart rate, update and sharing notices.
                val notificationScope = app.applicationScope
                val notificationHandler = BeatsNotificationHandler2(notificationScope)
                notificationHandler.connectionManager = ConnectionManager.getInstance(app)
                // The notification manager comes from the Koin global context, so Koin must have
                // been started before this branch runs.
                notificationHandler.notificationManager = GlobalContext.get().get<BeatsNotificationManager>()
                notificationHandler.settingsRepository = AppContainer.getInstance(app)
                notificationHandler.managerSettings = ManagerSettings()
                notificationHandler.scope = notificationScope
                notificationHandler.appContext = app
                CoroutineLauncher.launch(notificationScope, null, null, ScreenActionContinuation(notificationHandler, null, 16), 3)
                // The device service starts unconditionally here, while the background branch
                // first checks for a connected device.
                DeviceService.start(app)
            }
            else -> {
                // This branch mirrors the background branch: the flag and flow report foreground,
                // and the holder's receiver registered there is removed.
                AppForegroundState.isForeground = true
                AppForegroundState.foregroundFlow.emit(true)
                val holder = ViennaApp.contextHolder
                if (holder != null) {
                    try {
                        (holder.primary as Context).unregisterReceiver(holder.tertiary as BroadcastReceiver)
                    } catch (e: IllegalArgumentException) {
                        // the receiver was not registered
                    }
                }
                // Both app receivers and the service binding are restored here and released again
                // by the background branch.
                app.registerReceiver(app.primaryState, IntentFilter("android.location.PROVIDERS_CHANGED"), 4)
                app.registerReceiver(app.secondaryState, IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), 4)
                app.bindBeatsBudService()
                val appScope = app.applicationScope
                val monitor = NetworkMonitor.getInstance(app)
                monitor.scope = appScope
                // Cancelling the previous sharing job before making a new one keeps only one
                // shareIn coroutine alive across repeated foreground passes. The new job is a
                // child of the application scope's Job, so it also ends with that scope.
                sharingJob?.cancel()
                val sharingParent = Job(appScope.coroutineContext[Job])
                sharingJob = sharingParent
                // Eager sharing with no replay starts collecting the status flow at once, and a
                // later subscriber only sees values emitted after it subscribes.
                monitor.sharedStatus = monitor.statusFlow.shareIn(CoroutineScope(appScope.coroutineContext + sharingParent), SharingStarted.Eagerly, 0)
                try {
                    // Registering a callback that is already registered throws
                    // IllegalArgumentException, which is caught so the branch carries on.
                    monitor.connectivityManager.registerDefaultNetworkCallback(monitor.networkCallback)
                } catch (e: IllegalArgumentException) {
                    e.localizedMessage
                }
                // The event hub branch runs only when the stored location-permission flag is true,
                // which defaults to false when absent. It is launched rather than called, so its
                // endless collection doesn't block the steps below.
                if (AppContainer.getInstance(app.applicationContext).preferences.getBoolean("key_location_permission_displayed", false)) {
                    app.applicationScope.launch(block = AppLifecycleTask(app, 0))
                }
                app.connectPersistedFakeDevice()
            }
        }
    }

    private companion object {
        /**
         * This is static across all instances, so each foreground pass can cancel the sharing
         * started by an earlier one.
         */
        private var sharingJob: Job? = null
    }
}
