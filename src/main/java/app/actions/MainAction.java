package app.actions;

/** A request from the main view model to the screen: open a sheet or a screen. HandleMainStateTask runs them. */
public interface MainAction {
}
