/*
 * When retryCount is 0 it collects the screen's view-model state into UiEventHandler(13).
 * Otherwise it repeats that collection whenever the screen is at least CREATED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.apple.vienna.v4.interaction.presentation.screens.network.NoNetworkAvailable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NoNetworkRetry(
    private val screen: NoNetworkAvailable,
    private val retryCount: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        if (retryCount == 0) {
            val events = screen.viewModel.state
            val handler = UiEventHandler(13).apply { target = screen }
            events.collect(handler as FlowCollector<Any?>)
        } else {
            screen.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Passing 0 makes the nested run collect directly instead of nesting another
                // lifecycle loop.
                NoNetworkRetry(screen, 0).run()
            }
        }
    }
}
