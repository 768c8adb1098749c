/*
 * Gets the UPDATE_STATUS_CHECK property flow from the device repository, using the app-wide
 * update-check timestamp. It wraps that flow in a cold flow built from DeviceTaskCoroutine2.
 */
package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.flow

class UpdateStatusCheckUseCase : FlowViennaUseCase() {
    var statusList: List<Any>? = null

    override fun getTag(): String {
        // The result is "vienna_UpdateStatusCheckUseCase".
        return "vienna_" + UpdateStatusCheckUseCase::class.simpleName
    }

    override suspend fun invoke(param: ViennaUseCase.BaseParam): Any? {
        val repo = getRepository() as DevicePropertyRepository
        val prop = Property.UPDATE_STATUS_CHECK
        val timestamp = ViennaApp.updateCheckTimestamp
        val tasks = repo.getPropertyFlow(prop, timestamp, u42.a)
        // The param is not used. Because the flow is cold, nothing runs until it is collected.
        return flow(DeviceTaskCoroutine2(tasks, null, this, 27))
    }
}
