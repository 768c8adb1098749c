/*
 * Forwards completion to target.refresh(); target must be assigned before onCompleted runs.
 */
package unnamed;

public final class CallbackForwarder implements ActionCallback, CompletionCallback {
    public CardPresenter target;

    @Override
    public void onCompleted() {
        this.target.refresh();
    }
}
