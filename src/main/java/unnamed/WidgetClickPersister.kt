package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

/**
 * Stores that the HRM widget was clicked and emits whether the repository accepted the change.
 */
class WidgetClickPersister(
    private val deviceWidgetUseCase: UpdateHrmStateClickedOnWidgetUseCase,
    private val widgetState: HeartRateWidgetClickParams,
) : suspend (FlowCollector<UseCaseResult<Boolean>>) -> Unit {
    /**
     * Only the first value the update flow emits is awaited, so the result reflects the
     * repository's first answer.
     */
    override suspend fun invoke(collector: FlowCollector<UseCaseResult<Boolean>>) {
        val result =
            (
                deviceWidgetUseCase.repository.updateProperty(
                    DeviceProperty(
                        Property.HRM_STATE_CLICKED_ON_WIDGET,
                        widgetState.deviceId,
                        widgetState.clicked,
                    ),
                )
            ).first()
        when (result) {
            DisconnectedState2 -> collector.emit(UseCaseResult.Fail(false))
            // A timed-out update counts as success here, so only an outright failure reports false.
            OutcomeTimeout, ConnectedState2 -> collector.emit(UseCaseResult.Success(true))
        }
    }
}
