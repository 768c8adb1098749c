package unnamed;

/** Holds the background device poller (InvocationHandlerBase's poller role, kind 0). */
public final class HandlerHolder {
    public static final InvocationHandlerBase instance = new InvocationHandlerBase(0);
}
