package app.eventstore;

/**
 * Generic interface for transforming an object.
 */
public interface Transform {

  /**
   * Takes and returns Object, so callers cast the result to the type they expect.
   */
  Object apply(Object param);
}
