/*
 * Runnable that performs one of two client actions picked by kind. Kind 0 hands the payload to the
 * client's listener as received data. Any other kind passes it to the adapter's verifyPayload and
 * logs an error under the client tag when that returns false.
 */
package unnamed;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsClient;

public final class BeatsCommandTask implements Runnable
{
    public final int kind;

    public byte[] payload;
    public BeatsClient client;

    public BeatsCommandTask(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(kind) {
            default: {
                final BeatsBase client = this.client;
                if (!client.adapter.verifyPayload(payload)) {
                    client.listener.logError(client.tag, "sendGattBytes failed");
                }
                break;
            }
            case 0: {
                this.client.listener.onDataReceived(payload);
                break;
            }
        }
    }
}
