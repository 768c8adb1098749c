/*
 * Two suspend steps: one loads settings device cards after a half-second pause, the other copies
 * each flow value into a produce-state scope, optionally in another context.
 */
package unnamed

import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity
import com.apple.vienna.v5.data.models.DeviceWithProperties
import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import java.util.concurrent.ExecutionException

suspend fun settingsDeviceCardLoad(activity: SettingsActivity, api: BeatsDeviceApi) {
    delay(500L)
    val presenter = activity.presenter
    val pl = presenter.buildCards(api)
    // A null result from buildCards selects the product by id instead of animating a list.
    if (pl != null) {
        activity.animateDeviceList(pl)
    } else {
        AppContainer.getInstance(activity).selectProduct(api.productId)
    }
}

suspend fun collectInContext(producer: ProduceStateScope<Any?>, context: CoroutineContext, flow: Flow<Any?>) {
    // Collect directly when no other context is requested, otherwise switch context first
    if (context == EmptyCoroutineContext) {
        flow.collect { producer.value = it }
    } else {
        // withContext suspends until collection ends; each value still lands in the same producer.
        withContext(context) { flow.collect { producer.value = it } }
    }
}
