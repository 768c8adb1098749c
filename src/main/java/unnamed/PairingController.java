package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

/**
 * The session of a firmware transfer over the "firmware" transport: the transport it was built
 * with, the connection in use, and the scope its coroutines run in.
 */
public final class PairingController implements ConnectionController {
    public Object transport;
    public Object connection;
    public CoroutineScope scope;

    /** reset under the name the GATT update presenter uses when the update is left. */
    public void stop() {
        reset();
    }

    /** Ends the session's running work, so the next transfer starts from a clean session. */
    public void reset() {
        if (scope != null) {
            JobKt.cancelChildren(scope.getCoroutineContext(), null);
        }
    }
}
