package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow

/** ListeningModeUseCase's params: the listening mode, and whether the change was clicked on the app (null: reported by the device). */
data class ModeRequest(val value: Int, val clickedOnApp: Boolean?) : ViennaUseCase.BaseParam()

/** The flow ListeningModeUseCase.observeMode gives: the setter's flow with its catch. */
typealias GuardedFlowCollector = Flow<UseCaseResult<Unit>>

/** How a listening-mode send ended: the CollectEvent updateProperties returns (ConnectedState2; OutcomeTimeout, or DisconnectedState2 for a skipped send, read as a failure). */
typealias SendResult = CollectEvent
