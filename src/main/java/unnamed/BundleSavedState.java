/*
 * Saved view state that carries an extra Bundle after the parent state. The Parcel constructor
 * reads the bundle back in the same order that writeToParcel writes it, and CREATOR builds
 * instances through SavedStateCreator(4).
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleSavedState extends AbsSavedState2 {
    public static final Parcelable.Creator<BundleSavedState> CREATOR = new SavedStateCreator(4);

    public Bundle bundle;

    public BundleSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        this.bundle = in.readBundle(loader);
    }

    public BundleSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBundle(this.bundle);
    }
}
