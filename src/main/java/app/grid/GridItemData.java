/*
 * Immutable menu grid entry holding a title and an optional package name, exposed through the
 * ActionItem and PurchaseItem interfaces. The only constructor fills just title and packageName
 * and sets every other field to null, false or zero. Items built with it are therefore never
 * premium and report purchase id 0. equals and hashCode cover the same eight fields, so the two
 * stay consistent for sets, maps or list diffing, and toString prints those fields too.
 */
package app.grid;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import app.menu.model.ActionItem;
import app.menu.model.PurchaseItem;
import app.menu.ui.ItemType;

public final class GridItemData implements ActionItem, Serializable, PurchaseItem {
    public final ItemType type;

    public final String packageName;

    public final Integer bgColorAttrRes;
    public final int purchaseId;
    public final Integer menuIconRes;

    public final Integer textColorAttrRes;
    public final String title;

    @Override
    public boolean isSelectable() {
        // Every instance reports itself as not selectable, whatever its fields hold.
        return false;
    }


    @Override
    public boolean isPremium() {
        return isPremium;
    }

    public final boolean isPremium;

    @Override
    public int getPurchaseId() {
        return purchaseId;
    }


    public GridItemData(String title, String packageName) {
        // A null title fails here with an exception, which matters because title is the one field
        // hashCode uses without a null check.
        Intrinsics.checkNotNullParameter(title, "title");
        this.type = null;
        this.menuIconRes = null;
        this.title = title;
        this.packageName = packageName;
        this.isPremium = false;
        this.purchaseId = 0;
        this.bgColorAttrRes = null;
        this.textColorAttrRes = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof GridItemData) {

            GridItemData o = (GridItemData) obj;

            // type is compared by identity. The nullable boxed fields go through areEqual, which
            // treats two nulls as equal.
            return this.type == o.type &&
                Intrinsics.areEqual(this.menuIconRes, o.menuIconRes) &&
                Intrinsics.areEqual(this.title, o.title) &&
                Intrinsics.areEqual(this.packageName, o.packageName) &&
                this.isPremium == o.isPremium &&
                this.purchaseId == o.purchaseId &&
                Intrinsics.areEqual(this.bgColorAttrRes, o.bgColorAttrRes) &&
                Intrinsics.areEqual(this.textColorAttrRes, o.textColorAttrRes);
        }
        return false;
    }

    public int hashCode() {
        // Fields are folded in the same order equals checks them, with the usual multiply-by-31
        // pattern and null counting as 0. With the only constructor, type and menuIconRes are
        // null, so typeHash and menuIconHash are 0 and titleHash is title.hashCode() * 31.
        int typeHash = (this.type == null ? 0 : this.type.hashCode()) * 31;
        Integer menuIcon = this.menuIconRes;
        int menuIconHash = menuIcon == null ? 0 : menuIcon.hashCode();
        int titleHash = ((typeHash + menuIconHash) * 31 + this.title.hashCode()) * 31;
        String pkg = this.packageName;
        int premiumHash = (Boolean.hashCode(this.isPremium) + ((titleHash + (pkg == null ? 0 : pkg.hashCode())) * 31)) * 31;
        int purchaseHash = (Integer.hashCode(this.purchaseId) + premiumHash) * 31;
        Integer bgColor = this.bgColorAttrRes;
        int bgColorHash = (purchaseHash + (bgColor == null ? 0 : bgColor.hashCode())) * 31;
        Integer textColor = this.textColorAttrRes;
        return bgColorHash + (textColor != null ? textColor.hashCode() : 0);
    }

    public String toString() {
        return "GridItemData(type=" + this.type + ", menuIconRes=" + this.menuIconRes + ", title=" + this.title
                + ", packageName=" + this.packageName + ", isPremium=" + this.isPremium + ", purchaseId="
                + this.purchaseId + ", bgColorAttrRes=" + this.bgColorAttrRes + ", textColorAttrRes="
                + this.textColorAttrRes + ")";
    }
}
