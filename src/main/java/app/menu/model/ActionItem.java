package app.menu.model;

/**
 * A row of the app's lists (menu entries, section headers, gesture banners, media files).
 */
public interface ActionItem {
    default boolean isSelected() {
        return false;
    }
}
