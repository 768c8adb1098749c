package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Records whether the device's low battery is notified (LOW_BATTERY_NOTIFIED): the battery
 * collectors clear it while the battery is sufficient and set it once it is low, which
 * DeviceSessionJob turns into the battery notice.
 */
class BatteryNotificationUseCase : ViennaUseCase<BatteryNotificationParams, Any?>() {
    override fun getTag(): String = "vienna_" + BatteryNotificationUseCase::class.simpleName

    fun execute(params: BatteryNotificationParams): Flow<UseCaseResult<Any?>> = flow {
        val property = DeviceProperty(Property.LOW_BATTERY_NOTIFIED, params.address, params.notified)
        emit(UseCaseResult.Success(getRepository().saveProperties(listOf(property)).first()))
    }
}

/** The device's address and whether its low battery is notified. */
class BatteryNotificationParams(val address: String, val notified: Boolean) : ViennaUseCase.BaseParam()
