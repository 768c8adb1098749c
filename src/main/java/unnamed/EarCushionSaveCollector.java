/*
 * Maps each outcome of the ear cushion save flow to a log line under the use case's tag.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class EarCushionSaveCollector implements Transformer {

  public EarCushionChangeUseCase owner;

  @Override
  public final Object apply(Object value, Continuation continuation) {
    CollectEvent event = (CollectEvent)value;
    EarCushionChangeUseCase useCase = this.owner;
    // The three known outcomes each log a message and return Unit; any other event reports an
    // unexpected result and returns null.
    if (Intrinsics.areEqual(event, DisconnectedState2.INSTANCE)) {
      ViennaUseCase.Log.d(useCase.getTag(), "Failed to save ear cushion data");

    } else if (Intrinsics.areEqual(event, ConnectedState2.INSTANCE)) {
      ViennaUseCase.Log.d(useCase.getTag(), "Ear cushion data saved successfully");

    } else if (Intrinsics.areEqual(event, OutcomeTimeout.INSTANCE)) {
      ViennaUseCase.Log.d(useCase.getTag(), "Ear cushion data saved successfully");
    } else {
      Logger3.unexpectedResult();
      return null;
    }

    return Unit.INSTANCE;
  }
}
