package unnamed;

import com.google.common.base.Function;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/** A random-access view of a list with each element passed through a function (Guava's transform). */
public final class TransformedRandomAccessList extends AbstractList implements RandomAccess {

    public final List a;
    public final Function b;

    public TransformedRandomAccessList(List list, Function function) {
        a = list;
        b = function;
    }

    @Override
    public Object get(int index) {
        return b.apply(a.get(index));
    }

    @Override
    public int size() {
        return a.size();
    }
}
