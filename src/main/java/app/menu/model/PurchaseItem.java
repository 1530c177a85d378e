/*
 * Both methods are abstract. ExpandableItem supplies purchase id 0 for its rows.
 */
package app.menu.model;

/**
 * A list entry that may be a premium feature: premium entries need the purchase, or their own
 * unlock by purchase id.
 */
public interface PurchaseItem {
    boolean isPremium();

    int getPurchaseId();
}
