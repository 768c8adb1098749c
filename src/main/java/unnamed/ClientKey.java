/*
 * Immutable key made of a required client name, a fixed package name and an enabled flag, compared
 * by value. The constructor rejects a null or empty name; equals and hashCode cover the same
 * fields, and toString returns the name.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ClientKey {
    public final String clientName;
    public final String packageName;
    public final boolean enabled;

    /**
     * TextUtils.isEmpty is true for null and empty text; if the helper returns, throw null raises
     * NullPointerException, so no instance is created.
     */
    public ClientKey(String clientName, boolean enabled) {
        if (TextUtils.isEmpty(clientName)) {
            ThrowingHelper.throwIllegalArgumentMessage("Given String is empty or null");
            throw null;
        } else {
            this.clientName = clientName;
            if (TextUtils.isEmpty("com.google.android.gms")) {
                ThrowingHelper.throwIllegalArgumentMessage("Given String is empty or null");
                throw null;
            } else {
                this.packageName = "com.google.android.gms";
                this.enabled = enabled;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ClientKey)) {
            return false;
        } else {
            ClientKey clientKey = (ClientKey)obj;
            // The null-to-null comparison is always true, so equality rests on name, package name
            // and enabled.
            return Intrinsics.areEqual(this.clientName, clientKey.clientName)
                    && Intrinsics.areEqual(this.packageName, clientKey.packageName)
                    && Intrinsics.areEqual(null, null)
                    && this.enabled == clientKey.enabled;
        }
    }

    @Override
    public final int hashCode() {
        // Slots 2 and 3 hold the same values for every instance, so equal keys hash alike.
        Object[] objArr = new Object[5];
        objArr[0] = this.clientName;
        objArr[1] = this.packageName;
        objArr[2] = null;
        objArr[3] = 4225;
        Boolean isEnabled = this.enabled;
        objArr[4] = isEnabled;
        return Arrays.hashCode(objArr);
    }

    @Override
    public final String toString() {
        String _clientName = this.clientName;
        if (_clientName == null) {
            ColorFilter3.rejectNull(null);
            throw null;
        }
        return _clientName;
    }
}
