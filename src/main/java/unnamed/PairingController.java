package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * The session of a firmware transfer over the "firmware" transport: the transport it was built
 * with (the connection in use), and the scope its coroutines run in. The GATT test's device screen
 * connects through it too (ViewClickDispatcher kind 7): its callback hears the connection's state
 * and received data, which the two watcher jobs collect.
 */
public final class PairingController implements ConnectionController {
    public Object transport;
    public CoroutineScope scope;
    public AccessibilityNodeManager callback;
    public Job bondStateJob;
    public Job connectionStateJob;

    /** The connection in use is the transport the session was built with. */
    public Object getConnection() {
        return transport;
    }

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

    /** Disconnects the transport on the session's scope (DeviceStateCoroutine kind 0). */
    public void disconnect() {
        CoroutineLauncher.launch(scope, null, null, new DeviceStateCoroutine(this, null, 0), 3);
    }
}
