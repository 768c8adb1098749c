/*
 * Supplies a value picked by kind each time it is invoked. Kind 0 gives Unit.INSTANCE, kind 7
 * gives a HashMap built on that call, and every other kind gives Boolean.TRUE. Because a kind-7
 * call makes a new map each time, separate calls never share one.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashMap;

public final class DefaultsFactory implements Function0 {
    public final int kind;

    public DefaultsFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        int i = 0;
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 7: {
                HashMap map = new HashMap();
                ArrayList list = new ArrayList();
                int size = list.size();
                while (i < size) {
                    Object item = list.get(i);
                    i++;
                    KeyedEntry entry = (KeyedEntry) item;
                    map.put(entry.getKey(), entry);
                }
                return map;
            }
            default:
                return Boolean.TRUE;
        }
    }
}
