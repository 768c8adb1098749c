/*
 * Routes a result to the fragment that made the request. It pops the oldest pending tag from the
 * owner's queue, finds the fragment by the tag's key, and delivers either a permission result
 * (mode 0) or an intent result (any other mode). Nothing is delivered when the queue is empty or
 * no fragment has that key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class DispatchCallback
        implements ResultCallback {
    public BundleHolder owner;
    public final int mode;

    public DispatchCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object object) {
        switch (this.mode) {
            case 0: {
                Map map = (Map) object;
                BundleHolder bundleHolder = this.owner;
                // Keys and values are read from the same map in iteration order, so results[i]
                // pairs with keys[i]. True becomes 0 and false becomes -1, so a map of two
                // entries, true then false, gives [0, -1].
                String[] keys = (String[]) map.keySet().toArray(new String[0]);
                ArrayList grantedList = new ArrayList(map.values());
                int[] results = new int[grantedList.size()];
                for (int i = 0; i < grantedList.size(); ++i) {
                    results[i] = ((Boolean) grantedList.get(i)).booleanValue() ? 0 : -1;
                }
                // Each callback uses up one queued tag, oldest first, even when the matching
                // fragment is not found.
                ParcelableTag tag = (ParcelableTag) bundleHolder.pendingRequests.pollFirst();
                if (tag != null) {
                    String key = tag.key;
                    BaseFragment2 fragment = bundleHolder.fragmentStore.findByKey(key);
                    if (fragment != null) {
                        fragment.onRequestPermissionsResult(tag.requestCode, keys, results);
                    }
                }
                return;
            }
            default: {
                ParcelableIntentHolder result = (ParcelableIntentHolder) object;
                BundleHolder bundleHolder = this.owner;
                // This branch pops the oldest tag just as mode 0 does, then passes the tag's
                // request code with the result's code and data.
                ParcelableTag parcelableTag = (ParcelableTag) bundleHolder.pendingRequests.pollFirst();
                if (parcelableTag != null) {
                    String key = parcelableTag.key;
                    int requestCode = parcelableTag.requestCode;
                    BaseFragment2 fragment = bundleHolder.fragmentStore.findByKey(key);
                    if (fragment != null) {
                        fragment.onResult(requestCode, result.resultCode, result.data);
                    }
                }
                return;
            }
        }
    }
}
