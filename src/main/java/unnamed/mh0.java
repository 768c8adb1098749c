package unnamed;

import android.os.Parcel;

/** SafeParcel's parse error: a malformed parcel, told with its position and size. */
public class mh0 extends RuntimeException {

    public mh0(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
