/*
 * Reports and stores ear cushion changes for one device. The flow from invoke runs
 * EarCushionSyncAction with this use case. classifyChange turns the presence and ID seen before
 * and now into one CushionChange. emitCushionChange logs that change and sends zero, one or two
 * analytics events for it. fetchCushionInfo writes an EarCushionInfo as the device's
 * EAR_CUSHION_INFO property through the repository.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

class EarCushionChangeUseCase :
    FlowViennaUseCase<MultiSelectParam, UseCaseResult<Boolean>>() {

    /**
     * The value is "vienna_EarCushionChangeUseCase", taken from the class's simple name.
     */
    override fun getTag(): String =
        "vienna_${EarCushionChangeUseCase::class.simpleName}"

    /** Compares the snapshot's ear cushions with the stored ones and stores the result: the body its callers run (EarCushionSyncAction). */
    override suspend fun invoke(param: MultiSelectParam): Flow<*> = flow(EarCushionSyncAction(param, this))

    /**
     * The values count only when both sides are present. For example, absent then present gives
     * ADDED whatever the IDs are, present with 3 then present with 3 gives NO_CHANGE, and absent
     * then absent gives NO_CHANGE.
     */
    fun classifyChange(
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

    suspend fun emitCushionChange(
        deviceId: String,
        side: EarSide,
        change: CushionChange,
        previousId: Int,
        currentId: Int
    ) {
        // CHANGED adds two events, ADDED and REMOVED add one, and NO_CHANGE adds none, so the send
        // loop below does nothing for NO_CHANGE.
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
                // A removal reports the previous ID, because no current cushion is present.
                events.add(Pair(action, previousId))
            }
            CushionChange.CHANGED -> {
                ViennaUseCase.Log.d(tag, "[$side] Ear cushion CHANGED - From ID: $previousId to ID: $currentId")
                if (side == EarSide.LEFT) {
                    // The removal is queued before the addition, so the old ID's event is sent
                    // first.
                    events.add(Pair(ViennaAnalytics.Action.REMOVE_LEFT, previousId))
                    events.add(Pair(ViennaAnalytics.Action.ADD_LEFT, currentId))
                } else {
                    events.add(Pair(ViennaAnalytics.Action.REMOVE_RIGHT, previousId))
                    events.add(Pair(ViennaAnalytics.Action.ADD_RIGHT, currentId))
                }
            }
            CushionChange.NO_CHANGE ->
                ViennaUseCase.Log.d(tag, "[$side] Ear cushion NO_CHANGE - ID: $currentId")
        }
        // Each event gets a fresh builder. Only the action and the cushion_id differ between
        // events; origin, category and event name are the same for all.
        for (event in events) {
            val builder = AnalyticsEventBuilder()
            builder.origin = ViennaAnalytics.Origin.ACCESSORY
            builder.category = ViennaAnalytics.Category.DEVICE_FEATURE
            builder.eventName = ViennaAnalytics.Feature.EAR_CUSHION
            builder.setValue(event.first)
            val params = AnalyticsMetadata.builder()
            // The ID is stored as text, so ID 7 becomes "7".
            params.values["cushion_id"] = event.second.toString()
            builder.extra = params.build()
            builder.send(deviceId)
        }
    }

    suspend fun fetchCushionInfo(deviceId: String, info: EarCushionInfo) {
        val repository = getRepository()
        // The property carries the given info under EAR_CUSHION_INFO for this deviceId.
        val property = DeviceProperty(Property.EAR_CUSHION_INFO, deviceId, info)
        // Collecting is what runs the write; EarCushionSaveCollector logs how it ended.
        repository.setDeviceProperty(property).collect(EarCushionSaveCollector().also { it.owner = this })
    }
}
