/*
 * Activity lifecycle callback that rejects a null activity and passes each newly created activity
 * to ss3.b.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.Objects;

public final class ActivityCreationTracker extends qb1 {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Objects.requireNonNull(activity);
        int marker = us3.g;
        ss3.b(activity);
    }
}
