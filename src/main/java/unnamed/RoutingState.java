package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of a localized asset download, sent with the image refresh broadcast: which screen's
 * media it was and whether it changed.
 */
public final class RoutingState implements Parcelable {
    public static final Parcelable.Creator<RoutingState> CREATOR = new ParcelCreator2(17);

    public final RoutingMode route;
    public final boolean changed;

    public RoutingState(RoutingMode route, boolean changed) {
        this.route = route;
        this.changed = changed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(route.name());
        parcel.writeInt(changed ? 1 : 0);
    }
}
