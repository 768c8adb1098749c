/*
 * Interceptor that keeps the ToolbarMenuItem it was created for and a mutable flag, and declares
 * no methods of its own.
 */
package unnamed;

public final class DelegatingHandler implements Interceptor {
    public final ToolbarMenuItem source;
    public boolean flag;

    public DelegatingHandler(ToolbarMenuItem source) {
        this.source = source;
    }
}
