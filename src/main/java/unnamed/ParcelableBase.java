/*
 * Subclass of BaseParcelable with an empty constructor and one that forwards its argument to the
 * base class.
 */
package unnamed;

public class ParcelableBase extends BaseParcelable {
    public ParcelableBase() {
    }

    public ParcelableBase(InsetsResult parcel) {
        super(parcel);
    }
}
