/*
 * Every method has a default, so a row class can implement the interface with an empty body, as
 * ArticleItem does. Such a row is then unselected, selectable and of view type 0.
 */
package app.menu.model;

/**
 * A row of the app's lists (menu entries, section headers, gesture banners, media files).
 */
public interface ActionItem {
    default boolean isSelected() {
        return false;
    }

    /** Whether a tap can select the row; the touch bar's app icons cannot be. */
    default boolean isSelectable() {
        return true;
    }

    /** A row kind of its own; FeedAdapter picks the view type from the row's class instead. */
    default int getViewType() {
        return 0;
    }
}
