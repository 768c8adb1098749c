package unnamed;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * One Comparator class for several orders; kind selects it (13: the Find My debug list's
 * kept devices by name; 14: files by name, as the certificate parts are joined). Kind 12 is the selector of the Find My list's order
 * (SelectorComparator): products with a location come first.
 */
public final class FileNameComparator implements Comparator, Function1<Object, Comparable> {
    public final int kind;

    public FileNameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 13:
                return ((FindMyDebugDevice) first).deviceName.compareTo(((FindMyDebugDevice) second).deviceName);
            case 14:
                return ((File) first).getName().compareTo(((File) second).getName());
            default:
                throw new IllegalStateException("no order of kind " + kind);
        }
    }

    @Override
    public Comparable invoke(Object product) {
        switch (kind) {
            case 12:
                return ((ProductFind) product).productLocal == null;
            default:
                throw new IllegalStateException("no selector of kind " + kind);
        }
    }
}
