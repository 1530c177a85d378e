/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException. toArray
 * works through hooks that subclasses provide: an optional backing array with start and end
 * bounds, and copyIntoArray. When the caller's array is too small and a backing array exists,
 * toArray copies that range directly; otherwise it fills the caller's array or a new one through
 * copyIntoArray.
 */
package app.immutable;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ImmutableCollection
    extends AbstractCollection<Object>
    implements Serializable {
  public static final Object[] EMPTY_ARRAY = {};

  @Override
  public final boolean add(Object e) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(Collection<? extends Object> newElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean remove(Object o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean removeAll(Collection<?> oldElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean retainAll(Collection<?> elementsToKeep) {
    throw new UnsupportedOperationException();
  }

  public abstract int internalArrayStart();

  public abstract int internalArrayEnd();

  @Override
  public final Object[] toArray() {
    // With the zero-length array, an empty collection returns EMPTY_ARRAY itself, and a non-empty
    // one gets a new Object[] of exactly its size.
    return toArray(EMPTY_ARRAY);
  }

  @Override
  public final Object[] toArray(Object[] other) {
    int size = size();
    if (other.length < size) {
      // Copy straight from the backing array when there is one
      Object[] internal = internalArray();
      if (internal != null) {
        return Arrays.copyOfRange(internal, internalArrayStart(), internalArrayEnd(), other.getClass());
      }
      other = (Object[]) Array.newInstance(other.getClass().getComponentType(), size);
    } else if (other.length > size) {
      // As the Collection.toArray contract requires, a null right after the last element marks the
      // end. Example: copying 2 elements into a length-4 array sets index 2 to null.
      other[size] = null;
    }
    copyIntoArray(other);
    return other;
  }

  public abstract Object[] internalArray();

  public abstract int copyIntoArray(Object[] dst);

}
