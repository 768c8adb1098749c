package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow

/** v5 use case: stores a device's active state (ACTIVE_SOURCE) and emits how the write ended. */
class UpdateActiveSourceUseCase : ViennaUseCase<ActiveStateParam, CollectEvent>() {
    override fun getTag(): String = "vienna_" + UpdateActiveSourceUseCase::class.java.simpleName

    fun execute(params: ActiveStateParam): Flow<CollectEvent> =
        repository.saveProperty(DeviceProperty(Property.ACTIVE_SOURCE, params.address, params.state))
}

/** UpdateActiveSourceUseCase's params: the device and its active state. */
class ActiveStateParam(val address: String, val state: BeatsDevice.ActiveState) : ViennaUseCase.BaseParam()
