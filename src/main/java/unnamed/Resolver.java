package unnamed;

public interface Resolver {
    /**
     * Both Float arguments are boxed, so callers may pass null.
     */
    Object resolve(ComposeScope composeScope, Float first, Float second, Callback callback, ComposeContext context);
}
