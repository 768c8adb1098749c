package unnamed

import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The education cards' enabled states (EducationCardProvider's featureLazy; SuspendLambdaDispatcher
 * kind 11 collects them into cardSettingsFlow). A card missing from the map counts as enabled; the
 * ear-tips card's link runs the fit test on the device, so it is enabled only while the app holds a
 * connected device. The map is sent at once and again on each of the connection manager's events.
 */
class EducationCardLinksUseCase(private val manager: ConnectionManager2) : FlowViennaUseCase<ViennaUseCase.BaseParam, Map<CardType, Boolean>>() {
    override fun getTag(): String = "vienna_" + EducationCardLinksUseCase::class.simpleName

    override suspend fun invoke(param: ViennaUseCase.BaseParam?): Flow<*> =
        manager.connectionEvents().map { enabledStates() }.onStart { emit(enabledStates()) }

    private fun enabledStates(): Map<CardType, Boolean> = mapOf(CardType.EAR_TIPS_CARD to (manager.getConnectedDevice() != null))
}
