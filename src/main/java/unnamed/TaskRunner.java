/*
 * Runs one deferred call chosen by kind, reading owner and payload, which must be set before run.
 * Kind 1 hands payload to the listener of owner's BeatsClient. Kind 2 starts a firmware transfer
 * on owner's BtpAdapter with payload as its String argument. Any other kind does nothing.
 */
package unnamed;

import com.apple.beats.BeatsClient;
import com.apple.beats.adapters.BtpAdapter;

public final class TaskRunner implements Runnable {
    public final int kind;
    public Object owner;
    public Object payload;
    public TaskRunner(int kind) {
        this.kind = kind;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                ((BeatsClient) this.owner).listener.onBeatsInfo((BeatsInfo) this.payload);
                break;
            }
            case 2: {
                BtpAdapter btpAdapter = (BtpAdapter) this.owner;
                BtpAdapter.transferFirmware(btpAdapter, btpAdapter.nativeHandle, (String) this.payload);
                break;
            }
        }

    }
}
