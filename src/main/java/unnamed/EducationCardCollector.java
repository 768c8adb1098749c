package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Puts each map of the cards' enabled states the use case emits into EducationCardProvider's cards (cardSettingsFlow reads them). */
public final class EducationCardCollector implements FlowCollector<Object> {
    public EducationCardProvider provider;

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        provider.cardVisibility.setValue(value);
        return Unit.INSTANCE;
    }
}
