/*
 * Runs one of three adapter checks on a BeatsClient and reports the result to a Completion. Mode 0
 * tests isConnected, mode 1 tests isPaired, and any other value calls startSealSetup. client and
 * callback must be set before run, since every branch dereferences both. On each path exactly one
 * of onFailure or onSuccess fires.
 */
package unnamed;

import com.apple.beats.BeatsClient;

public final class ConnectionCheckRunnable implements Runnable {

    public final int mode;
    public BeatsClient client;
    public Completion callback;

    public ConnectionCheckRunnable(int i) {
        this.mode = i;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                BeatsClient beatsClient = this.client;
                Completion callback
                = this.callback;
                if (!beatsClient.adapter.isConnected()) {
                    callback.onFailure();
                    return;
                }
                callback.onSuccess();
                return;
            case 1:
                BeatsClient beatsWrapper2 = this.client;
                Completion completion2 = this.callback;
                if (!beatsWrapper2.adapter.isPaired()) {
                    completion2.onFailure();
                    return;
                }
                completion2.onSuccess();
                return;
            default:
                BeatsClient beatsClient2 = this.client;
                Completion callback2 = this.callback;
                if (!beatsClient2.adapter.startSealSetup()) {
                    callback2.onFailure();
                    return;
                }
                callback2.onSuccess();
                return;
        }
    }
}
