package unnamed;

/**
 * R8 merged several classes under this name (Retrofit's reflection helper, Compose's mutation
 * policies, Lazy's UNSET marker and the app's background device poller); kind picks the role.
 * This holds the role built code uses: the poller's reset.
 */
public class InvocationHandlerBase {
    public final int kind;

    public InvocationHandlerBase(int kind) {
        this.kind = kind;
    }

    /**
     * Stops the background device poller: Bluetooth is turning off, so the connected device can no
     * longer be asked for its battery level.
     */
    public static void reset() {
        DevicePoller.stop();
    }
}
