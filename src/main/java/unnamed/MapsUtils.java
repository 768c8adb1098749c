/*
 * Builds maps from pairs or other maps, sizing hash maps so they need not rehash and using a
 * smaller form for zero or one entries.
 */
package unnamed;

import kotlin.Pair;
import kotlin.ResultKt;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class MapsUtils extends ResultKt {

    public static Object getValueOrThrow(Map map, Object key) {
        map.getClass();
        Object value = map.get(key);
        // containsKey is checked only when get returns null, so a key that is present with a null
        // value returns null instead of throwing.
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException(
                    "Key " + key + " is missing in the map.");
        }
        return value;
    }

    /**
     * Sizes a hash map for the given entry count at the default 0.75 load factor. For example, 3
     * gives 3 / 0.75 + 1 = 5. Sizes below 3 just add one, so 2 gives 3. Negative sizes pass
     * through unchanged, and 2^30 or more is capped at Integer.MAX_VALUE.
     */
    public static int mapCapacity(int expectedSize) {
        int capacity;
        if (expectedSize < 0) {
            capacity = expectedSize;
        } else if (expectedSize < 3) {
            capacity = expectedSize + 1;
        } else if (expectedSize < 1073741824) {
            capacity = (int) ((expectedSize / 0.75F) + 1.0F);
        } else {
            capacity = Integer.MAX_VALUE;
        }
        return capacity;
    }

    /**
     * Empty input returns DefaultDispatcher2.INSTANCE and one pair returns a singletonMap. More
     * pairs give an insertion-ordered LinkedHashMap in which a repeated key keeps its last value.
     */
    public static Map toMap(ArrayList pairs) {
        int size = pairs.size();
        if (size != 0) {
            if (size != 1) {
                Map map = new LinkedHashMap(
                        mapCapacity(pairs.size()));
                int i = 0;
                for (int count = pairs.size(); i < count; ++i) {
                    Object o = pairs.get(i);
                    Pair pair = (Pair) o;
                    map.put(pair.getFirst(), pair.getSecond());
                }
                return map;
            } else {
                Pair pair = (Pair) pairs.get(0);
                pair.getClass();
                Map map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
                return map;
            }
        } else {
            return DefaultDispatcher2.INSTANCE;
        }
    }

    /**
     * Uses the same size cases as toMap; with two or more entries the result is a new
     * LinkedHashMap copy in the same order.
     */
    public static Map toMapCopy(LinkedHashMap map) {
        map.getClass();
        int size = map.size();
        if (size != 0) {
            if (size != 1) {
                return new LinkedHashMap(map);
            }
            Object first = map.entrySet().iterator().next();
            Map.Entry single = (Map.Entry) first;
            Map map1 = Collections.singletonMap(single.getKey(), single.getValue());
            return map1;
        } else {
            return DefaultDispatcher2.INSTANCE;
        }
    }
}
