/*
 * Decides what happens when a menu entry is chosen. A premium entry whose prompt is not skipped
 * and whose purchase id was not recently shown goes to ProItemEntitlement on the view model scope.
 * Otherwise, an entry with a package name is stored as an open-app action. An entry with a type is
 * either passed straight to onMenuSelected or first sent through RequestSettingPermission, if its
 * type needs permissions. An entry with neither a package name nor a type has no effect.
 */
package app.actions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import app.menu.ui.FullWidthMenuData;
import app.menu.ui.ItemType;
import app.notch.util.AppPrefs;
import app.permissions.InitModel;
import app.permissions.PermissionInitModel;

public final class LaunchActionSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The chosen menu entry; its premium flag, purchaseId, packageName and type steer every branch
     * below.
     */
    public final FullWidthMenuData item;
    /**
     * Passed on unchanged to onMenuSelected or RequestSettingPermission.
     */
    public final InitModel request;
    public final MenuViewModel viewModel;

    public LaunchActionSuspend(FullWidthMenuData fullWidthMenuData, MenuViewModel viewModel, InitModel initModel, Continuation continuation) {
        super(2, continuation);
        this.item = fullWidthMenuData;
        this.viewModel = viewModel;
        this.request = initModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LaunchActionSuspend(item, viewModel, request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        LaunchActionSuspend launchActionSuspend = (LaunchActionSuspend) create(scope, (Continuation) completion);
        launchActionSuspend.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PermissionInitModel permissionInitModel;
        ResultKt.throwOnFailure(result);
        FullWidthMenuData fullWidthMenuData = item;
        // The three checks are joined with OR, so any one of them lets a premium entry skip the
        // entitlement path. A non-premium entry always takes this branch.
        if (!fullWidthMenuData.isPremium() || AppPrefs.shouldSkipPrompt() || AppPrefs.isRecentlyShown(fullWidthMenuData.purchaseId)) {
            // A package name takes precedence over the type, so an entry that has both is launched
            // as an app.
            if (fullWidthMenuData.packageName != null) {
                ItemType itemType = ItemType.TYPE_OPEN_APP;
                Bundle bundle = new Bundle();
                // The package name is stored in a Bundle under a fixed key, and whatever reads the
                // stored action must use that same key.
                bundle.putString("asdfgfdsasdffdfm", fullWidthMenuData.packageName);
                viewModel.storeAction(itemType, bundle);
            } else {
                ItemType type = fullWidthMenuData.type;
                if (type != null) {
                    // Each action type maps to the permissions it needs before it can run
                    switch (type) {
                        case TYPE_SCREEN_RECORDING:
                            ArrayList audioRecording = new ArrayList();
                            audioRecording.add("android.permission.RECORD_AUDIO");
                            // Storage write permission is requested only below Android 10 (API 29,
                            // Q); from that version on, the list holds audio alone.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                audioRecording.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                            permissionInitModel = new PermissionInitModel(audioRecording, true, false, false, false, 28);
                            break;
                        case TYPE_SILENT_RECORDING_CAMERA_BACK:
                        case TYPE_SILENT_RECORDING_CAMERA_FRONT:
                            // Back and front camera recording share one permission set: camera
                            // plus microphone.
                            ArrayList cameraAndAudio = CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                cameraAndAudio.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                            permissionInitModel = new PermissionInitModel(cameraAndAudio, true, false, false, false, 28);
                            break;
                        case TYPE_SILENT_CAPTURE_CAMERA_BACK:
                        case TYPE_SILENT_CAPTURE_CAMERA_FRONT:
                            ArrayList camera = CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"});
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                camera.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                            permissionInitModel = new PermissionInitModel(camera, true, false, false, false, 28);
                            break;
                        case TYPE_SILENT_RECORDING_AUDIO:
                            ArrayList audio = CollectionsKt.arrayListOf(new String[]{"android.permission.RECORD_AUDIO"});
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                audio.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                            permissionInitModel = new PermissionInitModel(audio, true, false, false, false, 28);
                            break;
                        case TYPE_SWITCH_BRIGHTNESS:
                        case TYPE_DECREASE_BRIGHTNESS:
                        case TYPE_INCREASE_BRIGHTNESS:
                        case TYPE_TOGGLE_AUTOMATIC_ORIENTATION:
                        case TYPE_TIMEOUT:
                            // These settings-related types request no runtime permissions; the
                            // list is null and a different flag is set instead.
                            permissionInitModel = new PermissionInitModel(null, false, false, true, false, 23);
                            break;
                        case TYPE_QUICK_APP_RECENTLY_USED:
                        case TYPE_QUICK_APP_MOST_USED:
                            // The usage-based quick-app types also pass no permission list, and
                            // set yet another flag.
                            permissionInitModel = new PermissionInitModel(null, false, false, false, true, 15);
                            break;
                        default:
                            // Types not listed need nothing and go straight to onMenuSelected.
                            permissionInitModel = null;
                            break;
                    }
                    InitModel initModel = request;
                    if (permissionInitModel == null) {
                        // With no permission model there is nothing to ask for first, so the
                        // selection goes ahead immediately.
                        viewModel.onMenuSelected(fullWidthMenuData, initModel, false);
                    } else {
                        viewModel.dispatchAction(new RequestSettingPermission(fullWidthMenuData, initModel, permissionInitModel));
                    }
                }
            }
        } else {
            // Starts the entitlement check as a separate coroutine in the view model scope; this
            // body returns at once without waiting for it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProItemEntitlement(viewModel, fullWidthMenuData));
        }
        return Unit.INSTANCE;
    }
}
