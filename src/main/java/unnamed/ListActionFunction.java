/*
 * Function whose behavior is picked by variant. Variant 0 maps a key to its index in the owner's
 * current list content; any other variant validates an index and launches a PropertyRefresher for
 * it on the owner's scope. owner must be set before invoke, since both branches read its content.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ListActionFunction implements Function1 {

    public ListState owner;

    public final int variant;

    public ListActionFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = 0;
        ListState state = this.owner;
        switch (this.variant) {
            // Linear search with equals; the first match wins, so duplicate keys yield the lowest
            // index.
            case 0:
                // Index of the item with the given key, or -1
                ListContent content = (ListContent) state.content.getValue();
                int count = content.getCount();
                while (true) {
                    if (i >= count) {
                        i = -1;
                        break;
                    } else if (content.getKey(i).equals(obj)) {
                        break;
                    } else {
                        i = i + 1;
                    }
                }
                return Integer.valueOf(i);
            default:
                int intValue = ((Integer) obj).intValue();
                ListContent content2 = (ListContent) state.content.getValue();
                // Valid indexes run from 0 to count-1; with 5 items, index 5 reports "Can't scroll
                // to index 5, it is out of bounds [0, 5)".
                if (intValue < 0 || intValue >= content2.getCount()) {
                    String str = "Can't scroll to index " + intValue + ", it is out of bounds [0, " + content2.getCount() + ')';
                    Errors.reportInvalidArgument(str);
                }
                CoroutineLauncher.launch(state.getScope(), null, null, new PropertyRefresher(state, intValue, null, 0), 3);
                return Boolean.TRUE;
        }
    }
}
