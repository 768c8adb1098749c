/*
 * Asks the client's adapter to set a button mode from first and second, then reports the boolean
 * outcome to listener. All fields must be set before run.
 */
package unnamed;

import com.apple.beats.BeatsClient;

public final class CompletionRunnable implements Runnable {
    public BeatsClient client;
    public int first;
    public int second;
    public Completion listener;

    @Override
    public final void run() {
        if (!client.adapter.setButtonMode(first, second, -1, -1))
            listener.onFailure();
        else
            listener.onSuccess();
    }
}
