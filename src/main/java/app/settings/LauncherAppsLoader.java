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
import kotlinx.coroutines.CoroutineScope;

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
    public final Continuation create(Object obj, Continuation continuation) {
        return new LauncherAppsLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((LauncherAppsLoader) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        ResultKt.throwOnFailure(obj);
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        Context context = this.fragment.getContext();
        // Returns null, not an empty list, when there is no context or the query gives nothing, so
        // callers must handle null.
        if (context == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null && (list = packageManager.queryIntentActivities(intent, 0)) != null) {
            Iterable iterable = list;
            HashSet hashSet = new HashSet();
            ArrayList arrayList = new ArrayList();
            // keep only the first launcher activity of each package
            for (Object next : iterable) {
                // HashSet.add returns false for a package already seen. For example, two launcher
                // icons from one package give a single entry, the first one listed.
                if (hashSet.add(((ResolveInfo) next).activityInfo.packageName)) {
                    arrayList.add(next);
                }
            }
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (Object item : arrayList) {
                ResolveInfo resolveInfo = (ResolveInfo) item;
                FullWidthMenuData fullWidthMenuData = new FullWidthMenuData(null, null, resolveInfo.loadLabel(context.getPackageManager()).toString(), resolveInfo.activityInfo.packageName, false, 0, null, null, null, null, 979);
                SharedPreferences sharedPreferences = AppPrefs.mPref;
                // Only whether the key exists matters, not the value stored under it.
                fullWidthMenuData.selected = sharedPreferences.contains(fullWidthMenuData.packageName);
                arrayList2.add(fullWidthMenuData);
            }
            return CollectionsKt.sortedWith(arrayList2, new SelectedFirstComparator(9));
        }
        return null;
    }
}
