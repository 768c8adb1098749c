package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

/** A sequential view of a list with each element passed through a function (Guava's transform). */
public final class TransformedSequentialList extends AbstractSequentialList {

    public final List a;
    public final Function b;

    public TransformedSequentialList(List list, Function function) {
        a = list;
        b = function;
    }

    @Override
    public ListIterator listIterator(int index) {
        return Lists.transform(a, b).listIterator(index);
    }

    @Override
    public int size() {
        return a.size();
    }
}
