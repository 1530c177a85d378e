/*
 * Read-only random-access list built on size() and get(i): iteration, search, equality, hashing
 * and copying all go through those two methods, and every mutator throws. Iterators are
 * ImmutableListIterator instances over this list, with one shared iterator for empty lists.
 * subList returns this list, the shared empty list or an ImmutableSubList view.
 */
package app.immutable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

import app.notch.util.IndexUtils;

import com.google.common.base.Preconditions;

public abstract class ImmutableList extends ImmutableCollection implements List<Object>, RandomAccess {

  /**
   * Shared by every empty list. On an empty list next() and previous() throw before the cursor
   * moves, so its state never changes. It runs over an empty list of its own, as
   * RegularImmutableList.EMPTY_LIST is still null here when that class is the first to load.
   */
  public static final ImmutableListIterator EMPTY_ITERATOR =
      new ImmutableListIterator(new RegularImmutableList(EMPTY_ARRAY, 0), 0);

  @Override
  public final Iterator<Object> iterator() {
    return listIterator(0);
  }

  @Override
  public final ListIterator<Object> listIterator() {
    return listIterator(0);
  }

  @Override
  public final ImmutableListIterator listIterator(int start) {
    int size = size();
    // The bound is checked before the empty case, so listIterator(1) on an empty list still
    // throws. A start equal to size is allowed and places the cursor after the last element.
    if (start < 0 || start > size) {
      throw new IndexOutOfBoundsException(IndexUtils.indexMessage("index", start, size));
    }
    if (isEmpty()) {
      return EMPTY_ITERATOR;
    }
    return new ImmutableListIterator(this, start);
  }

    @Override
    public final int indexOf(Object object) {
      // A null is never matched, because RegularImmutableList.get rejects null slots, so a null
      // search returns -1 without scanning.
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
    public final boolean contains(Object target) {
      return indexOf(target) >= 0;
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
      Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
      int length = toIndex - fromIndex;
      // Example: on a 5-element list, subList(0,5) returns this list, subList(2,2) returns the
      // shared empty list, and subList(1,4) returns a 3-element view starting at offset 1.
      if (length == size()) {
        return this;
      } else if (length == 0) {
        return RegularImmutableList.EMPTY_LIST;
      } else {
        return new ImmutableSubList(this, fromIndex, length);
      }
    }

  @Override
  public final void add(int index, Object element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(int index, Collection<? extends Object> newElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int copyIntoArray(Object[] dst) {
    int size = size();
    for (int i = 0; i < size; i++) {
      dst[i] = get(i);
    }
    return size;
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
    if (obj instanceof List) {
      List<?> that = (List<?>) obj;

      int size = size();
      if (size != that.size()) {
        return false;
      }
      // Random-access lists are compared index by index; other lists are walked with iterators.
      // The final check fails if the other list still has elements left.
      if (that instanceof RandomAccess) {
        for (int i = 0; i < size; i++) {
          if (!Objects.equals(get(i), that.get(i))) {
            return false;
          }
        }
        return true;
      }
      ImmutableListIterator thisIterator = listIterator(0);
      Iterator<?> thatIterator = that.iterator();
      while (thisIterator.hasNext()) {
        if (!thatIterator.hasNext()) {
          return false;
        }
        if (!Objects.equals(thisIterator.next(), thatIterator.next())) {
          return false;
        }
      }
      return !thatIterator.hasNext();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int hashCode = 1;
    for (int i = 0, size = size(); i < size; i++) {
      // Uses the same formula as List.hashCode, so equal lists of any List type hash alike.
      // Example: [a, b] gives 31*(31+a.hashCode())+b.hashCode().
      hashCode = 31 * hashCode + get(i).hashCode();
    }
    return hashCode;
  }

}
