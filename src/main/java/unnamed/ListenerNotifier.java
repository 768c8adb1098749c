/*
 * Relays notifyListeners(z), on the main thread, to each callback in the manager's requests set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ListenerNotifier implements ListenerCallback {
    public MediaCodecManager manager;

    @Override // unnamed.ListenerCallback
    public final void notifyListeners(boolean z) {
        ThreadUtils.assertMainThread();
        ArrayList arrayList = new ArrayList();
        MediaCodecManager mediaCodecManager = this.manager;
        // The set is copied under the manager's lock and the callbacks run from the copy, so they
        // may change requests without breaking this loop.
        synchronized (mediaCodecManager) {
            arrayList.addAll((HashSet) mediaCodecManager.requests);
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((ListenerCallback) arrayList.get(i)).notifyListeners(z);
        }
    }
}
