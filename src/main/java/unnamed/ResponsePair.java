/*
 * Mutable holder that pairs okhttp Headers with an AbstractSyncTask; both fields start as null.
 */
package unnamed;

import okhttp3.Headers;

public final class ResponsePair {
    public Headers primary;
    public AbstractSyncTask secondary;
}
