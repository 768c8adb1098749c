/*
 * Applies values from flows to a DeviceMapperViewModel, with kind choosing the handling. Kind 0
 * treats each value as a state change event and refreshes the device list; any other kind takes a
 * Boolean and forwards it into propertiesLive. presenter must be set before the first value
 * arrives.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateUpdateAction implements Transformer, FlowCollector
{

    public DeviceMapperViewModel presenter;
    /**
     * Fixed at construction; only 0 has its own branch, and every other value takes the Boolean
     * branch.
     */
    public final int kind;

    public StateUpdateAction(int anyTypeInt)
    {
        this.kind = anyTypeInt;
    }

    @Override
    public final Object apply(Object value, Continuation continuation)
    {
        Unit unit = Unit.INSTANCE;
        switch(this.kind)
        {
            case 0:
                {
                    StateChangeEvent event = (StateChangeEvent) value;
                    DeviceMapperViewModel presenter = this.presenter;
                    String tag = presenter.deviceAddress;
                    String.valueOf(event);
                    // Every event triggers refreshDevices(true), whatever its contents.
                    presenter.refreshDevices(true);
                    return unit;
                }
            default:
                {
                    // A value that is not a Boolean fails here with ClassCastException.
                    Boolean active = (Boolean) value;
                    DeviceMapperViewModel presenter = this.presenter;
                    String message = presenter.deviceAddress;
                    MutableLiveData lds = presenter.propertiesLive;
                    // The network state (propertiesLive) is written only while it holds TRUE, so once it is false it
                    // stays false here.
                    if(Intrinsics.areEqual(lds.getValue(), Boolean.TRUE))
                        lds.setValue(active);
                    return unit;
                }
        }
    }

    /** Collecting a flow (the screen's connection events, the network flag) applies each value. */
    @Override
    public final Object emit(Object value, Continuation continuation)
    {
        return apply(value, continuation);
    }
}
