/*
 * Holds one optional Callback and lets subclasses notify it, passing themselves; notifyListener
 * does nothing when no listener is set.
 */
package unnamed;

public abstract class ListenerHolder {

    public Callback listener;

    public abstract void handleEvent(p61 el);

    public Callback getListener() {
        return this.listener;
    }

    public final void notifyListener() {
        // Read through getListener, so an override changes which callback is notified.
        Callback listener = this.getListener();
        if (listener != null) {
            listener.onNotify(this);
        }

    }

    public void setListener(final CallbackBase value) {
        this.listener = value;
    }

}
