package unnamed;

/** The outcome of a device command: one of the two is called once the command has run. */
public interface Completion {
    void onSuccess();

    void onFailure();
}
