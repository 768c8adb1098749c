/*
 * Asks SetPartnerModeUseCase, through a PartnerModeCheck flow, to set the partner mode for the
 * legacy device's Bluetooth address. On a true result it records the mode as the device's
 * PARTNER_MODE property and then calls onSuccess. A false result calls onFailure.
 */
package unnamed

import kotlinx.coroutines.flow.first
import com.apple.beats.BeatsClient
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

class PartnerModeUpdater(
    private val legacy: BeatsDeviceLegacy,
    private val partnerMode: BeatsClient.TwsMode,
    private val completion: Completion,
) {
    suspend fun run() {

        val check = SetPartnerModeUseCase()

        val result = SetPartnerModeParams(legacy.bluetoothAddress, partnerMode)

        val checka = kotlinx.coroutines.flow.flow(
            PartnerModeCheck(
                owner = check,
                request = result
            )
        )

        val response = checka.first() as UseCaseResult

        // Any result other than Success is reported through onFailure.
        val success = response as? UseCaseResult.Success<Boolean> ?: run {
            completion.onFailure()
            return
        }
        val old = success.data

        // A Success whose data is null calls neither onSuccess nor onFailure, so completion is not
        // notified in that case.
        if(old != null){
            when(old){
                true -> {
                    // The property is updated before onSuccess is called, so the new mode is
                    // stored by the time success is reported.
                    legacy.deviceWithProperties.updateProperty(
                        Property.PARTNER_MODE,
                        partnerMode
                    )
                    completion.onSuccess()
                }
                false -> completion.onFailure()
            }
        }
    }
}
