/*
 * A click calls finish on the activity given at construction, ending that screen; the clicked view
 * is not consulted.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** Closes the screen it was made for. */
public final class CloseButtonClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public CloseButtonClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
