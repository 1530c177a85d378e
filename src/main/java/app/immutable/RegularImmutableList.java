/*
 * Array-backed list whose elements are the first length slots of the array. The array may be
 * longer, and slots past length are ignored.
 */
package app.immutable;

import java.util.Objects;

import com.google.common.base.Preconditions;

public final class RegularImmutableList extends ImmutableList {
  public static final RegularImmutableList EMPTY_LIST =
      new RegularImmutableList(new Object[0], 0);

  public final transient Object[] elements;
  public final transient int length;

  public RegularImmutableList(Object[] elements, int length) {
    this.elements = elements;
    this.length = length;
  }

  @Override
  public int size() {
    return length;
  }

  @Override
  public Object get(int index) {
    Preconditions.checkElementIndex(index, length);
    // A null slot throws NullPointerException here, which is why get never yields null.
    return Objects.requireNonNull(elements[index]);
  }

  @Override
  public int internalArrayStart() {
    return 0;
  }

  @Override
  public int internalArrayEnd() {
    return length;
  }

  @Override
  public Object[] internalArray() {
    return elements;
  }

  @Override
  public int copyIntoArray(Object[] dst) {
    // dst must hold at least length slots.
    System.arraycopy(elements, 0, dst, 0, length);
    return length;
  }
}
