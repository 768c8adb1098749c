package unnamed

import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

/**
 * Stores that the HRM widget was clicked and emits whether the repository accepted the change.
 */
class WidgetClickPersister(
    private val deviceWidgetUseCase: DeviceWidgetUseCase,
    private val widgetState: WidgetState,
) : suspend (ValueCollector<UseCaseResult<Boolean>>) -> Unit {
    /**
     * Only the first value the update flow emits is awaited, so the result reflects the
     * repository's first answer.
     */
    override suspend fun invoke(collector: ValueCollector<UseCaseResult<Boolean>>) {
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
            UpdateFailed -> collector.emit(UseCaseResult.Fail(false))
            // A pending update counts as success here, so only an outright failure reports false.
            UpdatePending, UpdateSucceeded -> collector.emit(UseCaseResult.Success(true))
        }
    }
}
