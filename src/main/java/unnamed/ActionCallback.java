package unnamed;

public interface ActionCallback {
    /**
     * A single-method interface, so a lambda can implement it.
     */
    void onResult(Callback callback);
}
