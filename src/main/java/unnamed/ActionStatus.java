package unnamed;

/** The state a developer-mode entry shows while its action runs (8: waiting for the server). */
public final class ActionStatus {
    public final int state;

    public ActionStatus(int state) {
        this.state = state;
    }
}
