package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.toList

internal class FetchDevicePropertiesLambda(
    private val pair: PairParam,
    private val holder: RepositoryHolder,
) {

    suspend operator fun invoke(scope: FlowCollector<UseCaseResult<Unit>>) {
        // Without an address nothing is saved and Fail is emitted.
        val addr = pair.bluetoothAddress ?: run {
            scope.emit(UseCaseResult.Fail())
            return
        }

        val list = listOf(
            DeviceProperty(Property.BUD_LOCATION_PRIMARY, addr, pair.primaryBud),
            DeviceProperty(Property.BUD_LOCATION_SECONDARY, pair.bluetoothAddress, pair.secondaryBud)
        )

        val flow = holder.getRepository().saveProperties(list)

        // The whole flow is collected first. A single stored property (a result other than -1)
        // counts as success even if other items failed; an empty flow gives Fail.
        val result = flow.toList()

        if (result.flatten().firstOrNull { it.second != -1 } != null)
            scope.emit(UseCaseResult.Success())
        else
            scope.emit(UseCaseResult.Fail())
    }
}
