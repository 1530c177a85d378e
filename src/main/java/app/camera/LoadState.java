/*
 * Three-state load marker; the constants carry no data or logic.
 */
package app.camera;

public enum LoadState {
    PENDING,
    LOADED,
    FAILED
}
