/*
 * Coroutine body that opens the action bottom sheet for a menu entry with nothing preselected. It
 * walks the view model's installedApps, clears the selected flag on every FullWidthMenuData it
 * finds, and dispatches ShowActionBottomSheet with the entry's title and the resulting list.
 * invoke builds a fresh instance with create and runs the body straight through, because the body
 * has no suspension points.
 */
package app.actions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;

import app.menu.model.ActionItem;
import app.menu.ui.FullWidthMenuData;
import app.permissions.InitModel;

public final class CollectItemsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FullWidthMenuData item;
    public final MenuViewModel viewModel;

    public CollectItemsSuspend(MenuViewModel viewModel, FullWidthMenuData fullWidthMenuData, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.item = fullWidthMenuData;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CollectItemsSuspend(viewModel, item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        CollectItemsSuspend collectItemsSuspend = (CollectItemsSuspend) create(scope, (Continuation) completion);
        collectItemsSuspend.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String title = item.title;
        MenuViewModel viewModel = this.viewModel;
        Iterable iterable = viewModel.installedApps;
        // The new list holds the same item objects as installedApps, so clearing selected here
        // also changes those items in the view model's list.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ActionItem actionItem = (ActionItem) it.next();
            FullWidthMenuData fullWidthMenuData = actionItem instanceof FullWidthMenuData ? (FullWidthMenuData) actionItem : null;
            if (fullWidthMenuData != null) {
                // Clears any selection left on these shared items, for example one marked by
                // SelectCurrentItemSuspend.
                fullWidthMenuData.selected = false;
            }
            arrayList.add(actionItem);
        }
        // No selected index is passed here, unlike SelectCurrentItemSuspend, which passes the
        // index of the marked item.
        viewModel.dispatchAction(new ShowActionBottomSheet(new InitModel(title, arrayList, null, "jl3k5j3l4k5j")));
        return Unit.INSTANCE;
    }
}
