package unnamed;

import android.view.View;

/** The volume configuration's rows: kind 0 chooses volume up, kind 1 volume down, for the bud. */
public final class VolumeButtonClickListener implements View.OnClickListener {
    public final int kind;
    public VolumeConfigHeadFragment fragment;

    public VolumeButtonClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VolumeConfigViewModel viewModel = (VolumeConfigViewModel) fragment.viewModel.getValue();
        viewModel.select(kind == 0 ? ButtonMode.VolumeUp : ButtonMode.VolumeDown);
    }
}
