package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;

/**
 * Coroutine body that sets the model's connected value to DJ mode; it completes without
 * suspending.
 */
public final class SetDeviceStateCoroutine extends us4 implements vs1 {

    public final BeatsBatteryViewModel model;

    public SetDeviceStateCoroutine(BeatsBatteryViewModel model, jq0 completion) {
        super(2, completion);
        this.model = model;
    }

    @Override
    public final jq0 o(jq0 completion, Object value) {
        SetDeviceStateCoroutine coroutine = new SetDeviceStateCoroutine(model, completion);
        return coroutine;
    }

    @Override
    public final Object m(Object scope, Object continuation) {
        jq0 completion = (jq0) continuation;
        kr0 scope1 = (kr0) scope;
        // Each invocation builds a fresh instance and runs it directly, then returns t65.a.
        SetDeviceStateCoroutine coroutine = (SetDeviceStateCoroutine) o(completion, scope1);
        t65 unit = t65.a;
        coroutine.r(unit);
        return unit;
    }

    @Override
    public final Object r(Object result) {
        lr0 foundation = lr0.COROUTINE_SUSPENDED;
        yo5.P(result);
        this.model.connected.j(BeatsDevice.DeviceMode.DJ);
        return t65.a;
    }
}
