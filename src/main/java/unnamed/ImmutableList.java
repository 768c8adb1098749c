/*
 * Base of an immutable random-access list. Static factories copy their input into an array, check
 * the elements with CheckUtils, and wrap the array through construct, which gives the shared EMPTY
 * list for size 0. Reading, searching, equality and hashing are written only in terms of size()
 * and get(i), so subclasses supply just those two. Every mutator throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection
    implements List, RandomAccess {

  /**
   * Each fixed-arity factory builds a fresh array of exactly its arguments and checks that many
   * elements before construct.
   */
  public static RegularImmutableList ofOne(Object e0) {
    Object[] array = (new Object[] {e0});
    CheckUtils.checkElementsNotNull(1, array);
    return construct(1, array);
  }

  public static RegularImmutableList ofTwo(Object e0, Object e1) {
    Object[] array = (new Object[] {e0, e1});
    CheckUtils.checkElementsNotNull(2, array);
    return construct(2, array);
  }

  public static RegularImmutableList ofFive(Long e0, Long e1, Long e2, Long e3, Long e4) {
    Object[] array = (new Object[] {e0, e1, e2, e3, e4});
    CheckUtils.checkElementsNotNull(5, array);
    return construct(5, array);
  }

  public static RegularImmutableList construct(int size, Object[] contents) {
    if (size == 0) {
      return RegularImmutableList.EMPTY;
    }
    return new RegularImmutableList(size, contents);
  }

  /**
   * An ImmutableCollection is reused through asList. The only exception is a partial view, whose
   * elements are first copied into a new array of their own.
   */
  public static ImmutableList copyOf(Collection collection) {
    if (collection instanceof ImmutableCollection) {
      ImmutableList list = ((ImmutableCollection) collection).asList();
      if (list.isPartialView()) {
        Object[] array = list.toArray(ImmutableCollection.EMPTY_ARRAY);
        list = construct(array.length, array);
      }
      return list;
    }
    Object[] array = collection.toArray();
    CheckUtils.checkElementsNotNull(array.length, array);
    return construct(array.length, array);
  }

  /**
   * The input is cloned before the check, so the check and the new list both use the copy.
   */
  public static RegularImmutableList copyOfArray(Object[] elements) {
    if (elements.length == 0) {
      return RegularImmutableList.EMPTY;
    }
    Object[] array = (Object[]) elements.clone();
    CheckUtils.checkElementsNotNull(array.length, array);
    return construct(array.length, array);
  }

  public static RegularImmutableList sortedCopyOf(SortOrder order, List list) {
    order.getClass();
    Object[] array = (list == null ? Utils.toList(list.iterator()) : list).toArray();
    CheckUtils.checkElementsNotNull(array.length, array);
    // Arrays.sort on objects is stable, so elements that order treats as equal keep their input
    // order.
    Arrays.sort(array, order);
    return construct(array.length, array);
  }

  public static final ImmutableListIterator EMPTY_ITERATOR;

  static {
    RegularImmutableList empty;
    ImmutableListIterator iterator =
        new ImmutableListIterator((empty = RegularImmutableList.EMPTY).size(), 0);
    iterator.list = empty;
    EMPTY_ITERATOR = iterator;
  }

  public static ImmutableListBuilder builder() {
    return new ImmutableListBuilder(4);
  }

  @Override
  public final ImmutableList asList() {
    return this;
  }

  @Override
  public int copyInto(int offset, Object[] dst) {
    int listSize = size();
    for (int i = 0; i < listSize; i++) {
      dst[offset + i] = get(i);
    }
    return offset + listSize;
  }

  @Override
  public Iterator iterator() {
    return listIterator(0);
  }

  @Override
  public ListIterator listIterator() {
    return listIterator(0);
  }

  @Override
  public final ImmutableListIterator listIterator(int index) {
    // index may range from 0 to size inclusive. Empty lists get the shared EMPTY_ITERATOR.
    ArgumentChecks.checkPositionIndex(index, size());
    if (isEmpty()) {
      return EMPTY_ITERATOR;
    }
    ImmutableListIterator iterator = new ImmutableListIterator(size(), index);
    iterator.list = this;
    // Orders the write of iterator.list before the iterator is returned.
    VarHandle.storeStoreFence();
    return iterator;
  }

  @Override
  public final boolean contains(Object object) {
    return indexOf(object) >= 0;
  }

  @Override
  public final int indexOf(Object object) {
    // A null argument gives -1, so contains(null) is false without calling equals.
    if (object == null) {
      return -1;
    }
    int size = size();
    for (int i = 0; i < size; i++) {
      if (object.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final int lastIndexOf(Object object) {
    if (object == null) {
      return -1;
    }
    for (int i = size() - 1; i >= 0; i--) {
      if (object.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public ImmutableList subList(int fromIndex, int toIndex) {
    ArgumentChecks.checkPositionIndexes(fromIndex, toIndex, size());
    int length = toIndex - fromIndex;
    // The full range returns this list and an empty range returns EMPTY. Otherwise a view is made;
    // for example, size 5 with (1, 3) gives an ImmutableSubList starting at 1 with length 2.
    return (length == size())
        ? this
        : (length == 0) ? RegularImmutableList.EMPTY : new ImmutableSubList(this, fromIndex, length);
  }

  @Override
  public final void add(int index, Object element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(int index, Collection newElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object set(int index, Object element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof List)) {
      return false;
    }
    List other = (List) obj;
    int size = size();
    if (size != other.size()) {
      return false;
    }
    // For RandomAccess lists the elements are compared by index. Other lists are walked with two
    // iterators, and the other list must run out at the same time.
    if (other instanceof RandomAccess) {
      for (int i = 0; i < size; i++) {
        if (!ObjectUtils.equal(get(i), other.get(i))) {
          return false;
        }
      }
      return true;
    }
    Iterator iterator = iterator();
    Iterator otherIterator = other.iterator();
    while (iterator.hasNext()) {
      if (!otherIterator.hasNext() || !ObjectUtils.equal(iterator.next(), otherIterator.next())) {
        return false;
      }
    }
    return !otherIterator.hasNext();
  }

  @Override
  public final ReadOnlyIterator unmodifiableIterator() {
    return listIterator(0);
  }

  @Override
  public final int hashCode() {
    int hashCode = 1;
    int n = size();
    for (int i = 0; i < n; i++) {
      // Uses the List hashCode formula, so [a, b] gives 31*(31 + a.hashCode()) + b.hashCode().
      // get(i) is dereferenced with no null check.
      hashCode = 31 * hashCode + get(i).hashCode();

      // Double negation leaves the value unchanged.
      hashCode = ~~hashCode;
    }
    return hashCode;
  }
}
