package app.video;

import app.menu.model.ActionItem;

/** A video row of FeedAdapter (view type 2004). No list of the app builds one at present. */
public final class VideoItem implements ActionItem {
}
