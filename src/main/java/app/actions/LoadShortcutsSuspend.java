package app.actions;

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

/**
 * Lists activities that answer CREATE_SHORTCUT as in-app shortcut items. Unlike the launcher list,
 * one package may appear several times.
 */
public final class LoadShortcutsSuspend extends D7.i_2 implements K7.p_2 {
    public final MenuViewModel viewModel;

    public LoadShortcutsSuspend(MenuViewModel viewModel, B7.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final B7.d_2 d(B7.d_2 continuation, Object obj) {
        return new LoadShortcutsSuspend(viewModel, continuation);
    }

    @Override
    public final Object h(Object obj, Object completion) {
        U7.w_2 scope = (U7.w_2) obj;
        return ((LoadShortcutsSuspend) d((B7.d_2) completion, scope)).o(x7.i_2.a);
    }

    @Override
    public final Object o(Object obj) {
        com.bumptech.glide.e_2.h(obj);
        PackageManager packageManager = viewModel.application.getPackageManager();
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(new Intent("android.intent.action.CREATE_SHORTCUT"), 0);
        L7.h_2.d(queryIntentActivities, "queryIntentActivities(...)");
        // Sorted before mapping. The output keeps this comparator's order, and no later sort is
        // applied.
        Iterable iterable = (Iterable) y7.h_2.q((Iterable) queryIntentActivities, new PackageLabelComparator(2, packageManager));
        ArrayList shortcuts = new ArrayList(y7.j.g(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) it.next();
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            ApplicationInfo applicationInfo = activityInfo.applicationInfo;
            CharSequence loadLabel = resolveInfo.loadLabel(packageManager);
            // When the activity has no label of its own, the app's label is used.
            String label = loadLabel != null ? loadLabel.toString() : packageManager.getApplicationLabel(applicationInfo).toString();
            String packageName = activityInfo.packageName;
            ItemType itemType = ItemType.TYPE_EMBEDDED_ACTION_IN_APP_SHORTCUT;
            // Builds the "package/class" form, which ComponentName.unflattenFromString can parse
            // back.
            StringBuilder sb = new StringBuilder();
            sb.append(activityInfo.packageName);
            sb.append('/');
            sb.append(activityInfo.name);
            shortcuts.add(new FullWidthMenuData(itemType, null, label, packageName, false, 0, null, null, packageName, sb.toString(), 242));
        }
        return shortcuts;
    }
}
