/*
 * Coroutine body that lists apps that appear in the launcher, one entry per package. Each becomes
 * a FullWidthMenuData with no type, labelled by its launcher activity, and the list is sorted with
 * ItemComparator. It queries activities for the MAIN action with the LAUNCHER category, keeps only
 * the first result for each package, and invoke returns the finished list.
 */
package app.actions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.menu.ui.FullWidthMenuData;
import app.sorting.ItemComparator;

public final class LoadLauncherAppsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MenuViewModel viewModel;

    public LoadLauncherAppsSuspend(MenuViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadLauncherAppsSuspend(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((LoadLauncherAppsSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        MenuViewModel viewModel = this.viewModel;
        List<ResolveInfo> queryIntentActivities = viewModel.application.getPackageManager().queryIntentActivities(intent, 0);
        Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
        Iterable iterable = queryIntentActivities;
        // One entry per package
        HashSet seenPackages = new HashSet();
        ArrayList distinctActivities = new ArrayList();
        for (Object resolved : iterable) {
            // HashSet.add returns false for a package already seen. So an app with two launcher
            // activities keeps only the first one in query order, and its label comes from that
            // activity.
            if (seenPackages.add(((ResolveInfo) resolved).activityInfo.packageName)) {
                distinctActivities.add(resolved);
            }
        }
        ArrayList apps = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinctActivities, 10));
        Iterator it = distinctActivities.iterator();
        while (it.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) it.next();
            // The label is loaded from the ResolveInfo, so it can differ from the application
            // label when the activity sets its own.
            apps.add(new FullWidthMenuData(null, null, resolveInfo.loadLabel(viewModel.application.getPackageManager()).toString(),
                    resolveInfo.activityInfo.packageName, false, 0, null, null, null, null, 979));
        }
        return CollectionsKt.sortedWith(apps, new ItemComparator(5));
    }
}
