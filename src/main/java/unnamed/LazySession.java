/*
 * close releases the session's connection only if the lazy channel has already produced one, so
 * closing never creates a connection just to close it.
 */
package unnamed;

public final class LazySession implements AutoCloseable {
    public ContextualDelegate config;
    public String identifier;
    public SessionCallbacks callbacks;
    public SafeLazy lazyChannel;

    @Override
    public final void close() throws Exception {
        SafeLazy lazy = this.lazyChannel;
        if (lazy.value != InvocationHandlerBase.UNSET) {
            Connection connection = (Connection) lazy.getValue();
            connection.close();
        }
    }
}
