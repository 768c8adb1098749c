/*
 * Handles listening mode. invoke builds a cold flow from ListeningModeSetter and routes its errors
 * to ListeningModeTransformer. duplicateModeJob lives in the companion, so every instance shares
 * it. cancelDuplicateModeJob cancels that job and clears the widget and app click flags for the
 * given address. updateProperties writes properties and reports whether any result reached
 * ConnectedState2.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent

class ListeningModeUseCase : FlowViennaUseCase<ModeRequest, GuardedFlowCollector>(), KoinComponent {
    val addressResolver = LazyFactory.create(LazyMode.SYNCHRONIZED, LazyInitializer(16))
    @JvmField val tag = "vienna_${ListeningModeUseCase::class.simpleName}"
    /**
     * This is an IO-dispatcher scope with its own Job.
     */
    val scope = Utils.newScope(kotlinx.coroutines.Dispatchers.IO + kotlinx.coroutines.Job())

    override fun getTag(): String = tag

    suspend fun cancelDuplicateModeJob(s: String) {
        ViennaUseCase.Log.d(tag, "cancelDuplicateModeJob: $duplicateModeJob")

        // With no pending job it returns without touching the repository.
        val job = duplicateModeJob ?: return
        // The click flags are reset only after the cancel, and first() waits for the update to
        // emit once.
        job.cancel(CancellationException("cancelled").apply { initCause(null) })
        (
            getRepository().update(
                listOf(
                    DeviceProperty(
                        Property.LISTENING_MODE_CLICKED_ON_WIDGET,
                        s,
                        false
                    ),
                    DeviceProperty(
                        Property.LISTENING_MODE_CLICKED_ON_APP,
                        s,
                        false
                    )
                )
            )
        ).first()
    }

    companion object {
        /**
         * Volatile makes a job stored by one thread visible to cancel calls on another.
         */
        @Volatile
        @JvmField
        var duplicateModeJob: kotlinx.coroutines.Job? = null
    }

    fun observeMode(da: ModeRequest): GuardedFlowCollector = (
        kotlinx.coroutines.flow.flow(
            ListeningModeSetter(
                this,
                da,
                null
            )
        )).catch(ListeningModeTransformer(this, null)
    )

    override suspend fun invoke(param: ModeRequest): GuardedFlowCollector = observeMode(param)

    suspend fun updateProperties(
        list: List<DeviceProperty>,
        enabled: Boolean
    ): Any {
        // Only the first emission is used, and a value that is not an Iterable throws here.
        for (result in (
            (this.getRepository() as DevicePropertyRepository).setProperties(
                list,
                enabled
            )
        ).first() as Iterable<Pair<*, *>>) {
            // This returns on the first match. For example, [(a, x), (b, ConnectedState2)] gives
            // ConnectedState2, while an empty list gives OutcomeTimeout.
            if (result.second is ConnectedState2) {
                return ConnectedState2
            }
        }
        return OutcomeTimeout
    }

    /** The send's completion (SwitchCallback kind 4): logs it and lets go of the duplicate-mode job. */
    fun onSendCompleted(error: Throwable?) {
        SwitchCallback(4).also { it.target = this }.invoke(error)
    }
}
