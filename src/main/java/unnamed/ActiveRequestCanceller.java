/*
 * When the ViewModel is cleared, visits every bucket of request entries in the requests map. For
 * each entry it cancels any pending operation, then marks that entry's collection clearer closed
 * and inactive before updating it.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class ActiveRequestCanceller extends ViewModel {
    public final IntKeyHashMap requests = new IntKeyHashMap();

    @Override
    public final void onCleared() {
        IntKeyHashMap requests = this.requests;
        int[] keys = requests.keys;
        Object[] values = requests.values;
        long[] controlBytes = requests.metadata;
        // Walks every occupied slot of the open-addressing table, eight control bytes per word.
        for (int i = 0, limit = controlBytes.length - 2; limit >= 0; ++i) {
            long word = controlBytes[i];
            // The masked test equals all high bits only when every byte in the word is an empty or
            // deleted marker, so such words are skipped without a per-slot scan.
            if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                // Gives 8 for every word before the last and 7 when i equals limit, because ~(i -
                // limit) is negative only when i equals limit.
                int shift = 8 - (~(i - limit) >>> 31);
                for (int slot = 0; slot < shift; ++slot) {
                    // A control byte with its high bit clear marks a full slot; its index is the
                    // word index times 8 plus the slot, e.g. word 2, slot 3 gives 19.
                    if ((word & 0xFF) < 128) {
                        int f = (i << 3) + slot;
                        int key = keys[f];
                        RequestBucket bucket = (RequestBucket) values[f];
                        Object[] entries = bucket.items;
                        int b = bucket.size;
                        for (int j = 0; j < b; ++j) {
                            RequestEntry entry = (RequestEntry) entries[j];
                            Cancellable cancellable = entry.cancellable;
                            if (cancellable != null) {
                                cancellable.cancel();
                            }
                            entry.cancellable = null;
                            CollectionClearer clearer = (CollectionClearer) entry.holder.value;
                            clearer.closed = true;
                            clearer.active = false;
                            clearer.update();
                        }
                    }
                    word >>= 8;
                }
                // Only the last word yields a shift below 8, so the walk ends after scanning it.
                if (shift != 8) {
                    return;
                }
            }
            if (i == limit) {
                return;
            }
        }
    }
}
