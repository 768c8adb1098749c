package unnamed

/** The app-wide component SessionWatcher keeps told whether a device session is active. */
object MonitoredComponent {
    @JvmField
    @Volatile
    var sessionActive: Boolean = false
}
