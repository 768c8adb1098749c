package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The device's answer to a control write, handed on to the caller's callback. Kind 2: the
 * end-call control that CallEndController (source) writes; the answer (a Boolean) goes to
 * callback as it is.
 */
public final class ControlResultLambda implements Function1 {
    public final int kind;
    public Object source;
    public Function1 callback;

    public ControlResultLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        callback.invoke(result);
        return Unit.INSTANCE;
    }
}
