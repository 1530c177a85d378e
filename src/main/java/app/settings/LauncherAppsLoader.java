/*
 * Coroutine body that asks the package manager for MAIN/LAUNCHER activities and turns them into
 * FullWidthMenuData entries for the settings screen. create copies the fragment into a new
 * instance for each run. invoke returns whatever invokeSuspend produces, so whoever awaits the
 * coroutine gets either the sorted list or null. Nothing in the body suspends, so the query, the
 * filtering and the sort all run in one pass.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.prilanix.touchthenotch.ui.fragments.SettingsFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.menu.ui.FullWidthMenuData;
import app.notch.util.AppPrefs;
import compare.SelectedFirstComparator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Builds the app list for settings with one entry per package that has a launcher activity. An
 * entry is selected when AppPrefs holds its package name as a key, and the list is sorted with
 * SelectedFirstComparator(9).
 */
public final class LauncherAppsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsFragment fragment;

    public LauncherAppsLoader(SettingsFragment settingsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LauncherAppsLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The result of invokeSuspend is returned rather than replaced with Unit, so an async
        // Deferred started with this body carries the list.
        return ((LauncherAppsLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        List list;
        ResultKt.throwOnFailure(result);
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        Context context = this.fragment.getContext();
        // A detached fragment has no context, and the coroutine then yields null instead of a
        // list.
        if (context == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        // A null package manager or a null query result also yields null. An empty query result
        // gives an empty list.
        if (packageManager != null && (list = packageManager.queryIntentActivities(intent, 0)) != null) {
            HashSet seenPackages = new HashSet();
            ArrayList launchers = new ArrayList();
            // keep only the first launcher activity of each package
            for (Object next : list) {
                // HashSet.add returns false for a package already seen. So for activities from
                // packages a, b, a, only the first two are kept.
                if (seenPackages.add(((ResolveInfo) next).activityInfo.packageName)) {
                    launchers.add(next);
                }
            }
            // The initial capacity is the number of launchers kept, since there is exactly one
            // entry per launcher.
            ArrayList apps = new ArrayList(CollectionsKt.collectionSizeOrDefault(launchers, 10));
            for (Object item : launchers) {
                ResolveInfo resolveInfo = (ResolveInfo) item;
                FullWidthMenuData app = new FullWidthMenuData(null, null, resolveInfo.loadLabel(context.getPackageManager()).toString(), resolveInfo.activityInfo.packageName, false, 0, null, null, null, null, 979);
                SharedPreferences sharedPreferences = AppPrefs.mPref;
                // Selection only checks that the prefs contain a key equal to the package name,
                // whatever value is stored under it.
                app.selected = sharedPreferences.contains(app.packageName);
                apps.add(app);
            }
            return CollectionsKt.sortedWith(apps, new SelectedFirstComparator(9));
        }
        return null;
    }
}
