package app.actions

/** Pick the quick-dial contact; MainActivityCallback stores its number and name. */
object PickContactAction : MainAction
