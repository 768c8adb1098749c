package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's event hub, started once the location-permission notice has been shown: its three
 * injected dependencies, and the events its work publishes for the app to collect.
 */
class EventHub {
    lateinit var firstDependency: Lazy<Any?>
    lateinit var secondDependency: Lazy<Any?>
    lateinit var thirdDependency: Lazy<Any?>
    lateinit var events: MutableSharedFlow<Any?>
}
