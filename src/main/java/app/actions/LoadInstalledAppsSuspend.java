/*
 * Coroutine body that lists installed apps with at least one exported activity, so the user can
 * choose an activity to launch. For each package it picks a display label and turns each exported
 * activity into a FullWidthMenuData of the embedded-activity type. It drops packages whose list is
 * null or empty and returns the rest sorted with ItemComparator. Unlike the bodies that return
 * Unit, invoke here returns the list produced by invokeSuspend.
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

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.embedded.EmbeddedActivitiesData;
import app.menu.ui.FullWidthMenuData;
import app.menu.ui.ItemType;
import app.sorting.ItemComparator;

public final class LoadInstalledAppsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MenuViewModel viewModel;

    public LoadInstalledAppsSuspend(MenuViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadInstalledAppsSuspend(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Returns the body's result, the sorted list, to the caller.
        return ((LoadInstalledAppsSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PackageManager packageManager = viewModel.application.getPackageManager();
        // GET_ACTIVITIES fills in activities. Without it, activities stays null and every app
        // would be filtered out below.
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES);
        Intrinsics.checkNotNullExpressionValue(installedPackages, "getInstalledPackages(...)");
        Iterable iterable = installedPackages;
        ArrayList apps = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            PackageInfo packageInfo = (PackageInfo) it.next();
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            String label;
            // The package name is used as the label when applicationInfo is missing.
            if (applicationInfo == null || (label = packageManager.getApplicationLabel(applicationInfo).toString()) == null) {
                label = packageInfo.packageName;
                Intrinsics.checkNotNullExpressionValue(label, "packageName");
            }
            String packageName = packageInfo.packageName;
            ActivityInfo[] activityInfoArr = packageInfo.activities;
            ArrayList activities = null;
            if (activityInfoArr != null) {
                ArrayList exportedActivities = new ArrayList();
                for (ActivityInfo activityInfo : activityInfoArr) {
                    // Only exported activities are kept, because other apps cannot start
                    // activities that are not exported.
                    if (activityInfo.exported) {
                        exportedActivities.add(activityInfo);
                    }
                }
                ArrayList activityItems = new ArrayList();
                Iterator exportedIterator = exportedActivities.iterator();
                while (exportedIterator.hasNext()) {
                    ActivityInfo exportedActivity = (ActivityInfo) exportedIterator.next();
                    ItemType activityType = ItemType.TYPE_EMBEDDED_ACTION_ACTIVITIES;
                    String name = exportedActivity.name;
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    String activityPackage = exportedActivity.packageName;
                    // Each entry uses the activity's class name as its text and keeps the
                    // activity's package.
                    activityItems.add(new FullWidthMenuData(activityType, null, name, activityPackage, false, 0, null, null, null, null, 978));
                }
                activities = activityItems;
            }
            apps.add(new EmbeddedActivitiesData(label, packageName, activities));
        }
        ArrayList appsWithActivities = new ArrayList();
        for (Object app : apps) {
            List list = ((EmbeddedActivitiesData) app).list;
            // For example, a package with three activities, none of them exported, produces an
            // empty list and is dropped here. So is a package whose activities array was null.
            if (list != null && !list.isEmpty()) {
                appsWithActivities.add(app);
            }
        }
        return CollectionsKt.sortedWith(appsWithActivities, new ItemComparator(4));
    }
}
