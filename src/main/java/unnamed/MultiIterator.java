/*
 * Iterates a source whose type depends on kind, and position is the shared state whose meaning
 * also depends on kind. For lists, arrays and ViewGroups, position is the index of the next
 * element; for kind 2 it is the number of leading elements still to skip, consumed lazily by the
 * first hasNext or next. Only the list constructor fills source, so users of the int constructor
 * must assign source, and for kind 2 position, before iterating.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A general iterator for a collection supporting multiple types:
 * 0 - list
 * 1 - array
 * 2 - iterator, skipping {@code position} elements first
 * other - ViewGroup children
 */
public class MultiIterator implements Iterator, ObservableList {
    public final int kind;
    public Object source;
    public int position;

    // Constructor for a list
    public MultiIterator(BaseAbstractList list) {
        this.kind = 0;
        this.source = list;
    }

    /**
     * Leaves source null and position 0; hasNext or next throws NullPointerException until source
     * is assigned.
     */
    public MultiIterator(int kind) {
        this.kind = kind;
    }

    // Route calls based on the type of collection
    @Override
    public boolean hasNext() {
        switch (kind) {
            case 0:
                return position < ((BaseAbstractList) source).getSize();
            case 1:
                return position < ((Object[]) source).length;
            case 2:
                Iterator iterator = (Iterator) source;
                // Skipping happens in both hasNext and next, and position reaches 0 after the
                // first full skip, so later calls do not skip again; with position 2 over a, b, c,
                // the first hasNext consumes a and b and reports c.
                while (position > 0 && iterator.hasNext()) {
                    iterator.next();
                    position--;
                }
                return iterator.hasNext();
            default:
                ViewGroup vg = (ViewGroup) source;
                return position < vg.getChildCount();
        }
    }

    @Override
    public Object next() {
        switch (kind) {
            case 0:
                if (hasNext()) {
                    return ((BaseAbstractList) source).get(position++);
                } else {
                    // Past the end, Asserts.fail is called; null is returned only if that call
                    // returns normally.
                    Asserts.fail();
                    return null;
                }
            case 1:
                try {
                    return ((Object[]) source)[position++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undoes the increment so that position is unchanged after a failed call, and
                    // turns the array exception into the NoSuchElementException that Iterator
                    // requires.
                    position--;
                    throw new NoSuchElementException(e.getMessage());
                }
            case 2:
                Iterator iterator = (Iterator) source;
                while (position > 0 && iterator.hasNext()) {
                    // skip to the correct position
                    iterator.next();
                    position--;
                }
                // Past the end, the source iterator's own next decides which exception is thrown.
                return iterator.next();
            default:
                ViewGroup vg = (ViewGroup) source;
                View child = vg.getChildAt(position++);
                // getChildAt returns null for an index out of range, which is turned into
                // IndexOutOfBoundsException.
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                return child;
        }
    }

    @Override
    public void remove() {
        switch (kind) {
            case 0:
            case 1:
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                ViewGroup vg = (ViewGroup) source;
                // Need to decrement position since iterator is pointing to next item
                vg.removeViewAt(--position);
                break;
        }
    }
}
