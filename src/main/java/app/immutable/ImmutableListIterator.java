/*
 * Two-way cursor over an ImmutableList that reads elements by index through the list's get. The
 * size is fixed when the iterator is built, and the cursor stays between 0 and that size; set and
 * add always throw.
 */
package app.immutable;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import iterators.IteratorBase;

import app.notch.util.IndexUtils;

public final class ImmutableListIterator
      extends IteratorBase
      implements ListIterator<Object> {

    public final int size;
    public final ImmutableList list;
    public int cursor;

    public ImmutableListIterator(ImmutableList list, int index) {
      super(3);
      int size = list.size();
      if (index < 0 || index > size) {
        throw new IndexOutOfBoundsException(IndexUtils.indexMessage("index", index, size));
      }
      this.size = size;
      this.cursor = index;
      this.list = list;
    }

    public Object elementAt(int index) {
      return list.get(index);
    }

    @Override
    public boolean hasNext() {
      return cursor < size;
    }

    @Override
    public boolean hasPrevious() {
      return cursor > 0;
    }

    @Override
    public Object next() {
      if (!hasNext()) {
        throw new NoSuchElementException();
      }
      // next returns the element at the cursor and then advances, while previous moves back first.
      // Example: on [a, b] starting at 0, next gives a (cursor 1) and previous then gives a again
      // (cursor 0).
      return elementAt(cursor++);
    }

    @Override
    public int nextIndex() {
      return cursor;
    }

    @Override
    public Object previous() {
      if (!hasPrevious()) {
        throw new NoSuchElementException();
      }
      return elementAt(--cursor);
    }

    @Override
    public int previousIndex() {
      // At cursor 0 this gives -1, which is ListIterator's rule for the start of the list.
      return cursor - 1;
    }

    @Override
    public void set(Object e) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object e) {
      throw new UnsupportedOperationException();
    }
  }
