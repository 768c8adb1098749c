/*
 * Pairs a Map with a List; the constructor keeps the given references, and EMPTY shares the JDK's
 * immutable empty collections.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ResultHolder2 {
    public static final ResultHolder2 EMPTY = new ResultHolder2(Collections.EMPTY_MAP, Collections.EMPTY_LIST);
    public final Map values;
    public final List items;

    public ResultHolder2(Map map, List list) {
        this.values = map;
        this.items = list;
    }
}
