package unnamed;

import kotlin.Unit;

/**
 * One class covers two actions picked by kind. Kind 0 refreshes devices on a state event, and any
 * other kind applies a Boolean to activeState.
 */
public final class StateUpdateAction implements Transformer
{

    public DeviceMapperViewModel presenter;
    public final int kind;

    public StateUpdateAction(int anyTypeInt)
    {
        this.kind = anyTypeInt;
    }

    @Override
    public final Object apply(Object value, ResumeHandle continuation)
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
                    presenter.refreshDevices(true);
                    return unit;
                }
            default:
                {
                    Boolean active = (Boolean) value;
                    DeviceMapperViewModel presenter = this.presenter;
                    String message = presenter.deviceAddress;
                    LiveDataSource lds = presenter.activeState;
                    // activeState is written only while it holds TRUE, so once it is false it
                    // stays false here.
                    if(Checks.equal(lds.getValue(), Boolean.TRUE))
                        lds.setValue(active);
                    return unit;
                }
        }
    }
}
