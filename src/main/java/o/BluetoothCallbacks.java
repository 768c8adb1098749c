package o;

/**
 * Callbacks of a BluetoothPairThread request.
 */
public final class BluetoothCallbacks {
    /** Told when the requested bond state is reached (bonded for a pair, none for an unpair). */
    public interface BondListener {
        void onBonded();
    }

    /** Result of one pair or unpair request: success goes to listener, anything else to onFailure. */
    public abstract static class PairCallback {
        public BondListener listener;

        public abstract void onFailure();
    }
}
