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
) {

    suspend operator fun FlowCollector<UseCaseResult<Boolean>>.invoke() {
        val data = action.earCushionData

        // Reported data needs at least four entries: presence flag and id for the left cushion,
        // then for the right. Any nonzero flag counts as present.
        val isLeftCushionPresent = data[0] != 0
        val leftCushionId = data[1]
        val isRightCushionPresent = data[2] != 0
        val rightCushionId = data[3]

        ViennaUseCase.Log.d(
            earCushionManager.tag,
            " New ear cushion info - Left: presence=$isLeftCushionPresent, id=$leftCushionId; " +
                    "Right: presence=$isRightCushionPresent, id=$rightCushionId"
        )

        val beatsDeviceLabel = action.beatsDeviceLabel

        val repository: DeviceRepository = earCushionManager.repository
        // A missing feature list counts as unsupported, like a list without EAR_CUSHIONS.
        val features = (repository.observeDeviceProperty(beatsDeviceLabel, Property.FEATURE_LIST).first())?.let { fl ->
            (fl.value as List<BeatsDevice.Feature>).contains(BeatsDevice.Feature.EAR_CUSHIONS)
        } ?: false

        // Unsupported devices still report success, but nothing is logged to analytics or stored.
        if (!features) {
            ViennaUseCase.Log.d(earCushionManager.tag, "No ear cushion supported - skipping")
            emit(UseCaseResult.Success(true))
            return
        }

        val previousProperty = repository.observeDeviceProperty(
            beatsDeviceLabel,
            Property.EAR_CUSHION_INFO
        ).first()

        val previousCushionInfo = previousProperty?.let { it.value as EarCushionInfo }

        // No stored info means this is the first report for the device.
        when (previousCushionInfo) {
            null -> {
                val currentState = EarCushionInfo(
                    leftCushionId = leftCushionId,
                    rightCushionId = rightCushionId,
                    isLeftCushionPresent = isLeftCushionPresent,
                    isRightCushionPresent = isRightCushionPresent,
                )

                // Only present cushions get an initial event, so with both absent the list is
                // empty but the state is still passed on below.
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
                        add(ViennaAnalytics.Label.INITIAL_LEFT to leftCushionId)
                    }

                    if (isRightCushionPresent) {
                        ViennaUseCase.Log.d(
                            earCushionManager.tag,
                            "[RIGHT] Initial ear cushion detected - ID: $rightCushionId"
                        )
                        add(ViennaAnalytics.Label.INITIAL_RIGHT to rightCushionId)
                    }
                }

                // Here `action` is the analytics label, not the snapshot property it shadows.
                for ((action, id) in initialCushionEvents) {
                    val event = AnalyticsEventBuilder()
                    event.source = ViennaAnalytics.Origin.ACCESSORY
                    event.category = ViennaAnalytics.Category.DEVICE_FEATURE
                    event.action = ViennaAnalytics.Action.EAR_CUSHION
                    event.setValue(action)
                    val metadata = AnalyticsMetadata.builder()
                    metadata.values.put("cushion_id", id.toString())
                    event.metadata = metadata.build()
                    event.send(beatsDeviceLabel)
                }

                // Every path ends with a single Success(true), whatever was detected.
                earCushionManager.fetchCushionInfo(beatsDeviceLabel, currentState)
                emit(UseCaseResult.Success(true))
            }

            else -> {
                // Each side is classified on its own, so one side can change while the other does
                // not.
                val leftCushionChange = earCushionManager.classifyChange(
                    wasPresent = previousCushionInfo.isLeftCushionPresent,
                    oldId = previousCushionInfo.leftCushionId,
                    isPresent = isLeftCushionPresent,
                    newId = leftCushionId
                )

                val rightCushionChange = earCushionManager.classifyChange(
                    wasPresent = previousCushionInfo.isRightCushionPresent,
                    oldId = previousCushionInfo.rightCushionId,
                    isPresent = isRightCushionPresent,
                    newId = rightCushionId
                )

                // Both sides are passed on, including NO_CHANGE, before the skip check below.
                earCushionManager.emitCushionChange(
                    deviceLabel = beatsDeviceLabel,
                    side = CushionSide.LEFT,
                    change = leftCushionChange,
                    oldId = previousCushionInfo.leftCushionId,
                    newId = leftCushionId
                )

                earCushionManager.emitCushionChange(
                    deviceLabel = beatsDeviceLabel,
                    side = CushionSide.RIGHT,
                    change = rightCushionChange,
                    oldId = previousCushionInfo.rightCushionId,
                    newId = rightCushionId
                )

                // A removed cushion keeps its last known id
                val updatedState = EarCushionInfo(
                    leftCushionId = if (leftCushionChange == CushionChange.REMOVED) {
                        // Example: left stored as present with id 5, now reported absent with id
                        // 0, gives stored id 5 and presence false.
                        previousCushionInfo.leftCushionId
                    } else {
                        leftCushionId
                    },
                    rightCushionId = if (rightCushionChange == CushionChange.REMOVED) {
                        previousCushionInfo.rightCushionId
                    } else {
                        rightCushionId
                    },
                    isLeftCushionPresent = isLeftCushionPresent,
                    isRightCushionPresent = isRightCushionPresent,
                )

                // If both sides are NO_CHANGE, the stored state is kept as it was, even if the raw
                // ids differ.
                if (leftCushionChange == CushionChange.NO_CHANGE && rightCushionChange == CushionChange.NO_CHANGE) {
                    ViennaUseCase.Log.d(
                        earCushionManager.tag,
                        "No changes detected - skipping database update"
                    )
                    emit(UseCaseResult.Success(true))
                    return
                }

                earCushionManager.fetchCushionInfo(beatsDeviceLabel, updatedState)
                emit(UseCaseResult.Success(true))
            }
        }
    }
}
