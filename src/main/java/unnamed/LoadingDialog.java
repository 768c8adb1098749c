package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * The sharing screen's loading dialog: a spinner. SharingModeFragment makes it non-cancelable
 * and gives its window a transparent background before showing it.
 */
public final class LoadingDialog extends ProgressDialogBase {
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
    }
}
