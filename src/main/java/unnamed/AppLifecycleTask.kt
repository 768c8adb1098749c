package unnamed

import android.content.Context
import android.content.IntentFilter
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManagerImpl
import com.apple.vienna.v4.application.managers.ManagerResources
import com.apple.vienna.v4.application.managers.SessionManager
import java.util.Timer

/**
 * caseIndex picks the branch. Any value outside 0-4 runs the foreground branch.
 */
class AppLifecycleTask(private val app: ViennaApp, private val caseIndex: Int) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        when (caseIndex) {
            0 -> {
                val hub = EventHub()
                "vienna_" + EventHub::class.java.simpleName
                // With SYNCHRONIZED, each factory runs at most once even when first accessed from
                // several threads.
                val mode = LazyThreadSafetyMode.SYNCHRONIZED
                hub.firstDependency = lazy(mode, LazyFactory(6))
                hub.secondDependency = lazy(mode, LazyFactory(7))
                hub.thirdDependency = lazy(mode, LazyFactory(8))
                val events = SharedFlows.create(0, 7, null)
                hub.events = events
                val job = CoroutineHelpers.newJob()
                val hubScope = Scopes.create(ContextUtils.combine(job, MainDispatcher.instance))
                val binding = TaskBinding(14)
                binding.target = hub
                binding.scope = hubScope
                // The hub's work is launched on its own job before collect suspends this task
                // below.
                CoroutineLauncher.launch(hubScope, CoroutineContexts.defaultContext, null, HubTask(hub, binding, null, 25), 2)
                val collector = IndexedCollector(16)
                collector.owner = app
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
                AppForegroundState.isForeground = false
                AppForegroundState.foregroundFlow.emit(false)
                // The update timer is rescheduled only for a downloaded update while no session is
                // active. Any earlier timer is cancelled first, so at most one 3-second task is
                // pending.
                if ((AppContainer.getInstance(app.applicationContext).getUpdateState() == UpdateState.DOWNLOADED_SKIPPED_BY_USER ||
                        AppContainer.getInstance(app.applicationContext).getUpdateState() == UpdateState.DOWNLOADED) &&
                    !SessionManager.getInstance(app.baseContext).isActive
                ) {
                    app.updateTimer?.cancel()
                    val timer = Timer()
                    app.updateTimer = timer
                    timer.schedule(AppTimerTask(4, app), 3000L)
                }
                // While in the background, the holder's receiver tracks adapter state. The
                // foreground branch unregisters it and tolerates it not being registered.
                val holder = ViennaApp.bluetoothHolder
                if (holder != null) {
                    val filter = IntentFilter()
                    filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
                    (holder.first as Context).registerReceiver(holder.third as BluetoothStateReceiver, filter)
                }
                val device = (ConnectionManager.getInstance(app) as ConnectionManagerImpl).getConnectedDevice()
                // The poller and service follow the connection: both run only while a device is
                // connected.
                if (device != null) {
                    DevicePoller.start(device)
                    DeviceService.start(app)
                } else {
                    DeviceService.stop(app)
                    DevicePoller.stop()
                }
                app.stopForegroundWork()
                // Both receivers must be non-null and currently registered, as the foreground
                // branch leaves them. unregisterReceiver throws IllegalArgumentException
                // otherwise.
                app.unregisterReceiver(app.locationReceiver!!)
                app.unregisterReceiver(app.bluetoothReceiver!!)
                val monitor = NetworkMonitor.getInstance(app)
                // An unregistered callback makes this throw IllegalArgumentException. It is
                // swallowed so the rest of the background transition is not interrupted.
                try {
                    monitor.connectivityManager.unregisterNetworkCallback(monitor.networkCallback)
                } catch (e: IllegalArgumentException) {
                    e.localizedMessage
                }
            }
            3 -> {
                app.awaitStartup()
            }
            4 -> {
                // Startup preparation runs before the three watchers are launched on the
                // application scope and before the device service starts.
                app.prepareStartup()
                val sessionManager = SessionManager.getInstance(app)
                val sessionScope = app.applicationScope
                val sessionWatcher = SessionWatcher(sessionScope)
                sessionWatcher.sessionManager = sessionManager
                sessionWatcher.scope = sessionScope
                "vienna_" + SessionWatcher::class.simpleName
                val holder = TaggedHolder(17, false)
                holder.value = TypeRefs.of(MonitoredComponent::class.java)
                sessionWatcher.holder = holder
                CoroutineLauncher.launch(sessionWatcher.scope, null, null, SessionTask(sessionWatcher, null), 3)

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
                CoroutineLauncher.launch(supervisor.scope, null, null, ServiceTask(supervisor, null, 16), 3)

                val binding = AppBinding(7)
                binding.owner = app
                val preferencesImpl = AppContainer.getInstance(app) as AppPreferencesImpl
                val watcherScope = app.applicationScope
                val watcher = PreferenceWatcher(watcherScope)
                watcher.binding = binding
                watcher.preferences = preferencesImpl
                watcher.scope = watcherScope
                "vienna_" + PreferenceWatcher::class.simpleName
                CoroutineLauncher.launch(watcherScope, null, null, WatchTask(watcher, null, 7), 3)
                DeviceService.start(app)
            }
            else -> {
                AppForegroundState.isForeground = true
                AppForegroundState.foregroundFlow.emit(true)
                val holder = ViennaApp.bluetoothHolder
                if (holder != null) {
                    try {
                        (holder.first as Context).unregisterReceiver(holder.third as BluetoothStateReceiver)
                    } catch (e: IllegalArgumentException) {
                        // the receiver was not registered
                    }
                }
                app.registerReceiver(app.locationReceiver!!, IntentFilter("android.location.PROVIDERS_CHANGED"), 4)
                app.registerReceiver(app.bluetoothReceiver!!, IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), 4)
                app.startForegroundWork()
                val appScope = app.applicationScope
                val monitor = NetworkMonitor.getInstance(app)
                monitor.scope = appScope
                // The shared status stream lives on the application scope, so it outlasts this
                // task.
                monitor.sharedStatus = FlowSharing.share(monitor.statusFlow, appScope, 0)
                try {
                    monitor.connectivityManager.registerDefaultNetworkCallback(monitor.networkCallback)
                } catch (e: IllegalArgumentException) {
                    e.localizedMessage
                }
                // Case 0 is launched on the application scope only after the location-permission
                // notice has been shown.
                if (AppContainer.getInstance(app.applicationContext).preferences.getBoolean("key_location_permission_displayed", false)) {
                    CoroutineLauncher.launch(app.applicationScope, null, null, AppLifecycleTask(app, 0), 3)
                }
                app.onForegroundReady()
            }
        }
    }
}
