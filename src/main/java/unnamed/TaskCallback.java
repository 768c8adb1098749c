package unnamed;

/**
 * Hears the web API's answer to developer mode's "Check Tempo Access" (ActionHandler kind 1, kind
 * 15): the entry's state becomes 1 when the server answered, -1 when it did not.
 */
public final class TaskCallback implements ResultCallback {
    public final int kind;
    public DebugMenuViewModel first;
    public DebugAction second;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        second.status = null;
        first.currentState.postValue(1);
    }

    @Override
    public void onError(int code, String message) {
        second.status = null;
        first.currentState.postValue(-1);
    }
}
