/*
 * Base for a media source built from child sources. It keeps one entry per child id, holding the
 * child, a listener that names the id, and an event forwarder. Enable, disable, error checks and
 * release fan out to each registered child, and release also detaches the forwarders and empties
 * the map. registerObserver sends a child's media and DRM events back through this host and
 * prepares the child with the host's owner and player id. adjustTime and adjustIndex return their
 * input unchanged, and subclasses supply createState and attachObserver.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;
import java.util.Objects;

public abstract class ObserverHost extends BaseSource {
    public final HashMap<Object, ObsEntry> entries = new HashMap<>();
    public TransferState owner;
    public Handler handler;

    @Override
    public final void onDisabled() {
        for (ObsEntry entry : entries.values()) {
            entry.source.disable(entry.caller);
        }
    }

    @Override
    public final void onEnabled() {
        for (ObsEntry entry : entries.values()) {
            entry.source.enable(entry.caller);
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
        for (ObsEntry entry : entries.values()) {
            entry.source.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public void releaseSourceInternal() {
        for (ObsEntry entry : entries.values()) {
            entry.source.releaseSource(entry.caller);
            entry.source.removeMediaSourceEventListener(entry.forwarder);
            entry.source.removeDrmEventListener(entry.forwarder);
        }
        // Emptying the map after release lets the same ids be registered again.
        entries.clear();
    }

    public long adjustTime(long position, Object sourceId) {
        return position;
    }

    public int adjustIndex(int index, Object sourceId) {
        return index;
    }

    public final void registerObserver(Object sourceId, BaseSource source) {
        // Registering an id that is already present fails the argument check.
        Assertions.checkArgument(!this.entries.containsKey(sourceId));
        BaseListener caller = new BaseListener();
        caller.host = this;
        caller.sourceId = sourceId;
        MediaSourceEventForwarder eventForwarder = new MediaSourceEventForwarder();
        eventForwarder.host = this;
        // The forwarder dispatches to this host's own listener lists, so child events reach the
        // host's listeners.
        eventForwarder.main = new ListenerDispatcher(this.eventDispatcher.listeners, 0, null);
        eventForwarder.dataExchanger2 = new ListenerDispatcher(this.drmEventDispatcher.listeners, 0, null);
        eventForwarder.sourceId = sourceId;
        ObsEntry entry = new ObsEntry();
        entry.source = source;
        entry.caller = caller;
        entry.forwarder = eventForwarder;
        this.entries.put(sourceId, entry);
        // handler must be set before any registration, or requireNonNull throws.
        Handler currentHandler = Objects.requireNonNull(this.handler);
        ListenerAndHandler mediaListener = new ListenerAndHandler();
        mediaListener.handler = currentHandler;
        mediaListener.listener = eventForwarder;
        source.eventDispatcher.listeners.add(mediaListener);
        DrmListenerHolder drmListener = new DrmListenerHolder();
        drmListener.listener = eventForwarder;
        source.drmEventDispatcher.listeners.add(drmListener);
        // prepareSource requires the host's playerId to be set.
        source.prepareSource(caller, this.owner, Objects.requireNonNull(this.playerId));
        // When no caller has this host enabled, the new child is disabled right after preparation,
        // matching onDisabled.
        if (this.enabledCallers.isEmpty()) {
            source.disable(caller);
        }
    }

    public abstract ConfigEntry createState(Object sourceId, ConfigEntry originalState);

    public abstract void attachObserver(Object sourceId, BaseSource source, TimelineBase2 timeline);
}
