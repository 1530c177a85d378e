/*
 * Turns two kinds of broadcast into coroutines launched on the service's scope with the default
 * dispatcher. Each path reads a menu type and an action type from the intent's extras and finds
 * the first ItemType whose code equals the menu type. It then hands that item, possibly null, and
 * the action type to a coroutine object. The shortcut path passes the action type as a nullable
 * Integer and the stop path as a plain int.
 */
package app.screenstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.gesture.ActionCoroutine;
import app.gesture.ActionIntCoroutine;
import app.menu.ui.ItemType;
import app.notch.util.NotificationHelper;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * The notch service's receiver: kind 3, with the NotchAccessibilityService as target (cast there
 * without a check), runs the action that a shortcut intent (ACTION_PERFORM_SHORTCUT) or the
 * recording notification's "stop_action" names. Any other kind does nothing.
 */
public final class ScreenEventReceiver extends BroadcastReceiver {
    public final int kind;
    /**
     * For kind 3 this must be a NotchAccessibilityService, whose serviceScope runs the launched
     * coroutines.
     */
    public final Object target;

    // General constructor with kind
    public ScreenEventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 3: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                NotchAccessibilityService service = (NotchAccessibilityService) target;

                if (Intrinsics.areEqual(intent.getAction(), "com.prilanix.touchthenotch.ACTION_PERFORM_SHORTCUT")) {
                    Integer menuType;
                    if (intent.hasExtra("menu_type")) {
                        // hasExtra keeps an absent extra as null rather than 0; the default only
                        // applies when the extra exists but is not an int.
                        menuType = intent.getIntExtra("menu_type", 0);
                    } else {
                        menuType = null;
                    }

                    Integer actionType;
                    if (intent.hasExtra("gesture_id")) {
                        actionType = intent.getIntExtra("gesture_id", 3);
                    } else {
                        actionType = null;
                    }

                    // Precedence example: gesture_id 5 with action_type 7 gives 7, gesture_id 5
                    // alone stays 5, action_type 7 alone gives 7, and with neither the value stays
                    // null for ActionCoroutine.
                    if (intent.hasExtra("action_type")) {
                        // The gesture id, when present, is the fallback for the action type
                        int baseId = 3;
                        if (actionType != null) {
                            baseId = actionType;
                        }
                        actionType = intent.getIntExtra("action_type", baseId);
                    }

                    // Find matching item by value
                    EnumEntries entries = ItemType.getEntries();
                    ItemType matchedItem = null;
                    Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        ItemType item = (ItemType) iterator.next();
                        int value = item.code;
                        // A missing menu_type never matches, so matchedItem stays null, just as it
                        // does for a code that no ItemType carries.
                        if (menuType != null && value == menuType.intValue()) {
                            matchedItem = item;
                            break;
                        }
                    }

                    // onReceive returns without waiting, because the action runs later on the
                    // default dispatcher; the return also skips the stop_action check below.
                    BuildersKt.launch(service.serviceScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ActionCoroutine(service, matchedItem, actionType, null));
                    return;
                }

                if (Intrinsics.areEqual(intent.getAction(), "stop_action")) {
                    int menuTypeValue;
                    if (intent.hasExtra("menu_type")) {
                        menuTypeValue = intent.getIntExtra("menu_type", 0);
                    } else {
                        // Missing extras here fall back to NotificationHelper's stored values, so
                        // neither value is ever null.
                        menuTypeValue = NotificationHelper.menuType;
                    }

                    int actionTypeValue;
                    if (intent.hasExtra("action_type")) {
                        actionTypeValue = intent.getIntExtra("action_type", 3);
                    } else {
                        actionTypeValue = NotificationHelper.actionType;
                    }

                    ItemType matchedItem = null;
                    EnumEntries entries = ItemType.getEntries();
                    Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        ItemType item = (ItemType) iterator.next();
                        // The comparison is on the int code, and a value that matches no item
                        // leaves matchedItem null.
                        if (item.code == menuTypeValue) {
                            matchedItem = item;
                            break;
                        }
                    }

                    BuildersKt.launch(service.serviceScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ActionIntCoroutine(service, matchedItem, actionTypeValue, null));
                }
                // Any other action, including a null one, falls through to here and is ignored.
                break;
            }

        }
    }
}
