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
import collection.CollectionOps;
import collection.CollectionSizes;
import compare.ModeComparator;
import core.VoidValue;
import coroutine.WorkScope;
import function.TwoArgFunction;
import resume.ResumeHandle;
import task.SuspendBlock;

/**
 * Builds the app list for settings with one entry per package that has a launcher activity. An
 * entry is selected when AppPrefs holds its package name as a key, and the list is sorted with
 * ModeComparator(9).
 */
public final class LauncherAppsLoader extends SuspendBlock implements TwoArgFunction {
    public final SettingsFragment fragment;

    public LauncherAppsLoader(SettingsFragment settingsFragment, ResumeHandle continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final ResumeHandle create(ResumeHandle continuation, Object obj) {
        return new LauncherAppsLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WorkScope coroutineScope = (WorkScope) obj;
        return ((LauncherAppsLoader) create((ResumeHandle) obj2, coroutineScope)).invokeSuspend(VoidValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        com.bumptech.glide.e_2.h(obj);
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
            ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOrDefault(arrayList));
            for (Object item : arrayList) {
                ResolveInfo resolveInfo = (ResolveInfo) item;
                FullWidthMenuData fullWidthMenuData = new FullWidthMenuData(null, null, resolveInfo.loadLabel(context.getPackageManager()).toString(), resolveInfo.activityInfo.packageName, false, 0, null, null, null, null, 979);
                SharedPreferences sharedPreferences = AppPrefs.prefs;
                // Only whether the key exists matters, not the value stored under it.
                fullWidthMenuData.selected = sharedPreferences.contains(fullWidthMenuData.packageName);
                arrayList2.add(fullWidthMenuData);
            }
            return CollectionOps.sortedWith(arrayList2, new ModeComparator(9));
        }
        return null;
    }
}
