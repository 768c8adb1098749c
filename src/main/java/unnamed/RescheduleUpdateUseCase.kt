package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * v5 use case run after an unattended update stopped unfinished (DeviceUpdateManager, FirmwareUpdateManager.cancelUpdate):
 * the devices still flagged UNATTENDED_UPDATE_SCHEDULED get the flag stored again, so the update starts anew when they connect.
 */
class RescheduleUpdateUseCase : ViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + RescheduleUpdateUseCase::class.java.simpleName

    fun invoke(param: ViennaUseCase.BaseParam?): Flow<UseCaseResult<Any?>> = flow {
        val devices = repository.updateProperty(Property.UNATTENDED_UPDATE_SCHEDULED, true).first()
        val scheduled = devices.mapNotNull { it.getProperty(Property.UNATTENDED_UPDATE_SCHEDULED) }
        val result = repository.saveProperties(scheduled).first()
        ViennaUseCase.Log.d(tag, "RescheduleUpdateUseCase result: $result")
        emit(UseCaseResult.Success())
    }
}
