/*
 * While the state is LAUNCHING the buy button stays disabled; failures set it back to CLEAR.
 */
package app.upgrade

/** What the upgrade screen is doing: nothing pending (CLEAR) or a purchase sheet being shown. */
enum class UiEvent {
    CLEAR,
    LAUNCHING
}
