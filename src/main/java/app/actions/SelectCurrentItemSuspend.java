/*
 * Coroutine body that opens the action bottom sheet for a banner slot, with that slot's current
 * action preselected. It walks installedApps and sets each FullWidthMenuData's selected flag to
 * whether its type code equals the action stored in AppPrefs for the banner's slot. It then passes
 * the list and the matching index to ShowActionBottomSheet. The flags are set on the shared item
 * objects themselves, not on copies.
 */
package app.actions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;

import app.banner.BannerItem;
import app.menu.model.ActionItem;
import app.menu.ui.FullWidthMenuData;
import app.menu.ui.ItemType;
import app.notch.util.AppPrefs;
import app.permissions.InitModel;

public final class SelectCurrentItemSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BannerItem item;
    public final MenuViewModel viewModel;

    public SelectCurrentItemSuspend(MenuViewModel viewModel, BannerItem bannerItem, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.item = bannerItem;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SelectCurrentItemSuspend(viewModel, item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        SelectCurrentItemSuspend selectCurrentItemSuspend = (SelectCurrentItemSuspend) create(scope, (Continuation) completion);
        selectCurrentItemSuspend.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean selected;
        ResultKt.throwOnFailure(result);
        BannerItem bannerItem = item;
        String title = bannerItem.title;
        MenuViewModel viewModel = this.viewModel;
        Iterable iterable = viewModel.installedApps;
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        // If no item matches, the sheet opens with index 0; if several match, the last one wins.
        int selectedIndex = 0;
        int index = 0;
        while (true) {
            boolean hasNext = it.hasNext();
            // Reset on every pass so that a true from the previous item does not carry over,
            // including to items whose type is null.
            selected = false;
            if (!hasNext) {
                break;
            }
            Object next = it.next();
            int nextIndex = index + 1;
            // Guards against the int index wrapping around to a negative value on an extremely
            // long iterable.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ActionItem actionItem = (ActionItem) next;
            FullWidthMenuData fullWidthMenuData = actionItem instanceof FullWidthMenuData ? (FullWidthMenuData) actionItem : null;
            if (fullWidthMenuData != null) {
                ItemType itemType = fullWidthMenuData.type;
                if (itemType != null) {
                    // Slots 0, 1 and 2 read getSlotAction2, getSlotAction0 and
                    // getSlotAction1 respectively. Slots 3 and 4 read their own. Any other slot
                    // compares against 0.
                    int slot = bannerItem.id;
                    // Mark the item whose action is currently assigned to this banner's slot
                    if ((slot == 0 ? AppPrefs.getSlotAction2() : slot == 1 ? AppPrefs.getSlotAction0() : slot == 2 ? AppPrefs.getSlotAction1() : slot == 3 ? AppPrefs.getSlotAction3() : slot == 4 ? AppPrefs.getSlotAction4() : 0) == itemType.code) {
                        selected = true;
                    }
                }
                // For example, take items A (code 3), B (code 7) and C (code 7) with slot 1, where
                // getSlotAction0 returns 7. A ends unselected, B and C end selected, and
                // selectedIndex is 2.
                fullWidthMenuData.selected = selected;
                if (selected) {
                    selectedIndex = index;
                }
            }
            // Items that are not FullWidthMenuData are kept and still counted, so the index
            // matches the item's position in the list that is shown.
            items.add(actionItem);
            index = nextIndex;
        }
        viewModel.dispatchAction(new ShowActionBottomSheet(new InitModel(title, items, new Integer(selectedIndex), 8)));
        return Unit.INSTANCE;
    }
}
