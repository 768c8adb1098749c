/*
 * Parcelable record of a position, a gap direction, an unwanted-gap flag and a per-span gap array.
 * It is written as three ints, then the array length and array. Reading is handled by CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable {
    public static final Parcelable.Creator<FullSpanItem> CREATOR = new ParcelableCreator(8);

    public int position;

    public int gapDirection;

    public boolean hasUnwantedGapAfter;

    public int[] gapPerSpan;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "FullSpanItem{"
                + "mPosition=" + position
                + ", mGapDir=" + gapDirection
                + ", mHasUnwantedGapAfter=" + hasUnwantedGapAfter
                + ", mGapPerSpan=" + Arrays.toString(gapPerSpan) + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(gapDirection);
        // Parcels have no plain boolean write here, so the flag is stored as 1 or 0.
        dest.writeInt(hasUnwantedGapAfter ? 1 : 0);
        // Null and empty arrays both encode as a single 0, with no array following.
        if (gapPerSpan != null && gapPerSpan.length > 0) {
            // writeIntArray also writes its own length, so a non-empty array is preceded by its
            // length twice.
            dest.writeInt(gapPerSpan.length);
            dest.writeIntArray(gapPerSpan);
        } else {
            dest.writeInt(0);
        }
    }
}
