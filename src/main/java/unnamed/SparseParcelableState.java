/*
 * Saved state that carries a SparseArray of Parcelables alongside the base state. writeToParcel
 * writes the count, then the keys as an int array and the values as a Parcelable array. The parcel
 * constructor reads them back in that order and rebuilds the array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseParcelableState
        extends SavedStateBase {
    public SparseArray sparseParcelables;
    public static final Parcelable.Creator<SparseParcelableState> CREATOR;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // A null sparse array is written as count 0, so it is restored as an empty SparseArray,
        // not null.
        int count = this.sparseParcelables != null ? this.sparseParcelables.size() : 0;
        parcel.writeInt(count);
        int[] keys = new int[count];
        Parcelable[] values = new Parcelable[count];
        for (int i = 0; i < count; ++i) {
            keys[i] = this.sparseParcelables.keyAt(i);
            values[i] = (Parcelable)this.sparseParcelables.valueAt(i);
        }
        parcel.writeIntArray(keys);
        // Keys and values are written as two separate arrays in the same index order, and the
        // reader pairs them by position.
        parcel.writeParcelableArray(values, flags);
    }

    public SparseParcelableState(Parcelable parcelable) {
        super(parcelable);
    }

    static {
        CREATOR = new TypedParcelableCreator(2);
    }

    public SparseParcelableState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int count = parcel.readInt();
        int[] keys = new int[count];
        parcel.readIntArray(keys);
        Parcelable[] values = parcel.readParcelableArray(classLoader);
        this.sparseParcelables = new SparseArray(count);
        for (int i = 0; i < count; ++i) {
            // keyAt returns keys in ascending order, so adding them back in that order with append
            // keeps the restored array sorted.
            this.sparseParcelables.append(keys[i], (Object)values[i]);
        }
    }
}
