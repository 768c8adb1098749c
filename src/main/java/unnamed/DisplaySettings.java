/*
 * Display settings made of the inherited BaseSettings fields plus seven allow flags, a sparse
 * array of per-key maps and a sparse set of boolean flags. DEFAULT is built once at class load
 * with each allow flag true and both sparse collections empty. equals checks the allow flags, the
 * flag keys and each map's entries, while hashCode mixes only the inherited hash and the allow
 * flags.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.lang.invoke.VarHandle;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DisplaySettings extends BaseSettings {
    /**
     * Keyed by int; each value is a Map whose keys are OverrideKey, and equals compares these maps
     * entry by entry.
     */
    public SparseArray keyedMaps;
    /**
     * Only the keys take part in equals, so key 5 stored as true in one object and false in the
     * other still matches.
     */
    public SparseBooleanArray booleanFlags;
    public boolean allowLeft;
    public boolean allowRight;
    public boolean allowTop;
    public boolean allowBottom;
    public boolean allowCenter;
    public boolean allowHorizontal;
    public boolean allowVertical;
    public static final DisplaySettings DEFAULT;

    // Static initialization block
    static {
        // DEFAULT allows every direction and starts with empty keyed maps and flags.
        var bldr = new DisplaySettingsBuilder();
        bldr.keyedMaps = new SparseArray<>();
        bldr.booleanFlags = new SparseBooleanArray();
        bldr.allowLeft = true;
        bldr.allowRight = true;
        bldr.allowTop = true;
        bldr.allowBottom = true;
        bldr.allowCenter = true;
        bldr.allowHorizontal = true;
        bldr.allowVertical = true;
        VarHandle.storeStoreFence();
        DEFAULT = bldr.build();
        // The returned keys are not used
        KeyBatch.of(1000, 1001, 1002, 1003, 1004);
        KeyBatch.of(1005, 1006, 1007, 1008, 1009);
        KeyBatch.of(1010, 1011, 1012, 1013, 1014);
        KeyUtil.indexKey(1015);
        KeyUtil.indexKey(1016);
        KeyUtil.indexKey(1017);
        KeyUtil.indexKey(1018);
    }

    // Constructor
    public DisplaySettings(BaseSettingsBuilder builder) {
        super(builder);
    }

    // Equality and hash
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || DisplaySettings.class != obj.getClass()) return false;

        DisplaySettings that = (DisplaySettings) obj;
        // The cheap field checks run first; the sparse collections are walked only when all of
        // these match.
        if (!(super.equals(that) &&
                allowLeft == that.allowLeft &&
                allowRight == that.allowRight &&
                allowTop == that.allowTop &&
                allowBottom == that.allowBottom &&
                allowCenter == that.allowCenter &&
                allowHorizontal == that.allowHorizontal &&
                allowVertical == that.allowVertical)) {
            return false;
        }

        // Flags are compared by key only
        SparseBooleanArray flags = booleanFlags;
        SparseBooleanArray otherFlags = that.booleanFlags;
        int flagCount = flags.size();
        if (otherFlags.size() != flagCount) return false;
        for (int i = 0; i < flagCount; i++) {
            if (otherFlags.indexOfKey(flags.keyAt(i)) < 0) return false;
        }

        SparseArray maps = keyedMaps;
        SparseArray otherMaps = that.keyedMaps;
        // Sizes are compared first, so finding each key of maps in otherMaps proves the two key
        // sets are equal, since a SparseArray holds each key at most once.
        int mapCount = maps.size();
        if (otherMaps.size() != mapCount) return false;
        for (int i = 0; i < mapCount; i++) {
            int index = otherMaps.indexOfKey(maps.keyAt(i));
            if (index < 0) return false;
            Map map = (Map) maps.valueAt(i);
            Map otherMap = (Map) otherMaps.valueAt(index);
            // Maps of the same size, where each entry of map is found in otherMap with an equal
            // value, are equal; Objects.equals lets null values match.
            if (otherMap.size() != map.size()) return false;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                OverrideKey key = (OverrideKey) entry.getKey();
                if (!otherMap.containsKey(key) || !Objects.equals(entry.getValue(), otherMap.get(key))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The sparse collections are left out of the hash; equal objects still get equal hashes,
        // because equals checks those collections on top of the fields mixed here. The int
        // arithmetic wraps on overflow.
        int result = super.hashCode();
        result = (result + 31) * 31 + (allowLeft ? 1 : 0);
        result = result * 961 + (allowRight ? 1 : 0);
        result = result * 961 + (allowTop ? 1 : 0);
        result = result * 28629151 + (allowBottom ? 1 : 0);
        result = result * 31 + (allowCenter ? 1 : 0);
        result = result * 31 + (allowHorizontal ? 1 : 0);
        result = result * 961 + (allowVertical ? 1 : 0);
        return 31 * result;
    }
}
