/*
 * A window of length elements starting at offset in a parent ImmutableList. It reads through the
 * parent and shares the parent's backing array for toArray.
 */
package app.immutable;

import com.google.common.base.Preconditions;

public final class ImmutableSubList extends ImmutableList {
  public final ImmutableList parent;
  public final transient int offset;
  public final transient int length;

  public ImmutableSubList(ImmutableList parent, int offset, int length) {
    this.parent = parent;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public int internalArrayStart() {
    return parent.internalArrayStart() + offset;
  }

  @Override
  public int internalArrayEnd() {
    // Example: over a regular parent, offset 2 and length 3 give the backing range [2, 5).
    return parent.internalArrayStart() + offset + length;
  }

  @Override
  public int size() {
    return length;
  }

  @Override
  public Object get(int index) {
    Preconditions.checkElementIndex(index, length);
    return parent.get(index + offset);
  }

  @Override
  public ImmutableList subList(int fromIndex, int toIndex) {
    Preconditions.checkPositionIndexes(fromIndex, toIndex, length);
    // Nested sublists are created on the parent with shifted bounds, so views never stack.
    // Example: subList(1,2) of this view asks the parent for (offset+1, offset+2).
    return parent.subList(fromIndex + offset, toIndex + offset);
  }

  @Override
  public Object[] internalArray() {
    return parent.internalArray();
  }
}
