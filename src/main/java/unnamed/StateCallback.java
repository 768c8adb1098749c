package unnamed;

/**
 * The device's answer to the in-case tones switch (kind 2, FeatureListAdapter.setFeatureEnabled):
 * runs the first commit's body of that answer, SheetStateListener's tone-item role. On success the
 * row takes the device's new state and its status text; either way the row is shown again from
 * the device's state, so a refused change flips the switch back.
 */
public final class StateCallback implements Completion {
    public final int kind;
    public ProductSettingsPresenter presenter;
    public ToneFeatureItem item;
    public boolean enabled;
    public int position;

    public StateCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess() {
        body().onSuccess();
    }

    @Override
    public final void onFailure() {
        body().onFailure();
    }

    private SheetStateListener body() {
        SheetStateListener body = new SheetStateListener(kind);
        body.behavior = presenter;
        body.callback = item;
        body.pending = enabled;
        body.lastState = position;
        return body;
    }
}
