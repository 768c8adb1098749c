/*
 * Entry contract: enabled flag, target class, selection hook, Intent factory and a suspending
 * resolve.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.content.Intent;

public interface ScreenEntry {
    boolean isEnabled();
    Class getTargetClass();
    void onSelected();
    Intent createIntent(Context context);
    Object resolve(Continuation continuation);
}
