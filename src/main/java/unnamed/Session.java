package unnamed;

/**
 * Joins a host to a target link. Of the methods shown, only release() clears the references.
 */
public final class Session {
    public SetVisitor host;
    public InputPump reader;
    public OutputPump writer;
    public int count;
    public Link target;
    public SessionCallback callback;
    public int flags;

    public Session(SetVisitor host) {
        this.host = host;
    }

    /** ready when the host is set and the target is open */
    public final boolean isReady() {
        return host != null && target != null && target.isOpen();
    }

    /** hands a message to the host, IGNORED when nobody handles it */
    public final HandleResult dispatch(Object rx) {
        SetVisitor h = this.host;
        if (h == null) return HandleResult.IGNORED;
        HandleResult r = h.handle(this, rx);
        // A handler that returns null is treated like a missing host, so callers never receive
        // null.
        return r != null ? r : HandleResult.IGNORED;
    }

    /** marks the host as closing, wakes it and drops all references */
    public final void release() {
        SetVisitor h = this.host;
        if (h != null) {
            // The flag is set before the wake, so whatever runs on wake already sees the host
            // closing.
            h.closing = true;
            h.scheduler.wake();
        }
        // References are cleared even when host was already null, so a second release is harmless.
        this.host = null;
        this.reader = null;
        this.writer = null;
        this.callback = null;
    }

    public final void setFlagged(boolean visible) {
        // Only bit 5 (value 32) changes. For example, flags 1 with visible true becomes 33.
        flags = visible
                ? (flags |  (1 << 5))
                : (flags & ~(1 << 5));
    }


}
