/*
 * Relays callbacks from the main screen's feed to the MainFragment's MenuViewModel. Item and
 * gesture selections act only when the notch service is enabled; otherwise they ask the host
 * MainActivity to ensure permissions. When the service is enabled, a create-shortcut item launches
 * CollectItemsSuspend. A selected gesture launches either ProItemRefresh or
 * SelectCurrentItemSuspend, depending on its lock and prompt state. A long-pressed gesture looks
 * up the action stored for its slot and passes it to onMenuSelected. The coroutines run in the
 * view model's scope.
 */
package app.settings;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;
import androidx.fragment.app.FragmentActivity;

import com.prilanix.touchthenotch.ui.activities.MainActivity;
import com.prilanix.touchthenotch.ui.fragments.MainFragment;

import app.actions.CollectItemsSuspend;
import app.actions.MenuViewModel;
import app.actions.ProItemRefresh;
import app.actions.SelectCurrentItemSuspend;

import app.menu.ui.FullWidthMenuData;
import app.menu.ui.ItemType;
import app.notch.util.AppPrefs;
import app.notch.util.FeedCallbacks;
import app.notch.util.NotchUtils;
import app.permissions.PermissionInitModel;

import app.banner.BannerItem;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class QuickAppActions extends FeedCallbacks {
    public final Context context;
    public final MainFragment fragment;

    public QuickAppActions(Context context, MainFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void requestStoragePermission() {
        NotchUtils.showPermissionDialog(this.context);
    }

    @Override
    public final void onItemAction(FullWidthMenuData item, int position) {
        MenuViewModel viewModel;
        if (NotchUtils.isNotchServiceEnabled(this.context)) {
            MainFragment mainFragment = this.fragment;
            viewModel = mainFragment.getViewModel();
            // While the service is enabled, a null item or any other item type is ignored.
            if (item != null && item.type == ItemType.RV_ITEM_TYPE_CREATE_SHORTCUT) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectItemsSuspend(viewModel, item, null));
                return;
            }
            return;
        }
        MainFragment mainFragment2 = this.fragment;
        FragmentActivity hostActivity = mainFragment2.getActivity();
        // If the host is not a MainActivity, or getActivity returns null for a detached fragment,
        // nothing happens.
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity != null) {
            PermissionInitModel permissionInitModel = new PermissionInitModel(null, true, true, false, false, 25);
            mainActivity.ensurePermission(permissionInitModel, null);
        }
    }

    @Override
    public final void onGestureLongPressed(Integer id) {
        // Unlike the other callbacks, a long press does not check whether the notch service is
        // enabled.
        MainFragment mainFragment = this.fragment;
        MenuViewModel viewModel = mainFragment.getViewModel();
        if (id != null) {
            // activeId is set before the slot lookup, so it changes even when no action is found
            // later.
            viewModel.activeId = id;
            // Ids do not map to same-numbered slots: id 0 reads getSlotAction2, 1 reads
            // getSlotAction0 and 2 reads getSlotAction1, while 3 and 4 match their own slots. Any
            // other id gives null and ends the call.
            Integer slot = id.intValue() == 0 ? AppPrefs.getSlotAction2() : id.intValue() == 1 ? AppPrefs.getSlotAction0() : id.intValue() == 2 ? AppPrefs.getSlotAction1() : id.intValue() == 3 ? AppPrefs.getSlotAction3() : id.intValue() == 4 ? AppPrefs.getSlotAction4() : null;
            if (slot != null) {
                int type = slot.intValue();
                // A stored slot type that matches no action is dropped without feedback.
                FullWidthMenuData action = NotchUtils.findActionByType(this.context, type);
                if (action != null) {
                    // onMenuSelected gets the action and a two-element list: the
                    // TYPE_QUICK_APP_CUSTOM_SELECTED marker, then the action's own type.
                    mainFragment.getViewModel().onMenuSelected(action, null, CollectionsKt.plus((Iterable) CollectionsKt.listOf(ItemType.TYPE_QUICK_APP_CUSTOM_SELECTED), action.type));
                }
            }
        }
    }

    @Override
    public final void onGestureSelected(BannerItem bannerItem) {
        MenuViewModel viewModel;
        if (NotchUtils.isNotchServiceEnabled(this.context)) {
            MainFragment mainFragment = this.fragment;
            viewModel = mainFragment.getViewModel();
            if (bannerItem != null) {
                viewModel.activeId = bannerItem.id;
                boolean showPrompt = false;
                // The prompt path is taken only for a locked item when prompts are not skipped and
                // its promptId was not recently shown. A locked item whose prompt was recently
                // shown goes straight to SelectCurrentItemSuspend.
                if (bannerItem.locked) {
                    if (!AppPrefs.shouldSkipPrompt() && !AppPrefs.isRecentlyShown(bannerItem.promptId)) {
                        showPrompt = true;
                    }
                }
                if (showPrompt) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProItemRefresh(viewModel, bannerItem));
                    return;
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectCurrentItemSuspend(viewModel, bannerItem, null));
                    return;
                }
            }
            // A null banner item is ignored, although the service check has already passed.
            return;
        }
        MainFragment mainFragment2 = this.fragment;
        FragmentActivity hostActivity = mainFragment2.getActivity();
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity != null) {
            PermissionInitModel permissionInitModel = new PermissionInitModel(null, true, true, false, false, 25);
            mainActivity.ensurePermission(permissionInitModel, null);
        }
    }
}
