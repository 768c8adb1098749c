package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import java.util.concurrent.CancellationException

class ListeningModeUseCase : FlowViennaUseCase<ModeRequest, GuardedFlowCollector>(), ComponentAware {
    val addressResolver = LazyFactory.create(LazyMode.SYNCHRONIZED, LazyInitializer(16))
    private val tag = "vienna_${ListeningModeUseCase::class.simpleName}"
    val scope = Utils.newScope(QualifierFactory.combine(DispatcherHolder.dispatcher, Collections2.newJob()))

    override fun getTag(): String = tag

    suspend fun cancelDuplicateModeJob(s: String) {
        ViennaUseCase.Log.d(tag, "cancelDuplicateModeJob: $mode")

        // With no pending mode job, nothing is cancelled and the clicked flags stay unchanged.
        val job = mode ?: return
        job.cancel(CancellationException("cancelled").apply { initCause(null) })
        // After the cancel, both clicked flags for s are cleared, and the call suspends until the
        // repository update completes.
        Coroutines.awaitResult(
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
        )
    }

    companion object {
        @Volatile
        @JvmField
        var mode: SuspendingProcessor? = null
    }

    fun observeMode(da: ModeRequest): GuardedFlowCollector = Coroutines.withHandler(
        kotlinx.coroutines.flow.flow(
            ListeningModeSetter(
                this,
                da,
                null
            )
        ), ListeningModeTransformer(this, null)
    )

    override suspend fun invoke(param: ModeRequest): GuardedFlowCollector = observeMode(param)

    suspend fun updateProperties(
        list: List<DeviceProperty>,
        enabled: Boolean
    ): Any {
        // The first result whose outcome is ConnectedState2 returns at once. If the results are
        // empty or none match, the outcome is OutcomeTimeout.
        for (result in Coroutines.awaitResult(
            kotlinx.coroutines.flow.flow(
                PropertyUpdateCollector(
                    this.getRepository() as DevicePropertyRepository,
                    list,
                    enabled,
                    null
                )
            )
        ) as Iterable<AnalyticsEntry>) {
            if (result.outcome is ConnectedState2) {
                return ConnectedState2
            }
        }
        return OutcomeTimeout
    }
}
