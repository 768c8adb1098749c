package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestActivity

/** Collects the seal test state of the view model into [activity] while it is at least created. */
suspend fun SealTestActivityResetter(activity: SealTestActivity) {
    // The block starts each time the activity reaches CREATED and is cancelled when it falls
    // below. This call suspends until the lifecycle is destroyed.
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        val viewModel = activity.viewModel
        val state = viewModel.state
        val observer = SealTestStateObserver(14)
        observer.activity = activity
        val collector = CollectorBridge(1)
        collector.action = observer
        state.collect(collector)
    }
}

/** The seal test screen's collector coroutine (kind 1): runs SealTestActivityResetter for [activity]. */
class SealTestCollector(private val activity: SealTestActivity, completion: kotlin.coroutines.Continuation<*>?, private val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        SealTestActivityResetter(activity)
    }
}
