package unnamed;

import java.util.Comparator;

/**
 * One comparator class that serves several roles, chosen by kind. Kind 11 orders version strings
 * by Utils.compareVersions.
 */
public final class ValueComparator implements Comparator {
    public final int kind;

    public ValueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 11:
                return Utils.compareVersions((String) first, (String) second);
            default:
                throw new IllegalStateException("ValueComparator kind " + kind);
        }
    }
}
