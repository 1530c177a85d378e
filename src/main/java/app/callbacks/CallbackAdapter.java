package app.callbacks;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.actions.MenuViewModel;
import app.menu.ui.ItemType;
import app.settings.ResultsSheetFragment;

import com.prilanix.touchthenotch.ui.fragments.MainFragment;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app's activity-result callbacks, by kind: 21 the quick-dial contact picked from the main list,
 * 22 the storage tab reloaded after the player. The other kinds (17 to 19, the permissions screen's
 * default, and the library callbacks R8 merged into this class) are in CallbackAdapterLibraryKinds,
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
    public void onActivityResult(Object obj) {
        String message = null;
        LauncherApps.PinItemRequest request = null;
        Object target = this.target;
        switch (this.kind) {
            // Only the first row of the query is used. Nothing happens if the fragment has no
            // context or the query returns no cursor.
            case 21: {
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                if (activityResult.getResultCode() == -1) {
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
                                    viewModel.openMenu(actionType, bundle);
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
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                if (activityResult.getResultCode() == -1) {
                    ((ResultsSheetFragment) target).getViewModel().reload();
                }
                return;
            }
        }
    }
}
