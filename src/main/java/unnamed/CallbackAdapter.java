/*
 * Forwards its single argument to target.setValue and returns Unit. Mode 0 casts the argument to
 * Boolean, and any other mode casts it to the map object type.
 */
package unnamed;

import com.apple.vienna.mapkit.MapKit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements Function1 {

    public final int mode;

    public CallbackAdapter(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.mode) {
            case 0:
                final Boolean result = (Boolean) obj;
                target.setValue(result);
                break;
            default:
                MapKit self = (MapKit) obj;
                target.setValue(self);
                break;
        }
        // The return value is always Unit.INSTANCE.
        return Unit.INSTANCE;
    }

    /**
     * Must be set before invoke runs; it receives every forwarded value.
     */
    public ResultSubject target;
}
