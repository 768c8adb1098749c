package unnamed

import com.apple.vienna.v4.interaction.presentation.screens.network.NoNetworkAvailable

class NoNetworkRetry(
    private val screen: NoNetworkAvailable,
    private val retryCount: Int
) {

    suspend fun run() {
        // Only a count of 0 collects events directly; any other count reruns with 0 each time the
        // screen reaches CREATED.
        if (retryCount == 0) {
            val events = screen.viewModel.events
            val handler = UiEventHandler(13).apply { target = screen }
            events.collect(CollectorAdapter(0).apply { delegate = handler })
        } else {
            LifecycleRepeat.repeatOnLifecycle(screen, LifecycleState.CREATED) {
                NoNetworkRetry(screen, 0).run()
            }
        }
    }
}
