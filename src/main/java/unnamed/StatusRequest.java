package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

/**
 * StatusFlowUseCase2's params: the device state its body (ResultDispatcher) posts to the
 * repository's device-state stream, or null to post none.
 */
public final class StatusRequest extends ViennaUseCase.BaseParam {
    public Object stalledBase;
}
