package unnamed

import android.util.Log
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.distinctUntilChanged

class EarCushionChangeUseCase :
    FlowViennaUseCase<MultiSelectParam<DeviceProperty.Persistent<Int>>, Resource, Resource>() {

    override val tag: String
        get() = "vienna_${EarCushionChangeUseCase::class.simpleName}"

    override suspend fun invoke(param: MultiSelectParam<DeviceProperty.Persistent<Int>>) = build {
        success {
            // Only the first selected device is used, and an empty selection returns an error
            // instead of a flow.
            val selectedDevice = param.data.firstOrNull() ?: return@build error {
                code(NotImplemented)
                message("Selected devices is null")
            }

            // Repeated emissions with equal code and data are dropped, so downstream sees only
            // real changes.
            getRepository().getProperty<Int>(selectedDevice, Property.EAR_CUSHION_ID).distinctUntilChanged { old, new ->
                old.code == new.code && old.data == new.data
            }.info(tag)

        }
    }

    /**
     * A side absent both times, or present both times with the same ID, counts as NO_CHANGE, and
     * an absent side's value is ignored.
     */
    private fun classifyChange(
        previousPresent: Boolean,
        previousValue: Int,
        currentPresent: Boolean,
        currentValue: Int
    ): CushionChange = when {
        !previousPresent && currentPresent -> CushionChange.ADDED
        previousPresent && !currentPresent -> CushionChange.REMOVED
        previousPresent && currentPresent && previousValue != currentValue -> CushionChange.CHANGED
        else -> CushionChange.NO_CHANGE
    }

    private suspend fun reportCushionChange(
        deviceId: String,
        side: EarSide,
        change: CushionChange,
        previousId: Int,
        currentId: Int
    ) {
        val events = ArrayList<Pair<ViennaAnalytics.Action, Int>>()
        when (change) {
            CushionChange.ADDED -> {
                ViennaUseCase.Log.d(tag, "[$side] Ear cushion ADDED - ID: $currentId")
                val action = if (side == EarSide.LEFT) ViennaAnalytics.Action.ADD_LEFT else ViennaAnalytics.Action.ADD_RIGHT
                events.add(Pair(action, currentId))
            }
            CushionChange.REMOVED -> {
                ViennaUseCase.Log.d(tag, "[$side] Ear cushion REMOVED - Previous ID: $previousId")
                val action = if (side == EarSide.LEFT) ViennaAnalytics.Action.REMOVE_LEFT else ViennaAnalytics.Action.REMOVE_RIGHT
                events.add(Pair(action, previousId))
            }
            // A swap is reported as removing the old ID and then adding the new one, so 3 to 5
            // sends REMOVE with 3, then ADD with 5.
            CushionChange.CHANGED -> {
                ViennaUseCase.Log.d(tag, "[$side] Ear cushion CHANGED - From ID: $previousId to ID: $currentId")
                if (side == EarSide.LEFT) {
                    events.add(Pair(ViennaAnalytics.Action.REMOVE_LEFT, previousId))
                    events.add(Pair(ViennaAnalytics.Action.ADD_LEFT, currentId))
                } else {
                    events.add(Pair(ViennaAnalytics.Action.REMOVE_RIGHT, previousId))
                    events.add(Pair(ViennaAnalytics.Action.ADD_RIGHT, currentId))
                }
            }
            // Only logged, so no analytics event is sent.
            CushionChange.NO_CHANGE ->
                ViennaUseCase.Log.d(tag, "[$side] Ear cushion NO_CHANGE - ID: $currentId")
        }
        // Events go out one at a time in list order, each with its ID as the cushion_id string.
        for (event in events) {
            val builder = AnalyticsEventBuilder()
            builder.category = ViennaAnalytics.Category.ACCESSORY
            builder.eventType = ViennaAnalytics.EventType.DEVICE_FEATURE
            builder.feature = ViennaAnalytics.Feature.EAR_CUSHION
            builder.action(event.first)
            val params = AnalyticsParams.builder()
            params.values["cushion_id"] = event.second.toString()
            builder.params = params.build()
            builder.send(deviceId)
        }
    }

    private suspend fun saveCushionInfo(deviceId: String, info: EarCushionInfo) {
        val repository = getRepository()
        val property = DeviceProperty(Property.EAR_CUSHION_INFO, deviceId, info)
        // Collecting is what runs the write, and the emitted values are ignored.
        repository.setProperty(property).collect { }
    }
}
