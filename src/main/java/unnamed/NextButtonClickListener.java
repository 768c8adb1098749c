package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The battery optimization screen's next step: opens the system list of apps exempt from battery
 * optimization and closes the screen.
 */
public final class NextButtonClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public NextButtonClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        activity.finish();
    }
}
