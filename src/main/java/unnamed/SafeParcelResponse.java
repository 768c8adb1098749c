/*
 * Parcelable response that writes its fields inside one outer section. Extras go in as field 1
 * only when non-null, items as field 2, version as field 3 and result as field 4, and then the
 * section is closed.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelResponse extends ParcelableBase
{
    public static final Parcelable.Creator<SafeParcelResponse> CREATOR;
    public Bundle extras;
    public ParcelItem[] items;
    public int version;
    public ParcelResult result;

    static {
        CREATOR = new ParcelCreator(17);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int start = ParcelWriter.beginSection(parcel, 20293);
        final Bundle extras = this.extras;
        if (extras != null) {
            final int u = ParcelWriter.beginSection(parcel, 1);
            parcel.writeBundle(extras);
            ParcelWriter.endSection(parcel, u);
        }
        ParcelWriter.writeArray(parcel, 2, this.items, n);
        final int version = this.version;
        // The header gives field 3 a size of 4, the byte width of the int written next.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(version);
        ParcelWriter.writeParcelable(parcel, 4, this.result, n);
        ParcelWriter.endSection(parcel, start);
    }
}
