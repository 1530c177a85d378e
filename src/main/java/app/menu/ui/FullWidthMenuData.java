/*
 * Holds one full-width menu entry: a title, optional icon and colour resource ids, package names,
 * a premium flag with its purchase id, a description, an item type and a mutable selection flag.
 * Callers reach it through the ActionItem and PurchaseItem interfaces via isSelected, isPremium
 * and getPurchaseId, and MenuItemViewHolder reads the fields directly when binding. The masked
 * constructor swaps in defaults for chosen arguments and then delegates to the full constructor.
 * equals, hashCode and toString all cover the ten constructor values but leave out selected.
 */
package app.menu.ui;

import app.menu.model.ActionItem;
import app.menu.model.PurchaseItem;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class FullWidthMenuData implements ActionItem, Serializable, PurchaseItem {
    /**
     * Mutable flag that decides whether MenuItemViewHolder draws the stroked background. It is not
     * part of equals or hashCode, so toggling it never changes equality.
     */
    public boolean selected;

    public final String title;

    /**
     * Defaults to 0 through mask bit 0x20. The holder passes it to AppPrefs.isRecentlyShown when
     * deciding whether the premium badge shows.
     */
    public final int purchaseId;

    public final boolean premium;

    /**
     * A null value means the holder falls back to a default: the menu_item_text colour, the
     * menuItemBackgroundColor attribute, or no leading icon.
     */
    public final Integer menuIconRes, bgColorAttrRes, textColorAttrRes;

    /**
     * For icon loading, appPackageName is used when it is non-null and packageName otherwise. If
     * both are null, no image is shown.
     */
    public final String packageName, appPackageName, description;
    /**
     * This field can be reassigned, and it takes part in equals and hashCode, so changing it
     * changes both results.
     */
    public ItemType type;

    public FullWidthMenuData(final ItemType type, final Integer menuIconRes, final String title,
            final String packageName, final boolean premium, final int purchaseId,
            final Integer bgColorAttrRes, final Integer textColorAttrRes,
            final String appPackageName, final String description) {
        // A null title throws here. hashCode relies on this, because it calls title.hashCode()
        // without a null check.
        Intrinsics.checkNotNullParameter(title, "title");
        this.type = type;
        this.menuIconRes = menuIconRes;
        this.title = title;
        this.packageName = packageName;
        this.premium = premium;
        this.purchaseId = purchaseId;
        this.bgColorAttrRes = bgColorAttrRes;
        this.textColorAttrRes = textColorAttrRes;
        this.appPackageName = appPackageName;
        this.description = description;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public FullWidthMenuData(final ItemType type, final Integer menuIconRes, final String title,
            final String packageName, final boolean premium, final int purchaseId,
            final Integer bgColorAttrRes, final Integer textColorAttrRes,
            final String appPackageName, final String description, final int mask) {
        // No 0x4 bit is tested, so title always passes through unchanged. For example, mask 0x30
        // gives premium false and purchaseId 0, and every other argument is kept as given.
        this((mask & 0x1) != 0x0 ? null : type,
                (mask & 0x2) != 0x0 ? null : menuIconRes,
                title,
                (mask & 0x8) != 0x0 ? null : packageName,
                (mask & 0x10) != 0x0 ? false : premium,
                (mask & 0x20) != 0x0 ? 0 : purchaseId,
                (mask & 0x40) != 0x0 ? null : bgColorAttrRes,
                (mask & 0x80) != 0x0 ? null : textColorAttrRes,
                (mask & 0x100) != 0x0 ? null : appPackageName,
                (mask & 0x200) != 0x0 ? null : description);
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FullWidthMenuData)) {
            return false;
        }
        final FullWidthMenuData fullWidthMenuData = (FullWidthMenuData) other;
        // type is compared by reference. Boxed ids and strings are compared with the null-tolerant
        // areEqual, so two null values match. Two items that differ only in selected compare
        // equal.
        return this.type == fullWidthMenuData.type && Intrinsics.areEqual(this.menuIconRes,
                fullWidthMenuData.menuIconRes) && Intrinsics.areEqual(this.title,
                fullWidthMenuData.title) && Intrinsics.areEqual(this.packageName,
                fullWidthMenuData.packageName) && this.premium == fullWidthMenuData.premium
                && this.purchaseId == fullWidthMenuData.purchaseId && Intrinsics.areEqual(
                this.bgColorAttrRes,
                fullWidthMenuData.bgColorAttrRes) && Intrinsics.areEqual(this.textColorAttrRes,
                fullWidthMenuData.textColorAttrRes) && Intrinsics.areEqual(this.appPackageName,
                fullWidthMenuData.appPackageName) && Intrinsics.areEqual(this.description,
                fullWidthMenuData.description);
    }

    @Override
    public final int hashCode() {
        final ItemType type = this.type;
        int hashCode = 0;
        int hashCode2;
        if (type == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = type.hashCode();
        }
        // Folds each field with the usual multiply-by-31 pattern, in declaration order, and each
        // null field contributes 0.
        final int hash1 = hashCode2*31;
        final Integer menuIconRes = this.menuIconRes;
        int hashCode3;
        if (menuIconRes == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = menuIconRes.hashCode();
        }
        // title is folded in through String.hashCode at this position, so reordering fields
        // changes every hash.
        final int hash2 = ((hash1 + hashCode3)*31 + this.title.hashCode())*31;
        final String packageName = this.packageName;
        int hashCode4;
        if (packageName == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = packageName.hashCode();
        }
        final int hash3 = (hash2 + hashCode4)*31;
        final boolean premium = this.premium;
        final int hash4 = (hash3 + Boolean.hashCode(premium))*31;
        final int purchaseId = this.purchaseId;
        int hashCode5;
        // Mapping 0 to 0 gives the same value Integer.hashCode(0) would, so this branch does not
        // change the result.
        if (purchaseId == 0) {
            hashCode5 = 0;
        } else {
            hashCode5 = Integer.hashCode(purchaseId);
        }
        final int hash5 = (hash4 + hashCode5)*31;
        final Integer bgColorAttrRes = this.bgColorAttrRes;
        int hashCode6;
        if (bgColorAttrRes == null) {
            hashCode6 = 0;
        } else {
            hashCode6 = bgColorAttrRes.hashCode();
        }
        final int hash6 = (hash5 + hashCode6)*31;
        final Integer textColorAttrRes = this.textColorAttrRes;
        int hashCode7;
        if (textColorAttrRes == null) {
            hashCode7 = 0;
        } else {
            hashCode7 = textColorAttrRes.hashCode();
        }
        final int hash7 = (hash6 + hashCode7)*31;
        final String appPackageName = this.appPackageName;
        int hashCode8;
        if (appPackageName == null) {
            hashCode8 = 0;
        } else {
            hashCode8 = appPackageName.hashCode();
        }
        final int hash8 = (hash7 + hashCode8)*31;
        final String description = this.description;
        if (description != null) {
            hashCode = description.hashCode();
        }
        // description's hash is added last and is not multiplied, and a null description adds 0.
        return hash8 + hashCode;
    }

    @Override
    public final int getPurchaseId() {
        return this.purchaseId;
    }

    @Override
    public final boolean isPremium() {
        return this.premium;
    }

    @Override
    public final String toString() {
        // premium is printed under the label isPremium, and selected does not appear in the
        // output.
        final StringBuilder sb = new StringBuilder();
        sb.append("FullWidthMenuData(type=");
        sb.append(this.type);
        sb.append(", menuIconRes=");
        sb.append(this.menuIconRes);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", packageName=");
        sb.append(this.packageName);
        sb.append(", isPremium=");
        sb.append(this.premium);
        sb.append(", purchaseId=");
        sb.append(this.purchaseId);
        sb.append(", bgColorAttrRes=");
        sb.append(this.bgColorAttrRes);
        sb.append(", textColorAttrRes=");
        sb.append(this.textColorAttrRes);
        sb.append(", appPackageName=");
        sb.append(this.appPackageName);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(')');
        return sb.toString();
    }
}
