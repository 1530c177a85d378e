package app.actions;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.menu.ui.FullWidthMenuData;
import app.sorting.ItemComparator;

/**
 * Lists every app that has a launcher activity, once per package, labelled by that activity and
 * sorted.
 */
public final class LoadLauncherAppsSuspend extends D7.i_2 implements K7.p_2 {
    public final MenuViewModel viewModel;

    public LoadLauncherAppsSuspend(MenuViewModel viewModel, B7.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final B7.d_2 d(B7.d_2 continuation, Object obj) {
        return new LoadLauncherAppsSuspend(viewModel, continuation);
    }

    @Override
    public final Object h(Object obj, Object completion) {
        U7.w_2 scope = (U7.w_2) obj;
        return ((LoadLauncherAppsSuspend) d((B7.d_2) completion, scope)).o(x7.i_2.a);
    }

    @Override
    public final Object o(Object obj) {
        com.bumptech.glide.e_2.h(obj);
        // MAIN plus LAUNCHER matches the activities shown in the home screen's app list.
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        MenuViewModel viewModel = this.viewModel;
        List<ResolveInfo> queryIntentActivities = viewModel.application.getPackageManager().queryIntentActivities(intent, 0);
        L7.h_2.d(queryIntentActivities, "queryIntentActivities(...)");
        Iterable iterable = (Iterable) queryIntentActivities;
        // One entry per package
        HashSet seenPackages = new HashSet();
        ArrayList distinctActivities = new ArrayList();
        for (Object resolved : iterable) {
            // HashSet.add returns false for a package already seen. Only the first launcher
            // activity of each app is kept, and its label is the one used.
            if (seenPackages.add(((ResolveInfo) resolved).activityInfo.packageName)) {
                distinctActivities.add(resolved);
            }
        }
        ArrayList apps = new ArrayList(y7.j.g(distinctActivities));
        Iterator it = distinctActivities.iterator();
        while (it.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) it.next();
            apps.add(new FullWidthMenuData(null, null, resolveInfo.loadLabel(viewModel.application.getPackageManager()).toString(),
                    resolveInfo.activityInfo.packageName, false, 0, null, null, null, null, 979));
        }
        return y7.h_2.q(apps, new ItemComparator(5));
    }
}
