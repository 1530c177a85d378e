/*
 * Adds the expanded flag to PurchaseItem and fixes getPurchaseId by default, so implementers still
 * must answer isPremium.
 */
package app.embedded;

import app.menu.model.PurchaseItem;

/** An app row that opens to show its activities; such rows are never sold on their own (purchase id 0). */
public interface ExpandableItem extends PurchaseItem {
    boolean isExpanded();

    @Override
    default int getPurchaseId() {
        return 0;
    }
}
