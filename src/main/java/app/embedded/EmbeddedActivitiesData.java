/*
 * Describes one expandable menu entry that groups a package's embedded activities: a title, an
 * optional package name and the list of entries, with the view type fixed to
 * TYPE_EMBEDDED_ACTION_ACTIVITIES. The view holder reads the title, package name, list, menu icon
 * and color attributes to draw the card. expanded is the only field that can change after
 * construction, and equality and hashing cover every field except expanded.
 */
package app.embedded;

import app.menu.model.ActionItem;
import app.menu.ui.ItemType;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class EmbeddedActivitiesData implements ActionItem, Serializable, ExpandableItem {

    public final ItemType type;
    public final Integer menuIconRes;

    public final String title;
    public final String packageName;
    public final boolean isPremium;

    public final List list;
    /**
     * expanded is mutable and left out of equals and hashCode, so toggling expansion does not
     * change how the item compares or hashes.
     */
    public boolean expanded;
    public final Integer bgColorAttrRes;
    public final Integer textColorAttrRes;

    /**
     * The constructor fixes the icon and color resources to null and isPremium to false, and
     * stores the list as passed.
     */
    public EmbeddedActivitiesData(String title, String packageName, ArrayList list) {
        this.type = ItemType.TYPE_EMBEDDED_ACTION_ACTIVITIES;
        this.menuIconRes = null;
        this.title = title;
        this.packageName = packageName;
        this.isPremium = false;
        this.bgColorAttrRes = null;
        this.textColorAttrRes = null;
        this.list = list;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean isPremium() {
        return isPremium;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public String toString() {
        return "EmbeddedActivitiesData(type=" + type + ", menuIconRes=" + menuIconRes + ", title=" + title + ", packageName=" + packageName + ", isPremium=" + isPremium + ", purchaseId=" + 0 + ", bgColorAttrRes=" + bgColorAttrRes + ", textColorAttrRes=" + textColorAttrRes + ", list=" + list + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmbeddedActivitiesData)) return false;
        EmbeddedActivitiesData that = (EmbeddedActivitiesData) o;
        if (this.type != that.type) return false;
        if (!Intrinsics.areEqual(this.menuIconRes, that.menuIconRes)) return false;
        // title is compared with its own equals, so it must be non-null when items are compared or
        // hashed. The other nullable fields go through Intrinsics.areEqual.
        if (!this.title.equals(that.title)) return false;
        if (!Intrinsics.areEqual(this.packageName, that.packageName)) return false;
        if (this.isPremium != that.isPremium) return false;
        if (!Intrinsics.areEqual(this.bgColorAttrRes, that.bgColorAttrRes)) return false;
        if (!Intrinsics.areEqual(this.textColorAttrRes, that.textColorAttrRes)) return false;
        if (!Intrinsics.areEqual(this.list, that.list)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 chain over the fields that equals compares, plus a
        // constant 0, so equal items get equal hashes.
        int result = (this.type == null ? 0 : this.type.hashCode()) * 31;
        result = (result + (this.menuIconRes == null ? 0 : this.menuIconRes.hashCode())) * 31;
        result = (result + this.title.hashCode()) * 31;
        result = (result + (this.packageName == null ? 0 : this.packageName.hashCode())) * 31;
        result = (Boolean.hashCode(this.isPremium) + result) * 31;
        // purchaseId is always 0
        result = (Integer.hashCode(0) + result) * 31;
        result = (result + (this.bgColorAttrRes == null ? 0 : this.bgColorAttrRes.hashCode())) * 31;
        result = (result + (this.textColorAttrRes == null ? 0 : this.textColorAttrRes.hashCode())) * 31;
        return result + (this.list == null ? 0 : this.list.hashCode());
    }
}
