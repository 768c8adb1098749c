/*
 * Passes the context and class unchanged to BroadcastMonitorBase and adds nothing.
 */
package unnamed;

import android.content.Context;

public final class ClassFilteredAdapter extends BroadcastMonitorBase {
    public ClassFilteredAdapter(Context context, Class c) {
        super(context, c);
    }
}
