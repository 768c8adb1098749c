package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow

/** v5 use case: stores the given device properties in the property repository and emits the store's result per property. */
class UpdatePropertiesUseCase : ViennaUseCase<UpdatePropertiesParams, Any?>() {
    override fun getTag(): String = "vienna_" + UpdatePropertiesUseCase::class.java.simpleName

    fun execute(params: UpdatePropertiesParams): Flow<List<Pair<Property, Int>>> = repository.saveProperties(params.properties)
}

/** Request of UpdatePropertiesUseCase: the device properties to store. */
class UpdatePropertiesParams(val properties: List<DeviceProperty>) : ViennaUseCase.BaseParam()
