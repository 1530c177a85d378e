package app.actions;

import java.util.ArrayList;
import java.util.Iterator;

import app.items.ActionItem;
import app.menu.ui.FullWidthMenuData;
import app.permissions.InitModel;

/**
 * Opens the action bottom sheet titled with the item's title. It lists every entry of
 * installedApps with all selections cleared and no selected index.
 */
public final class CollectItemsSuspend extends D7.i_2 implements K7.p_2 {
    public final FullWidthMenuData item;
    public final MenuViewModel viewModel;

    public CollectItemsSuspend(MenuViewModel viewModel, FullWidthMenuData fullWidthMenuData, B7.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.item = fullWidthMenuData;
    }

    @Override
    public final B7.d_2 d(B7.d_2 continuation, Object obj) {
        return new CollectItemsSuspend(viewModel, item, continuation);
    }

    @Override
    public final Object h(Object obj, Object completion) {
        U7.w_2 scope = (U7.w_2) obj;
        CollectItemsSuspend collectItemsSuspend = (CollectItemsSuspend) d((B7.d_2) completion, scope);
        x7.i_2 unit = x7.i_2.a;
        collectItemsSuspend.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        com.bumptech.glide.e_2.h(obj);
        String title = item.title;
        MenuViewModel viewModel = this.viewModel;
        Iterable iterable = (Iterable) viewModel.installedApps;
        // Presized to the source count. Entries that are not FullWidthMenuData are kept unchanged.
        ArrayList arrayList = new ArrayList(y7.j.g(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ActionItem actionItem = (ActionItem) it.next();
            FullWidthMenuData fullWidthMenuData = actionItem instanceof FullWidthMenuData ? (FullWidthMenuData) actionItem : null;
            if (fullWidthMenuData != null) {
                // This mutates the items held in installedApps themselves, so any earlier
                // selection is cleared wherever they are shown.
                fullWidthMenuData.selected = false;
            }
            arrayList.add(actionItem);
        }
        viewModel.dispatchAction(new ShowActionBottomSheet(new InitModel(title, arrayList, null, "jl3k5j3l4k5j")));
        return x7.i_2.a;
    }
}
