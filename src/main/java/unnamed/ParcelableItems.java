/*
 * Writes a count and an optional list of parcelable items into a Parcel, each inside a header
 * opened and closed through BitUtils.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableItems extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableItems> CREATOR = new ParcelCreator(10);
    public final int count;
    public final List items;

    public ParcelableItems(int count, List items) {
        this.count = count;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = BitUtils.beginHeader(dest, 20293);
        BitUtils.writeHeader(dest, 1, 4);
        dest.writeInt(this.count);
        List list = this.items;
        // A null list omits field 2 entirely; an empty list still writes its header and a size of
        // 0.
        if (list != null) {
            int listStart = BitUtils.beginHeader(dest, 2);
            int size = list.size();
            dest.writeInt(size);
            for (int i = 0; i < size; i++) {
                Parcelable parcelable = (Parcelable) list.get(i);
                if (parcelable == null) {
                    // A null element is written as a single 0.
                    dest.writeInt(0);
                } else {
                    // The element's length is patched in after it has been written.
                    int dataPosition = dest.dataPosition();
                    // This 1 is only a placeholder that the write at dataPosition replaces; for
                    // example, an element taking 12 bytes leaves 12 there.
                    dest.writeInt(1);
                    int dataPosition2 = dest.dataPosition();
                    parcelable.writeToParcel(dest, 0);
                    int dataPosition3 = dest.dataPosition();
                    dest.setDataPosition(dataPosition);
                    dest.writeInt(dataPosition3 - dataPosition2);
                    dest.setDataPosition(dataPosition3);
                }
            }
            // The list header is closed before the outer one, matching the order in which they
            // were opened.
            BitUtils.finishHeader(dest, listStart);
        }
        BitUtils.finishHeader(dest, headerStart);
    }
}
