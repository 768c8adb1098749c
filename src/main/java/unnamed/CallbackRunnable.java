/*
 * Runs subclass work through execute() and, when a callback was supplied, hands any Exception it
 * throws to that callback instead of letting it escape run(). With no callback the exception is
 * dropped, and Errors still propagate.
 */
package unnamed;

public abstract class CallbackRunnable implements Runnable {

    public final ErrorCallback callback;
    public CallbackRunnable() {
        callback = null;
    }

    public CallbackRunnable(final ErrorCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (final Exception e) {
            if (callback != null) callback.onError(e);
        }
    }

    public abstract void execute();
}
