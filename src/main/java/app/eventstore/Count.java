/*
 * Immutable holder for a single int count, set once at construction.
 */
package app.eventstore;

public final class Count {
  public final int count;

  public Count(int count) {
    this.count = count;
  }
}
