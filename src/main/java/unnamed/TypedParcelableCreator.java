/*
 * One Parcelable creator class serving eight types, picked by kind. Kind 0 rebuilds a
 * SnapshotStateList through readList, 1 to 6 build specific saved-state classes, and any other
 * value builds ContainerSavedState. Both createFromParcel overloads and newArray switch on the
 * same kind, so one instance always creates and allocates the same type. The overload without a
 * loader passes null; readList replaces that with this class's loader, while the saved-state
 * constructors receive it as given.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TypedParcelableCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed at construction; negative values and values above 6 all mean ContainerSavedState.
     */
    public final int kind;

    public TypedParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override public Object createFromParcel(Parcel source) {
        switch (kind) {
            case 0:
                return readList(source, null);
            case 1:
                return new ViewSavedState(source, null);
            case 2:
                return new SparseParcelableState(source, null);
            case 3:
                return new LayoutSavedState(source, null);
            case 4:
                return new BundleSavedState(source, null);
            case 5:
                return new WidgetSavedState(source, null);
            case 6:
                return new PanelSavedState(source, null);
            default:
                return new ContainerSavedState(source, null);
        }
    }

    @Override public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new SnapshotStateList[size];
            case 1:
                return new ViewSavedState[size];
            case 2:
                return new SparseParcelableState[size];
            case 3:
                return new LayoutSavedState[size];
            case 4:
                return new BundleSavedState[size];
            case 5:
                return new WidgetSavedState[size];
            case 6:
                return new PanelSavedState[size];
            default:
                return new ContainerSavedState[size];
        }
    }

    /**
     * Parcel calls this overload for a ClassLoaderCreator, passing the loader it was given.
     */
    @Override public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 0:
                return readList(source, loader);
            case 1:
                return new ViewSavedState(source, loader);
            case 2:
                return new SparseParcelableState(source, loader);
            case 3:
                return new LayoutSavedState(source, loader);
            case 4:
                return new BundleSavedState(source, loader);
            case 5:
                return new WidgetSavedState(source, loader);
            case 6:
                return new PanelSavedState(source, loader);
            default:
                return new ContainerSavedState(source, loader);
        }
    }

    /**
     * Reads an int count and then that many values with Parcel.readValue, in order; a count of 3
     * gives a list of the three values read. A negative count skips the loop and also yields an
     * empty list.
     */
    public static SnapshotStateList readList(Parcel parcel, ClassLoader classLoader) {
        // A null loader falls back to this class's own loader, so readValue always receives one.
        ClassLoader effectiveClassLoader =
                classLoader == null ? TypedParcelableCreator.class.getClassLoader() : classLoader;
        int length = parcel.readInt();
        // A count of 0 returns an empty list without creating a builder.
        if (length == 0) {
            return new SnapshotStateList();
        }

        PersistentListBuilder builder = PersistentList.h.e();
        for (int i = 0; i < length; i++) {
            builder.add(parcel.readValue(effectiveClassLoader));
        }
        return new SnapshotStateList(builder.c());
    }
}
