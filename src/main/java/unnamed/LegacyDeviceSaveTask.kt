package unnamed

import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlinx.coroutines.flow.first

/** FirmwareMigration's IO step: stores the legacy devices' property records in the v5 repository. */
class LegacyDeviceSaveTask(val owner: FirmwareMigration, val results: List<DeviceProperty>) {
    suspend operator fun invoke() {
        owner.propertyRepository!!.saveProperties(results).first()
    }
}
