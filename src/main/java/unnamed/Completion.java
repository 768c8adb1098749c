package unnamed;

/**
 * The outcome of one device command: exactly one of the two methods runs.
 */
public interface Completion {
    void onSuccess();

    void onFailure();
}
