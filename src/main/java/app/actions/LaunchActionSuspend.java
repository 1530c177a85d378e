package app.actions;

import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

import app.menu.ui.FullWidthMenuData;
import app.menu.ui.ItemType;
import app.notch.util.AppPrefs;
import app.permissions.InitModel;
import app.permissions.PermissionInitModel;

/**
 * Decides what a tapped menu item does. Premium items that are not cleared go to the entitlement
 * check. Items with a package name open that app. Items with a type either run at once or first
 * request their permissions.
 */
public final class LaunchActionSuspend extends D7.i_2 implements K7.p_2 {
    public final FullWidthMenuData item;
    public final InitModel request;
    public final MenuViewModel viewModel;

    public LaunchActionSuspend(FullWidthMenuData fullWidthMenuData, MenuViewModel viewModel, InitModel initModel, B7.d_2 continuation) {
        super(2, continuation);
        this.item = fullWidthMenuData;
        this.viewModel = viewModel;
        this.request = initModel;
    }

    @Override
    public final B7.d_2 d(B7.d_2 continuation, Object obj) {
        return new LaunchActionSuspend(item, viewModel, request, continuation);
    }

    @Override
    public final Object h(Object obj, Object completion) {
        U7.w_2 scope = (U7.w_2) obj;
        LaunchActionSuspend launchActionSuspend = (LaunchActionSuspend) d((B7.d_2) completion, scope);
        x7.i_2 unit = x7.i_2.a;
        launchActionSuspend.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        PermissionInitModel permissionInitModel;
        com.bumptech.glide.e_2.h(obj);
        FullWidthMenuData fullWidthMenuData = item;
        // Premium gating is bypassed when prompts are skipped or this purchase was recently shown.
        // Otherwise the else branch launches ProItemEntitlement in the view model's scope.
        if (!fullWidthMenuData.isPremium || AppPrefs.shouldSkipPrompt() || AppPrefs.isRecentlyShown(fullWidthMenuData.purchaseId)) {
            // A package name takes precedence over the type, so an item carrying both always opens
            // the app.
            if (fullWidthMenuData.packageName != null) {
                ItemType itemType = ItemType.TYPE_OPEN_APP;
                Bundle bundle = new Bundle();
                bundle.putString("asdfgfdsasdffdfm", fullWidthMenuData.packageName);
                viewModel.openMenu(itemType, bundle);
            } else {
                // An item with neither a package name nor a type does nothing.
                ItemType itemType2 = fullWidthMenuData.type;
                if (itemType2 != null) {
                    // Each action type maps to the permissions it needs before it can run
                    switch (itemType2.ordinal()) {
                        case 3:
                            ArrayList arrayList = new ArrayList();
                            arrayList.add("android.permission.RECORD_AUDIO");
                            // The storage write permission is added only below API 29, in every
                            // camera and audio case.
                            if (Build.VERSION.SDK_INT < 29) {
                                arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                            permissionInitModel = new PermissionInitModel(arrayList, true, false, false, false, 28);
                            break;
                        case 10:
                        case 11:
                            ArrayList cameraAndAudio = y7.i_2.e(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                            if (Build.VERSION.SDK_INT < 29) {
                                cameraAndAudio.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                            permissionInitModel = new PermissionInitModel(cameraAndAudio, true, false, false, false, 28);
                            break;
                        case 12:
                        case 13:
                            ArrayList camera = y7.i_2.e(new String[]{"android.permission.CAMERA"});
                            if (Build.VERSION.SDK_INT < 29) {
                                camera.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                            permissionInitModel = new PermissionInitModel(camera, true, false, false, false, 28);
                            break;
                        case 14:
                            ArrayList audio = y7.i_2.e(new String[]{"android.permission.RECORD_AUDIO"});
                            if (Build.VERSION.SDK_INT < 29) {
                                audio.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                            permissionInitModel = new PermissionInitModel(audio, true, false, false, false, 28);
                            break;
                        case 21:
                        case 22:
                        case 23:
                        case 32:
                        case 48:
                            // These types pass no runtime permission list; only the flags differ
                            // from the cases above.
                            permissionInitModel = new PermissionInitModel(null, false, false, true, false, 23);
                            break;
                        case 39:
                        case 40:
                            permissionInitModel = new PermissionInitModel(null, false, false, false, true, 15);
                            break;
                        default:
                            // Types not listed here need no permission step and run immediately.
                            permissionInitModel = null;
                            break;
                    }
                    InitModel initModel = request;
                    // Null means no permission step. Otherwise the item, the original request and
                    // the permission model all travel in RequestSettingPermission.
                    if (permissionInitModel == null) {
                        viewModel.onMenuSelected(fullWidthMenuData, initModel, false);
                    } else {
                        viewModel.dispatchAction(new RequestSettingPermission(fullWidthMenuData, initModel, permissionInitModel));
                    }
                }
            }
        } else {
            U7.y_2.p(androidx.lifecycle.V_2.g(viewModel), null, null, new ProItemEntitlement(viewModel, fullWidthMenuData, null), 3);
        }
        return x7.i_2.a;
    }
}
