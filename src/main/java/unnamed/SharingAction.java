package unnamed;

import android.view.View;

/**
 * Kind 6: the stereo switch of the sharing card (switchStereoModeView) swaps the left and right
 * channels through SharingDialogCoroutine's label 3.
 */
public final class SharingAction implements View.OnClickListener {
    public SharingModeFragment fragment;
    public final int kind;

    public SharingAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CoroutineLauncher.launch(fragment.coroutineScope, null, null, new SharingDialogCoroutine(fragment, null, 3), 3);
    }
}
