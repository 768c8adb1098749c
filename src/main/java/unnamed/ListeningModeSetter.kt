/*
 * Sets a device's listening mode through a flow that emits a Fail or Success result.
 * setListeningMode fetches the Bluetooth address and cancels any duplicate-mode job. It then reads
 * the current mode and the click and in-ear flags from the repository. From there it either clears
 * a pending app-click flag, or records analytics and awaits a delayed send started on the use
 * case's scope. The send result picks the emitted outcome, and timeout or disconnect also resets
 * both click flags. ListeningModeSetter is the suspend lambda that hands collection to that flow.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.Continuation

/**
 * Nothing runs until the returned flow is collected; without an address it emits Fail and
 * finishes.
 */
suspend fun setListeningMode(useCase: ListeningModeUseCase, listeningMode: ModeRequest) = 
    flow<UseCaseResult<Unit>> { 
        ViennaUseCase.Log.d(useCase.tag, "invoked: $listeningMode")
        val repository = useCase.repository
        val address = repository.fetchBluetoothAddress()
        if (address == null) {
            emit(UseCaseResult.Fail<Unit>())
        } else {
            // Runs before any state is read, so a kept duplicate-mode job is dealt with before a
            // new deferred may be stored as duplicateModeJob below.
            useCase.cancelDuplicateModeJob(address)
            // Null when the flow emits nothing; a non-null value that is not an Int throws here.
            val currentListeningMode = repository.observeDeviceProperty(address, Property.LISTENING_MODE)
                .firstOrNull()?.let { it as Int }
            val alreadyCheckedAsListeningModeClickOnApp = 
                repository.observeDeviceProperty(address, Property.LISTENING_MODE_CLICKED_ON_APP)
                    .firstOrNull()
            val inEarDetectionIsActive = 
                repository.observeDeviceProperty(address, Property.IN_EAR_DETECTION)
                    .firstOrNull() as Boolean?
            ViennaUseCase.Log.d(useCase.tag, "currentListeningMode: $currentListeningMode")
            ViennaUseCase.Log.d(useCase.tag, "alreadyCheckedAsListeningModeClickOnApp: $alreadyCheckedAsListeningModeClickOnApp")
            ViennaUseCase.Log.d(useCase.tag, "inEarDetectionIsActive: $inEarDetectionIsActive")
            // A true flag means the app already handled this change, so the flag is cleared and no
            // command is sent; DisconnectedState2 then drives the Fail branch below.
            val result: SendResult = if (alreadyCheckedAsListeningModeClickOnApp == true) {
                repository.setDeviceProperty(DeviceProperty(Property.LISTENING_MODE_CLICKED_ON_APP, address, false))
                    .firstOrNull()
                DisconnectedState2
            } else {
                var skipCommand = false
                val list = mutableListOf(
                    DeviceProperty(
                        Property.LISTENING_MODE,
                        address,
                        listeningMode.value
                    )
                )
                // Example: value 0 gives OFF, 1 gives ON, and any other value, such as 2, gives
                // TRANSPARENCY.
                val category = when (listeningMode.value) {
                    0 -> ViennaAnalytics.State.OFF
                    1 -> ViennaAnalytics.State.ON
                    else -> ViennaAnalytics.State.TRANSPARENCY
                }
                // touches the lazily created analytics tracker
                useCase.addressResolver
                val analyticsEvent = AnalyticsEvent().apply {
                    this.category = ViennaAnalytics.Category.DEVICE_FEATURE
                    feature = ViennaAnalytics.Feature.ANC
                    value = category.name
                }
                // App clicks set the flag only when in-ear detection is on or unknown. Requests
                // not from the app keep skipCommand true, which reaches sendCommandDelayed inside
                // a BooleanRef.
                if (listeningMode.clickedOnApp == true) {                    
                    ViennaUseCase.Log.d(useCase.tag, "ListeningMode Clicked on App: should send command.")                    
                    if (inEarDetectionIsActive == null || inEarDetectionIsActive == true) {                        
                        repository.setDeviceProperty(DeviceProperty(Property.LISTENING_MODE_CLICKED_ON_APP, address, true))
                            .firstOrNull()
                    }
                } else {
                    ViennaUseCase.Log.d(useCase.tag, "ListeningMode NOT ClickedOnApp: should NOT send command.")
                    skipCommand = true
                    analyticsEvent.origin = ViennaAnalytics.Origin.ACCESSORY
                }
                val clickedOnWidget = repository.observeDeviceProperty(address, Property.LISTENING_MODE_CLICKED_ON_WIDGET)
                    .firstOrNull() == true
                ViennaUseCase.Log.d(useCase.tag, "ListeningMode clickedOnWidget: $clickedOnWidget")
                // Example: current 1 and requested 1 skips analytics; current 0 and requested 1
                // without a widget click sends the event.
                val skipAnalytics = currentListeningMode == listeningMode.value || clickedOnWidget
                ViennaUseCase.Log.d(useCase.tag, "ListeningMode skipAnalytics: $skipAnalytics")
                if (!skipAnalytics) {
                    analyticsEvent.build().send()
                }
                // The widget flag is one-shot: it is cleared after being read, so only this
                // request skips analytics for it.
                if (clickedOnWidget) {
                    repository.setDeviceProperty(DeviceProperty(Property.LISTENING_MODE_CLICKED_ON_WIDGET, address, false))
                        .firstOrNull()
                }
                // Runs on useCase.scope rather than in the collector's coroutine; the flow
                // suspends on await until it finishes.
                val deferred = useCase.scope.async {
                    useCase.sendCommandDelayed(currentListeningMode, listeningMode, list, Ref.BooleanRef().apply { element = skipCommand })
                }
                // The deferred is kept as duplicateModeJob only when the requested mode equals the
                // current one.
                if (currentListeningMode == listeningMode.value) {
                    ListeningModeUseCase.duplicateModeJob = deferred
                }
                // Receives the failure or cancellation cause, or null on normal completion.
                deferred.invokeOnCompletion { useCase.onSendCompleted(it) }
                // Throws if the deferred's value is not a SendResult.
                deferred.await() as SendResult
            }
            when (result) {
                // Resetting both click flags here means the next request starts without stale app
                // or widget markers.
                OutcomeTimeout, DisconnectedState2 -> {
                    ViennaUseCase.Log.d(useCase.tag, "result fail/none: $result")
                    repository.setDeviceProperties(
                        listOf(
                            DeviceProperty(Property.LISTENING_MODE_CLICKED_ON_WIDGET, address, false),
                            DeviceProperty(Property.LISTENING_MODE_CLICKED_ON_APP, address, false)
                        )
                    ).firstOrNull()
                    emit(UseCaseResult.Fail<Unit>())
                }
                ConnectedState2 -> {
                    ViennaUseCase.Log.d(useCase.tag, "result success: $result")
                    emit(UseCaseResult.Success<Unit>())
                }
            }
        }
    }

/** The flow body ListeningModeUseCase.observeMode builds its flow from: emits what setListeningMode's flow emits for the request. */
class ListeningModeSetter(
    private val useCase: ListeningModeUseCase,
    private val request: ModeRequest,
    completion: Continuation<*>?
) : suspend (FlowCollector<UseCaseResult<Unit>>) -> Unit {
    /**
     * emitAll collects the built flow in this collector's coroutine and passes each result through
     * unchanged.
     */
    override suspend fun invoke(collector: FlowCollector<UseCaseResult<Unit>>) {
        collector.emitAll(setListeningMode(useCase, request))
    }
}
