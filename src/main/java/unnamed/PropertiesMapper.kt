package unnamed

import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlin.coroutines.Continuation

/** LoadPropertiesUseCase's mapping of the stored devices (the repository's list) to its result. */
class PropertiesMapper(val useCase: LoadPropertiesUseCase, val continuation: Continuation<*>?) :
    ValueMapper<UseCaseResult<List<DeviceWithProperties>>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun map(value: Any?): UseCaseResult<List<DeviceWithProperties>> =
        UseCaseResult.Success(value as List<DeviceWithProperties>)
}
