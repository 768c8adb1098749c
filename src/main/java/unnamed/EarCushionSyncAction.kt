/*
 * Runs as a suspend block over a flow collector. It first reads the four-slot id snapshot, then
 * takes the first stored feature list. If a stored cushion state exists, it classifies each side's
 * change against it and reports both changes. If no state is stored yet, it builds a baseline
 * state and sends analytics events for the cushions that are present. Every path emits a single
 * Success(true), and the fetchCushionInfo call is skipped only when neither side changed.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Compares freshly reported ear cushion info with the stored state, reports
 * initially detected cushions to analytics and stores the resulting state.
 */
internal class EarCushionSyncAction(
    private val action: EarCushionSnapshot,
    private val earCushionManager: EarCushionManager
) : suspend (FlowCollector<UseCaseResult<Boolean>>) -> Unit {
    /** The form the flow builders construct (the completion is not kept). */
    constructor(action: EarCushionSnapshot, earCushionManager: EarCushionManager, completion: kotlin.coroutines.Continuation<*>?) : this(action, earCushionManager)

    /**
     * Delegates to the extension operator below, so an instance can serve directly as the flow
     * builder's block.
     */
    override suspend fun invoke(collector: FlowCollector<UseCaseResult<Boolean>>) = collector.invoke()

    @JvmName("sync")
    suspend operator fun FlowCollector<UseCaseResult<Boolean>>.invoke() {
        // selectedIds is read as four slots: left flag, left id, right flag, right id, where a
        // nonzero flag means present. For example, [1, 7, 0, 3] gives a present left cushion with
        // id 7 and an absent right cushion whose id 3 is still kept. The snapshot needs at least
        // four elements, or indexing throws.
        val data = action.selectedIds

        val isLeftCushionPresent = data[0] != 0
        val leftCushionId = data[1]
        val isRightCushionPresent = data[2] != 0
        val rightCushionId = data[3]

        ViennaUseCase.Log.d(
            earCushionManager.tag,
            " New ear cushion info - Left: presence=$isLeftCushionPresent, id=$leftCushionId; " +
                    "Right: presence=$isRightCushionPresent, id=$rightCushionId"
        )

        val beatsDeviceLabel = action.label

        val repository: PropertyRepository = earCushionManager.repository
        // Only the first value of the property flow is awaited. A null feature list counts as no
        // cushion support, and the unchecked cast assumes the stored value is a list of features.
        val features = (repository.observeDeviceProperty(beatsDeviceLabel, Property.FEATURE_LIST).first())?.let { fl ->
            (fl as List<BeatsDevice.Feature>).contains(BeatsDevice.Feature.EAR_CUSHIONS)
        } ?: false

        if (!features) {
            ViennaUseCase.Log.d(earCushionManager.tag, "No ear cushion supported - skipping")
            // Unsupported devices still report success, so a collector cannot tell this skip apart
            // from a completed sync.
            emit(UseCaseResult.Success(true))
            return
        }

        val previousProperty = repository.observeDeviceProperty(
            beatsDeviceLabel,
            Property.EAR_CUSHION_INFO
        ).first()

        // A stored value that is not EarCushionInfo would make this cast throw.
        val previousCushionInfo = previousProperty?.let { it as EarCushionInfo }

        when (previousCushionInfo) {
            // With nothing stored, the current report becomes the baseline, and no change
            // classification happens.
            null -> {
                val currentState = EarCushionInfo(
                    leftCushionId,
                    rightCushionId,
                    isLeftCushionPresent,
                    isRightCushionPresent,
                )

                // Collects one (action, id) pair per present side, so zero, one or two events are
                // sent.
                val initialCushionEvents = buildList {
                    ViennaUseCase.Log.d(
                        earCushionManager.tag,
                        "No previous ear cushion data found - creating initial state"
                    )

                    if (isLeftCushionPresent) {
                        ViennaUseCase.Log.d(
                            earCushionManager.tag,
                            "[LEFT] Initial ear cushion detected - ID: $leftCushionId"
                        )
                        add(ViennaAnalytics.Action.INITIAL_LEFT to leftCushionId)
                    }

                    if (isRightCushionPresent) {
                        ViennaUseCase.Log.d(
                            earCushionManager.tag,
                            "[RIGHT] Initial ear cushion detected - ID: $rightCushionId"
                        )
                        add(ViennaAnalytics.Action.INITIAL_RIGHT to rightCushionId)
                    }
                }

                // Each event carries the cushion id as a string under cushion_id and is sent with
                // this device label.
                for ((action, id) in initialCushionEvents) {
                    val event = AnalyticsEventBuilder()
                    event.origin = ViennaAnalytics.Origin.ACCESSORY
                    event.category = ViennaAnalytics.Category.DEVICE_FEATURE
                    event.eventName = ViennaAnalytics.Feature.EAR_CUSHION
                    event.setValue(action)
                    val metadata = AnalyticsMetadata.builder()
                    metadata.values.put("cushion_id", id.toString())
                    event.extra = metadata.build()
                    event.send(beatsDeviceLabel)
                }

                earCushionManager.fetchCushionInfo(beatsDeviceLabel, currentState)
                emit(UseCaseResult.Success(true))
            }

            else -> {
                // Both sides are classified and passed to emitCushionChange before the no-change
                // check, so that check only skips the final fetchCushionInfo call.
                val leftCushionChange = earCushionManager.classifyChange(
                    previousPresent = previousCushionInfo.leftPresence,
                    previousValue = previousCushionInfo.leftId,
                    currentPresent = isLeftCushionPresent,
                    currentValue = leftCushionId
                )

                val rightCushionChange = earCushionManager.classifyChange(
                    previousPresent = previousCushionInfo.rightPresence,
                    previousValue = previousCushionInfo.rightId,
                    currentPresent = isRightCushionPresent,
                    currentValue = rightCushionId
                )

                earCushionManager.emitCushionChange(
                    deviceId = beatsDeviceLabel,
                    side = CushionSide.LEFT,
                    change = leftCushionChange,
                    previousId = previousCushionInfo.leftId,
                    currentId = leftCushionId
                )

                earCushionManager.emitCushionChange(
                    deviceId = beatsDeviceLabel,
                    side = CushionSide.RIGHT,
                    change = rightCushionChange,
                    previousId = previousCushionInfo.rightId,
                    currentId = rightCushionId
                )

                // A removed cushion keeps its last known id
                val updatedState = EarCushionInfo(
                    if (leftCushionChange == CushionChange.REMOVED) {
                        // For example, take a previous left id of 7 and a current report with flag
                        // 0 and id 0. If that is classified as REMOVED, the stored id stays 7
                        // while the left presence becomes false.
                        previousCushionInfo.leftId
                    } else {
                        leftCushionId
                    },
                    if (rightCushionChange == CushionChange.REMOVED) {
                        previousCushionInfo.rightId
                    } else {
                        rightCushionId
                    },
                    isLeftCushionPresent,
                    isRightCushionPresent,
                )

                // The fetchCushionInfo call is skipped only when both sides are NO_CHANGE; in that
                // case updatedState is dropped unused.
                if (leftCushionChange == CushionChange.NO_CHANGE && rightCushionChange == CushionChange.NO_CHANGE) {
                    ViennaUseCase.Log.d(
                        earCushionManager.tag,
                        "No changes detected - skipping database update"
                    )
                    emit(UseCaseResult.Success(true))
                    return
                }

                // Any change on either side, including one that leaves an id unchanged, passes the
                // whole updated state for this label.
                earCushionManager.fetchCushionInfo(beatsDeviceLabel, updatedState)
                emit(UseCaseResult.Success(true))
            }
        }
    }
}
