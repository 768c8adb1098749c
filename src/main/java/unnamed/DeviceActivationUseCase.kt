/*
 * Emits exactly one value: the repository's Bluetooth address decides between a Fail and the first
 * result of UpdateActiveSourceUseCase run for that address with ActiveState.ACTIVE.
 */
package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/** v5 use case: marks the connected device active (UpdateActiveSourceUseCase's ACTIVE_SOURCE write); Fail when no device is connected. */
class DeviceActivationUseCase : ViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + DeviceActivationUseCase::class.java.simpleName

    fun invoke(param: ViennaUseCase.BaseParam?): Flow<Any?> = flow {
        val address = repository.fetchBluetoothAddress()
        // A null address means no device is connected, and the nested use case is then never run.
        if (address == null) {
            emit(UseCaseResult.Fail<Any?>())
        } else {
            emit(UpdateActiveSourceUseCase().execute(ActiveStateParam(address, BeatsDevice.ActiveState.ACTIVE)).first())
        }
    }
}
