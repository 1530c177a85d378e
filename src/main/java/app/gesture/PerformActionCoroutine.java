/*
 * Runs one gesture action through a chain of gates, then handles usage bookkeeping. The action is
 * dropped when the foreground app is excluded, when a call is ringing and a preference blocks
 * that, or when the screen is locked and a preference blocks that. Otherwise the ActionType is
 * mapped to a configured slot code, the matching ItemType is looked up, and that ItemType is
 * dispatched. Afterwards a capped action counter is updated, and once the counter reaches 5 a
 * feedback notification may be posted. All of this state lives in AppPrefs.mPref, which is read
 * afresh before each step.
 */
package app.gesture;

import java.util.Iterator;

import kotlin.enums.EnumEntries;

import kotlin.NoWhenBranchMatchedException;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import app.camera.VideoCacheManager;
import app.menu.ui.ItemType;
import app.notch.util.AppPrefs;
import androidx.core.content.ContextCompat;
import app.notch.util.NotchUtils;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import kotlin.ResultKt;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;
import kotlin.Unit;
import com.prilanix.touchthenotch.R;

public final class PerformActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ActionType action;

    public final NotchAccessibilityService service;

    public PerformActionCoroutine(NotchAccessibilityService service, ActionType action, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.action = action;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((PerformActionCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        NotchAccessibilityService service = this.service;
        String foregroundPackage = service.foregroundPackage;
        SharedPreferences prefs = AppPrefs.mPref;
        // AppPrefs.mPref must be set before any action runs; every read here throws instead of
        // falling back to defaults.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // Any stored entry whose key is the foreground package name marks that app as excluded.
        // Only the key's presence matters, and the user gets a toast instead of the action.
        if (prefs.contains(foregroundPackage)) {
            NotchUtils.showToast(service, service.getString(R.string.action_excluded_app));
            return Unit.INSTANCE;
        }
        // isRinging is set on ringing by the call-state listeners and cleared on idle; with
        // this preference on, actions are dropped meanwhile.
        if (service.isRinging) {
            SharedPreferences prefs2 = AppPrefs.mPref;
            if (prefs2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            if (prefs2.getBoolean("jo2hn3do5e6", false)) {
                return Unit.INSTANCE;
            }
        }
        SharedPreferences prefs3 = AppPrefs.mPref;
        if (prefs3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // The keyguard manager is only fetched when this preference is on, because && stops at a
        // false left side.
        if (prefs3.getBoolean("d1sable_0n_l0ck_scr33n", false) && ((KeyguardManager) service.keyguardManagerHolder.getValue()).isKeyguardLocked()) {
            return Unit.INSTANCE;
        }
        ActionType actionType = this.action;
        // Logged for every action that passed the gates and before the slot lookup, so actions
        // whose slot has no match are still logged.
        VideoCacheManager.logEvent("perform_action", new Pair("action_type", actionType.name()), null, 252);
        // The ordinal picks a configured slot, but not in matching order: ordinal 0 reads slot 2,
        // 1 reads slot 0, 2 reads slot 1, and 3 and 4 read slots 3 and 4. Reordering the
        // ActionType constants therefore changes which slot each gesture uses, and any ordinal
        // above 4 throws.
        int ordinal = actionType.ordinal();
        int menuCode;
        switch (ordinal) {
            case 0:
                menuCode = AppPrefs.getSlotAction2();
                break;
            case 1:
                menuCode = AppPrefs.getSlotAction0();
                break;
            case 2:
                menuCode = AppPrefs.getSlotAction1();
                break;
            case 3:
                menuCode = AppPrefs.getSlotAction3();
                break;
            case 4:
                menuCode = AppPrefs.getSlotAction4();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Linear search for the first ItemType whose code equals the slot code. With no match,
        // itemType stays null, nothing is dispatched, and the counter checks below still run.
        EnumEntries entries = ItemType.getEntries();
        entries.getClass();
        ItemType itemType = null;
        Iterator iterator = entries.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            if (((ItemType) next).code == menuCode) {
                itemType = (ItemType) next;
                break;
            }
        }
        ItemType itemType2 = itemType;
        // A missing match is logged as the text null via String.valueOf.
        VideoCacheManager.logEvent("handle_action", new Pair("menu_type", String.valueOf(itemType2 != null ? itemType2.name() : null)), null, 252);
        if (itemType2 != null) {
            // The gesture's own ActionType code is passed as the value argument.
            service.actionDispatcher.performAction(itemType2, new Integer(actionType.code));
            // TYPE_NONE is still dispatched but is not counted.
            if (itemType2 != ItemType.TYPE_NONE) {
                SharedPreferences prefs4 = AppPrefs.mPref;
                if (prefs4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                // The action counter only grows while it is below 100000, so it stops there and
                // never overflows. For example, at 99999 it becomes 100000 and stays at that
                // value.
                if (prefs4.getInt("g3jh6bg35kj6ghkj2hg513l45g2jk", 0) < 100000) {
                    SharedPreferences prefs5 = AppPrefs.mPref;
                    if (prefs5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPref");
                        throw null;
                    }
                    int count = prefs5.getInt("g3jh6bg35kj6ghkj2hg513l45g2jk", 0) + 1;
                    SharedPreferences prefs6 = AppPrefs.mPref;
                    if (prefs6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPref");
                        throw null;
                    }
                    SharedPreferences.Editor editor = prefs6.edit();
                    editor.putInt("g3jh6bg35kj6ghkj2hg513l45g2jk", count);
                    editor.apply();
                }
            }
        }
        SharedPreferences prefs7 = AppPrefs.mPref;
        if (prefs7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // From a counter of 5 onward, this boolean is written true on every action, and nothing
        // here clears it.
        if (prefs7.getInt("g3jh6bg35kj6ghkj2hg513l45g2jk", 0) >= 5) {
            SharedPreferences prefs8 = AppPrefs.mPref;
            if (prefs8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            SharedPreferences.Editor editor = prefs8.edit();
            editor.putBoolean("kj323l4jhjk34hl23", true);
            editor.apply();
        }
        SharedPreferences prefs9 = AppPrefs.mPref;
        if (prefs9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // Posting needs three things: a counter of at least 5, a shown-count of 0 under the second
        // key, and the third boolean still false.
        if (prefs9.getInt("g3jh6bg35kj6ghkj2hg513l45g2jk", 0) >= 5) {
            SharedPreferences prefs10 = AppPrefs.mPref;
            if (prefs10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            if (prefs10.getInt("45lkj345lk34j5l43kj5435lk345j", 0) == 0) {
                SharedPreferences prefs11 = AppPrefs.mPref;
                if (prefs11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                if (!prefs11.getBoolean("sdfghjkjhgfd4567876543fghfhf", false)) {
                    // On API 26 and up, the channel is created on each attempt before posting,
                    // because a notification is only shown on an existing channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = SystemApiHelper.createFeedbackChannel();
                        SystemApiHelper.setFeedbackDescription(channel);
                        service.getSystemService(NotificationManager.class).createNotificationChannel(channel);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.prilanix.touchthenotch"));
                    // FLAG_IMMUTABLE is required for PendingIntents from API 31.
                    // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent with request
                    // code 0.
                    PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(service.getApplicationContext(), "feedback_notification_channel_id");
                    builder.setSmallIcon(R.drawable.ic_stat_feedback);
                    builder.setContentTitle(service.getString(R.string.feedback_notification_title));
                    builder.setContentText(service.getString(R.string.feedback_notification_text));
                    // High priority covers devices below API 26, where channel importance does not
                    // apply.
                    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    builder.setContentIntent(pendingIntent);
                    // Auto-cancel removes the notification once the user taps it and the view
                    // intent opens.
                    builder.setAutoCancel(true);
                    NotificationManagerCompat notificationSender = NotificationManagerCompat.from(service.getApplicationContext());
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // devices post without it. When the permission is denied nothing is written,
                    // so the whole check repeats on every later action.
                    if (ContextCompat.checkSelfPermission(service.getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        SharedPreferences prefs12 = AppPrefs.mPref;
                        if (prefs12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPref");
                            throw null;
                        }
                        // The shown-count is raised before notify, so the == 0 test above fails
                        // from then on. For example, it goes from 0 to 1 after the first post.
                        int shown = prefs12.getInt("45lkj345lk34j5l43kj5435lk345j", 0) + 1;
                        SharedPreferences prefs13 = AppPrefs.mPref;
                        if (prefs13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPref");
                            throw null;
                        }
                        SharedPreferences.Editor editor = prefs13.edit();
                        editor.putInt("45lkj345lk34j5l43kj5435lk345j", shown);
                        editor.apply();
                        // The fixed id 101 means a repeat post would replace the existing
                        // notification rather than add another.
                        notificationSender.notify(101, builder.build());
                        VideoCacheManager.logEvent("feedback_notification_shown", null, null, 254);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PerformActionCoroutine(this.service, this.action, continuation);
    }
}
