package unnamed;

import android.app.Activity;
import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.limitedfunctionality.LimitedFunctionalityActivity;

/**
 * The limited-functionality screen's buttons. Kind 0, continue, answers RESULT_OK: the caller
 * keeps the device with limited functionality. Kind 1, enable, answers RESULT_CANCELED: the caller
 * asks for the companion-device association again.
 */
public final class LimitedFunctionalityClickListener implements View.OnClickListener {
    public final int kind;
    public LimitedFunctionalityActivity activity;

    public LimitedFunctionalityClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(kind == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }
}
