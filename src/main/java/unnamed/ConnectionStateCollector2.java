/*
 * Turns each use-case result into a connection toggle event on the presenter's state flow. Only a
 * Success whose device carries a CONNECTION_STATE property holding a ConnectionState can emit. Its
 * ordinal is mapped through ConnectionStateSwitchMap: indexes 1 and 2 emit an enabled event, and 3
 * and 4 emit a disabled one. Every other input emits nothing, and apply always returns Unit.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.apple.vienna.v5.data.database.Property;
import com.apple.vienna.v5.data.models.DeviceWithProperties;
import com.apple.vienna.v5.data.models.properties.DeviceProperty;
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;

import java.util.Objects;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ConnectionStateCollector2 implements Transformer {
    public ConnectionStatePresenter presenter;

    @Override // unnamed.Transformer
    public final Object apply(Object value, Continuation continuation) {
        UseCaseResult result = (UseCaseResult) value;
        ConnectionStatePresenter currentPresenter = presenter;
        Unit unit = Unit.INSTANCE;
        if (result instanceof UseCaseResult.Success) {
            DeviceWithProperties device = (DeviceWithProperties) ((UseCaseResult.Success) result).getData();
            // Each step tolerates null, so a missing device, a missing property or a value of
            // another type all end as a null state.
            DeviceProperty property = device != null ? device.getProperty(Property.CONNECTION_STATE) : null;
            Object propertyValue = property != null ? property.getValue() : null;
            ConnectionState state = propertyValue instanceof ConnectionState ? (ConnectionState) propertyValue : null;
            MutableStateFlow sink = currentPresenter.stateFlow;
            Objects.toString(state);
            // A null state maps to -1, which falls outside every emitting branch; index 3, for
            // example, fails the first test and emits ConnectionToggleEvent(false).
            int i = state == null ? -1 : ConnectionStateSwitchMap.connectionStateIndexes[state.ordinal()];
            if (i != 1 && i != 2) {
                if (i == 3 || i == 4) {
                    sink.emit(new ConnectionToggleEvent(false), continuation);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                return unit;
            }
            sink.emit(new ConnectionToggleEvent(true), continuation);
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return unit;
    }
}
