package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * One Comparator class for several orders; kind selects it (14: files by name, as the
 * certificate parts are joined).
 */
public final class FileNameComparator implements Comparator {
    public final int kind;

    public FileNameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 14:
                return ((File) first).getName().compareTo(((File) second).getName());
            default:
                throw new IllegalStateException("no order of kind " + kind);
        }
    }
}
