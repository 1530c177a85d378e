/*
 * Coroutine body that lists the activities answering CREATE_SHORTCUT. The results are first sorted
 * with PackageLabelComparator and then each is mapped to a FullWidthMenuData of the
 * in-app-shortcut type. Each entry carries a label, the package name and a package/class component
 * string. The returned list keeps the sorted order, and no packages are merged, so one app can
 * contribute several entries.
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
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.menu.ui.FullWidthMenuData;
import app.menu.ui.ItemType;
import app.ordering.PackageLabelComparator;

public final class LoadShortcutsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MenuViewModel viewModel;

    public LoadShortcutsSuspend(MenuViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadShortcutsSuspend(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((LoadShortcutsSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PackageManager packageManager = viewModel.application.getPackageManager();
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(new Intent("android.intent.action.CREATE_SHORTCUT"), 0);
        Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
        // Sorting happens before mapping, so the comparator works on ResolveInfo objects, using
        // the package manager it was given.
        Iterable iterable = CollectionsKt.sortedWith(queryIntentActivities, new PackageLabelComparator(2, packageManager));
        ArrayList shortcuts = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) it.next();
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            ApplicationInfo applicationInfo = activityInfo.applicationInfo;
            CharSequence loadLabel = resolveInfo.loadLabel(packageManager);
            // The application label is used only if the activity label comes back null.
            String label = loadLabel != null ? loadLabel.toString() : packageManager.getApplicationLabel(applicationInfo).toString();
            String packageName = activityInfo.packageName;
            ItemType itemType = ItemType.TYPE_EMBEDDED_ACTION_IN_APP_SHORTCUT;
            StringBuilder sb = new StringBuilder();
            sb.append(activityInfo.packageName);
            sb.append('/');
            // Builds a flattened component name: package pkg with activity pkg.MakeShortcut gives
            // pkg/pkg.MakeShortcut.
            sb.append(activityInfo.name);
            // The package name is passed twice: once as the item's package and once next to the
            // component string.
            shortcuts.add(new FullWidthMenuData(itemType, null, label, packageName, false, 0, null, null, packageName, sb.toString(), 242));
        }
        return shortcuts;
    }
}
