package unnamed

import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity
import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import java.util.concurrent.ExecutionException

suspend fun settingsDeviceCardLoad(activity: SettingsActivity, api: BeatsDeviceApi) {
    // Waits half a second first; the presenter is read only after the wait.
    delay(500L)
    val presenter = activity.presenter
    val pl = presenter.buildCards(api)
    // When no cards are built, the product is selected through the settings repository instead.
    if (pl != null) {
        activity.animateDeviceList(pl)
    } else {
        AppContainer.getInstance(activity).selectProduct(api.productId)
    }
}
