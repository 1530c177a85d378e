/*
 * Four navigation outcomes: show an app-open ad, show an interstitial, navigate, or wait.
 */
package app.camera;

public enum NavAction {
    SHOW_APP_OPEN,
    SHOW_INTERSTITIAL,
    NAVIGATE,
    WAIT,
    ;
}
