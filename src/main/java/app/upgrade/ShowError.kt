package app.upgrade

/** An error message the upgrade screen shows once. */
data class ShowError(val message: String)
