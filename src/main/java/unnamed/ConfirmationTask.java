package unnamed;

import android.view.View;

/**
 * Kind 0: the add-source screen's question before a stereo/amplify pair is broken for DJ mode. It
 * swaps the discoverable view for the confirmation view and fills in its message and button labels.
 */
public final class ConfirmationTask implements Runnable {
    public final int kind;
    public BaseFragment2 fragment;
    public String message;
    public String keepLabel;
    public String confirmLabel;

    public ConfirmationTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        AddSourceFragment addSourceFragment = (AddSourceFragment) fragment;
        addSourceFragment.discoverableView.setVisibility(View.GONE);
        addSourceFragment.changeModeView.descriptionView.setText(message);
        addSourceFragment.changeModeView.cancelButton.setText(keepLabel);
        addSourceFragment.changeModeView.confirmButton.setText(confirmLabel);
        addSourceFragment.changeModeView.setVisibility(View.VISIBLE);
    }
}
