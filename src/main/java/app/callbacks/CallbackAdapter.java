package app.callbacks;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.actions.MenuViewModel;
import app.menu.ui.ItemType;
import app.settings.ResultsSheetFragment;

import com.prilanix.touchthenotch.ui.activities.ShortcutPickerActivity;
import com.prilanix.touchthenotch.ui.fragments.MainFragment;

import java.util.NoSuchElementException;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import com.prilanix.touchthenotch.R;

/**
 * The app's activity-result callbacks, by kind: 18 the shortcut another app made for
 * ShortcutPickerActivity, 21 the quick-dial contact picked from the main list, 22 the storage tab
 * reloaded after the player. The other kinds (17, 19, the permissions screen's
 * default, and the library callbacks that share this class) are in CallbackAdapterLibraryKinds,
 * out of the build.
 */
public final class CallbackAdapter implements ActivityResultCallback {

    // Selects which callback this instance performs on its target.
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        String message = null;
        LauncherApps.PinItemRequest request = null;
        Object target = this.target;
        switch (this.kind) {
            // The shortcut intent is resolved in order. First comes the shortcut-intent extra,
            // then the data URI parsed as an intent URI, then a copy of the returned intent if it
            // names a component. Last, on API 26+, comes the intent of a pin request's
            // ShortcutInfo. Parse and pin-request failures are swallowed and fall through to the
            // next source.
            case 18: {
                ActivityResult activityResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                ShortcutPickerActivity shortcutPickerActivity = (ShortcutPickerActivity) target;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        Intent shortcutIntent;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (extras != null) {
                                shortcutIntent = extras.getParcelable("android.intent.extra.shortcut.INTENT", Intent.class);
                            } else {
                                shortcutIntent = null;
                            }
                        } else if (extras != null) {
                            shortcutIntent = (Intent) extras.getParcelable("android.intent.extra.shortcut.INTENT");
                        } else {
                            shortcutIntent = null;
                        }
                        if (shortcutIntent == null && data.getData() != null) {
                            try {
                                shortcutIntent = Intent.parseUri(String.valueOf(data.getData()), 0);
                            } catch (Exception e) {
                            }
                        }
                        if (shortcutIntent == null && data.getComponent() != null) {
                            shortcutIntent = new Intent(data);
                            // Drops FLAG_ACTIVITY_FORWARD_RESULT (0x02000000).
                            shortcutIntent.setFlags(shortcutIntent.getFlags() & ~Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        }
                        String label = "Shortcut";
                        String shortcutName;
                        if (extras == null
                                || (shortcutName = extras.getString("android.intent.extra.shortcut.NAME")) == null) {
                            shortcutName = "Shortcut";
                        }
                        if (shortcutIntent == null) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            if (sdkInt >= Build.VERSION_CODES.O) {
                                try {
                                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                                        if (extras != null) {
                                            request = extras.getParcelable("android.content.pm.extra.PIN_ITEM_REQUEST",
                                                    LauncherApps.PinItemRequest.class);
                                        }
                                    } else {
                                        LauncherApps.PinItemRequest pinItemRequest;
                                        if (extras != null) {
                                            pinItemRequest = (LauncherApps.PinItemRequest) extras.getParcelable("android.content.pm.extra.PIN_ITEM_REQUEST");
                                        } else {
                                            pinItemRequest = null;
                                        }
                                        if (pinItemRequest instanceof LauncherApps.PinItemRequest) {
                                            request = pinItemRequest;
                                        }
                                    }
                                    // When a pin request supplies the shortcut, its short label,
                                    // then its long label, then "Shortcut" replaces any name from
                                    // the extras.
                                    if (request != null) {
                                        ShortcutInfo shortcutInfo = request.getShortcutInfo();
                                        if (shortcutInfo != null) {
                                            shortcutIntent = shortcutInfo.getIntent();
                                            if (shortcutIntent == null) {
                                                Intent[] intents = shortcutInfo.getIntents();
                                                if (intents != null && intents.length != 0) {
                                                    if (intents.length == 0) {
                                                        throw new NoSuchElementException("Array is empty.");
                                                    }
                                                    // When ShortcutInfo has no single intent, the last
                                                    // of its intents is used.
                                                    shortcutIntent = intents[intents.length - 1];
                                                }
                                            }
                                            CharSequence shortLabel = shortcutInfo.getShortLabel();
                                            String shortLabelText;
                                            if (shortLabel != null && (shortLabelText = shortLabel.toString()) != null) {
                                                label = shortLabelText;
                                            } else {
                                                CharSequence longLabel = shortcutInfo.getLongLabel();
                                                if (longLabel != null) {
                                                    label = longLabel.toString();
                                                }
                                            }
                                            shortcutName = label;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        // With no intent from any source the user is told, and the picker ends
                        // with result 0 just as a cancelled pick does.
                        if (shortcutIntent == null) {
                            Toast.makeText(shortcutPickerActivity, shortcutPickerActivity.getString(R.string.shortcut_pick_failed), Toast.LENGTH_LONG).show();
                            shortcutPickerActivity.setResult(Activity.RESULT_CANCELED);
                            shortcutPickerActivity.finish();
                            return;
                        }
                        // The intent is returned as a toUri(0) string; a missing app name becomes
                        // an empty string.
                        String shortcutUri = shortcutIntent.toUri(0);
                        String stringExtra = shortcutPickerActivity.getIntent().getStringExtra("extra_app_name");
                        String appName = stringExtra == null ? "" : stringExtra;
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("result_shortcut_intent", shortcutUri);
                        resultIntent.putExtra("result_shortcut_name", shortcutName);
                        resultIntent.putExtra("result_app_name", appName);
                        shortcutPickerActivity.setResult(Activity.RESULT_OK, resultIntent);
                        shortcutPickerActivity.finish();
                        return;
                    }
                }
                shortcutPickerActivity.setResult(Activity.RESULT_CANCELED);
                shortcutPickerActivity.finish();
                return;
            }
            // Only the first row of the query is used. Nothing happens if the fragment has no
            // context or the query returns no cursor.
            case 21: {
                ActivityResult activityResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    Uri data;
                    if (intent != null) {
                        data = intent.getData();
                    } else {
                        data = null;
                    }
                    if (data != null) {
                        MainFragment fragment = (MainFragment) target;
                        Context context = fragment.getContext();
                        ContentResolver contentResolver;
                        Cursor cursor;
                        if (context != null && (contentResolver = context.getContentResolver()) != null) {
                            cursor = contentResolver.query(data, new String[]{"data1", "display_name"}, null, null,
                                    null);
                        } else {
                            cursor = null;
                        }
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    String number = cursor.getString(cursor.getColumnIndex("data1"));
                                    String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                                    MenuViewModel viewModel = fragment.getViewModel();
                                    ItemType actionType = ItemType.TYPE_QUICK_DIAL;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("asdfggggggfsfssa", number);
                                    bundle.putString("asdfddddgfsfssa", displayName);
                                    viewModel.storeAction(actionType, bundle);
                                }
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } finally {
                                    CloseableKt.closeFinally(cursor, th);
                                }
                            }
                            CloseableKt.closeFinally(cursor, null);
                        }
                    }
                }
                return;
            }
            // The list is reloaded only on RESULT_OK.
            case 22: {
                ActivityResult activityResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    ((ResultsSheetFragment) target).getViewModel().refresh();
                }
                return;
            }
        }
    }
}
