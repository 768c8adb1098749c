package unnamed;

/**
 * Kind 1: the device's answer to a button configuration row (setButtonMode). Accepted, the row's
 * option (mode) becomes the marked one; either way the answer goes to statusChanges.
 */
public final class ButtonModeCallback implements Completion {
    public final int kind;
    public ButtonConfigurationViewModel configuration;
    public int mode;

    public ButtonModeCallback(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess() {
        configuration.selectedMode.postValue(mode);
        configuration.statusChanges.postValue(Boolean.TRUE);
    }

    @Override
    public final void onFailure() {
        configuration.statusChanges.postValue(Boolean.FALSE);
    }
}
