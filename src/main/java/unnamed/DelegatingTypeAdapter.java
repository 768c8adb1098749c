package unnamed;

/**
 * Adapter that exposes another adapter through getDelegate.
 */
public abstract class DelegatingTypeAdapter extends BaseTypeAdapter {

    /**
     * Returns the delegate type adapter.
     *
     * @return the delegate type adapter.
     */
    public abstract BaseTypeAdapter getDelegate();
}
