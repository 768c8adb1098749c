/*
 * Saves a PARTNER_DEVICE property for the device address through the owner's repository, waits for
 * the save flow's first emission and then emits Success(true). A missing partner name is saved as
 * an empty string and a missing partner type as 0.
 */
package unnamed

import com.apple.vienna.v4.coreutil.model.data.PartnerDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Сохраняет сведения о партнёрском устройстве в свойство PARTNER_DEVICE и сообщает об успехе.
 */
class PartnerDeviceSaveCoroutine(
    private val owner: ViennaParamUseCase,
    private val deviceInfo: PartnerDeviceParams,
) : suspend (FlowCollector<UseCaseResult<Boolean>>) -> Unit {
    /** The form ViennaParamUseCase constructs (the flow builder's completion is not kept). */
    constructor(owner: ViennaParamUseCase, deviceInfo: PartnerDeviceParams, completion: Continuation<*>?) : this(owner, deviceInfo)

    override suspend fun invoke(collector: FlowCollector<UseCaseResult<Boolean>>) = save(collector)

    suspend fun save(collector: FlowCollector<UseCaseResult<Boolean>>) {
        owner.getRepository().saveProperty(
            DeviceProperty(
                Property.PARTNER_DEVICE,
                deviceInfo.deviceAddress,
                PartnerDevice(
                    deviceInfo.partnerAddress,
                    deviceInfo.partnerName.orEmpty(),
                    deviceInfo.partnerType ?: 0,
                ),
            )
        ).first()
        // This runs only after the save emits; if that flow ends empty or throws, first() throws
        // and no success is emitted.
        collector.emit(UseCaseResult.Success(true))
    }
}
