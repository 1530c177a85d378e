/*
 * Handles the main screen's menu clicks and two kinds of activity results, and stores what the
 * user picked so the menu list can show it. A menu click opens the about, settings or upgrade
 * screen from the held MainActivity. A returned shortcut is saved through AppPrefs in one of two
 * ways. It either goes into the slot held in the activity's lastSelectedTab, with the matching
 * banner row's subtitle updated and the row refreshed on the main dispatcher, or it goes under a
 * fresh id handed to the view model as a new item. A picked contact is resolved to a number and
 * name through the content resolver, reading the returned URI first as a data row and then as a
 * contact, and is stored as a quick-dial action. The shortcut path needs lastSelectedTab to hold a
 * slot id rather than -1 when the result arrives, and it sets that field back to -1 afterwards.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Lifecycle;

import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.about.AboutActivity;
import com.prilanix.touchthenotch.ui.activities.MainActivity;
import com.prilanix.touchthenotch.ui.activities.SettingsActivity;

import java.util.Iterator;
import java.util.Objects;

import app.banner.BannerItem;
import app.menu.model.ActionItem;
import app.menu.MenuActionListener;
import app.menu.ui.FullWidthMenuData;
import app.menu.ui.ItemType;
import app.permissions.InitModel;
import app.notch.util.AppPrefs;
import app.upgrade.UpgradeLauncher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * One instance serves several callback roles; kind decides which result onActivityResult handles, with 0 handling
 * a picked contact and any other value handling a returned shortcut.
 */
public final class MainActivityCallback implements ActivityResultCallback, MenuActionListener {
    /**
     * Fixed at construction and read only by onActivityResult; onMenuItemClick ignores it, so an
     * instance of either kind works as a menu listener.
     */
    public final int kind;
    /**
     * Serves as the context for intents, toasts and content queries, and holds lastSelectedTab and
     * the view model; only the upgrade branch checks it for null.
     */
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        // Only three item ids are handled; any other id matches no branch and the click does
        // nothing.
        int itemId = menuItem.getItemId();
        MainActivity mainActivity = this.activity;
        if (itemId == R.id.about_item) {
            Intent intent = new Intent(mainActivity, AboutActivity.class);
            mainActivity.startActivity(intent);
        }
        else if (itemId == R.id.settings_item) {
            Intent intent = new Intent(mainActivity, SettingsActivity.class);
            mainActivity.startActivity(intent);
        }
        else if (itemId == R.id.upgrade_item && mainActivity != null) {
            // Only launch the upgrade screen once the activity has been created.
            Object checkedActivity = mainActivity;
            // Lifecycle.State values are ordered DESTROYED, INITIALIZED, CREATED and so on, so a
            // result below zero means the activity is destroyed or not yet created, and no upgrade
            // screen is launched.
            if (mainActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) < 0) {
                checkedActivity = null;
            }
            Context context = (Context) checkedActivity;
            if (context != null) {
                context.startActivity(UpgradeLauncher.createIntent(mainActivity));
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Set only by the first search loop in the shortcut branch, and true only when a banner
        // with the slot id was found.
        boolean found;
        // Java selects a switch case by value rather than by position, so case 0 still handles
        // kind 0 even though default is written first.
        switch (kind) {
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                // Any value other than RESULT_OK skips all handling but still reaches the reset of
                // lastSelectedTab below.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    // A RESULT_OK with no data intent shows no toast, but still reaches the reset
                    // of lastSelectedTab.
                    if (intent != null) {
                        String shortcutIntent = intent.getStringExtra("result_shortcut_intent");
                        String shortcutName = intent.getStringExtra("result_shortcut_name");
                        String appName = intent.getStringExtra("result_app_name");
                        // An empty app name lets the value be stored and formatted, and it picks
                        // the shorter menu text at the sheet branch.
                        if (appName == null) {
                            appName = "";
                        }

                        // The -1 check applies to both branches, even though the sheet branch does
                        // not use lastSelectedTab as its id; a missing intent, a missing name or
                        // -1 leads to the incomplete-details toast.
                        if (shortcutIntent != null && shortcutName != null && this.activity.lastSelectedTab != -1) {
                            MainActivity mainActivity = this.activity;
                            MenuViewModel viewModel = mainActivity.getViewModel();
                            int id = mainActivity.lastSelectedTab;
                            InitModel sheet = viewModel.sheet;
                            // With no sheet, the left side is null and Objects.equals returns
                            // false, so the result is stored into the tab's slot.
                            boolean fromCreateShortcutSheet = Objects.equals(sheet != null ? sheet.sheetType : null, "jl3k5j3l4k5j");

                            if (!fromCreateShortcutSheet) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ssr2has2an", shortcutName);
                                bundle.putString("ss5f5gh5gfd", shortcutIntent);
                                bundle.putString("ss7app7name7", appName);
                                // The same three bundle keys are written in both branches, keyed
                                // here by the slot id and later by a generated id.
                                AppPrefs.saveBundle(id, bundle);
                                AppPrefs.setSlot(id, ItemType.TYPE_EMBEDDED_ACTION_IN_APP_SHORTCUT.code);
                                viewModel.activeId = id;
                                // The title is built from the in-app shortcut type code and the
                                // slot id, and becomes the banner's subtitle below.
                                String title = viewModel.getMenuTitle(ItemType.TYPE_EMBEDDED_ACTION_IN_APP_SHORTCUT.code, id);

                                Iterable iterable = viewModel.getMenuItems();

                                // Find the banner item bound to this slot and update its title.
                                Object object = null;
                                // Only the first BannerItem whose id equals the tab id is
                                // retitled, and when none matches no title changes.
                                Iterator iterator = iterable.iterator();
                                // The object is cleared on every pass, so after the loop it holds
                                // the matching row only when found is true.
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        found = false;
                                        break;
                                    }
                                    Object next = iterator.next();
                                    ActionItem actionItem = (ActionItem) next;
                                    boolean isBanner = actionItem instanceof BannerItem;
                                    object = null;
                                    BannerItem bannerItem = isBanner ? (BannerItem) actionItem : null;
                                    if ((bannerItem == null) || (bannerItem.id != id)) {
                                        continue;
                                    } else {
                                        found = true;
                                        object = next;
                                    }
                                    break;
                                }
                                // When nothing matched, object is already null, so actionItem
                                // stays null and no subtitle is set.
                                ActionItem actionItem = (ActionItem) object;
                                if (!found) {
                                    actionItem = null;
                                }

                                BannerItem bannerItem = (actionItem instanceof BannerItem) ? (BannerItem) actionItem : null;
                                if (bannerItem != null) {
                                    // The row is changed in place rather than replaced, so the
                                    // list must be told about the change through the update
                                    // launched below.
                                    bannerItem.subtitle = title;
                                }

                                // Find the position of that banner item to refresh it.
                                int position = -1;
                                // Every row is counted, banner or not, so the position is an index
                                // into the full list; for rows [header, banner 3, banner 5] and
                                // slot id 5 it comes out as 2.
                                Iterator rowIterator = viewModel.getMenuItems().iterator();
                                int index = 0;
                                while (true) {
                                    if (!rowIterator.hasNext()) {
                                        object = null;
                                        break;
                                    }
                                    Object nextRow = rowIterator.next();
                                    ActionItem row = (ActionItem) nextRow;
                                    if ((row instanceof BannerItem ? (BannerItem) row : null) == null || ((BannerItem) row).id != id) {
                                        index++;
                                        continue;
                                    } else {
                                        object = nextRow;
                                        position = index;
                                    }
                                    break;
                                }
                                if (object != null) {
                                    // The update runs only when a row matched, so a position of -1
                                    // is never passed on; it is started as a coroutine on a new
                                    // main-dispatcher scope.
                                    ItemChangedSuspend update = new ItemChangedSuspend(viewModel, position, null);
                                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, update);
                                }
                            } else {
                                // Masking with 0x7FFFFFFF keeps the low 31 bits, so the id is
                                // never negative; for example 0x180000005 becomes 5.
                                int shortcutId = (int) (System.nanoTime() & 0x7FFFFFFFL);

                                Bundle shortcutBundle = new Bundle();
                                shortcutBundle.putString("ssr2has2an", shortcutName);
                                shortcutBundle.putString("ss5f5gh5gfd", shortcutIntent);
                                shortcutBundle.putString("ss7app7name7", appName);
                                AppPrefs.saveBundle(shortcutId, shortcutBundle);

                                // With a non-empty app name, both names fill the formatted string;
                                // with an empty one, the shortcut name is appended to the plain
                                // string.
                                String text = appName.length() > 0
                                        ? viewModel.application.getString(R.string.add_to_drawer_menu_g_item, appName, shortcutName)
                                        : viewModel.application.getString(R.string.add_to_drawer_menu_b_item) + shortcutName;

                                ItemType itemType = ItemType.TYPE_EMBEDDED_ACTION_IN_APP_SHORTCUT;
                                FullWidthMenuData shortcutItem = new FullWidthMenuData(itemType, null, text, null, false, 0, null, null, null, null, 986);
                                // The new item reaches the view model together with the generated
                                // id under which its bundle was just saved.
                                viewModel.dispatchAction(new CreateShortcutAction(shortcutItem, shortcutId));
                            }
                            // Shown after either branch succeeds; appName may be empty here.
                            Toast.makeText(this.activity, this.activity.getString(R.string.shortcut_assigned_toast, appName, shortcutName), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this.activity, this.activity.getString(R.string.click_to_create_incomplete_details), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Runs for every result of this kind, including cancelled ones and those with no
                // data, so a later result cannot land in a slot chosen earlier.
                this.activity.lastSelectedTab = -1;
            }
            break;

            case 0: {
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent resultIntent = activityResult.getData();
                    // A missing intent or URI ends the handling silently, with no toast.
                    Uri dataUri = resultIntent != null ? resultIntent.getData() : null;
                    if (dataUri != null) {
                        MainActivity mainActivity = this.activity;

                        String phoneNumber = null;
                        String contactName = null;

                        try {
                            // This first tries the URI as a data row that has number and name
                            // columns; if the provider rejects the query, the exceptions below are
                            // logged and the contact fallback still runs.
                            Cursor cursor = mainActivity.getContentResolver().query(dataUri, new String[]{"data1", "display_name"}, null, null, null);
                            if (cursor != null) {
                                try {
                                    // Only the first row is read, and an empty cursor leaves both
                                    // values null; getColumnIndex returns -1 for a column that is
                                    // absent.
                                    if (cursor.moveToFirst()) {
                                        int numberIndex = cursor.getColumnIndex("data1");
                                        if (numberIndex != -1) {
                                            phoneNumber = cursor.getString(numberIndex);
                                        }
                                        int nameIndex = cursor.getColumnIndex("display_name");
                                        if (nameIndex != -1) {
                                            contactName = cursor.getString(nameIndex);
                                        }
                                    }
                                } catch (Throwable t) {
                                    // As with Kotlin's use, this closes the cursor and keeps the
                                    // original error, then rethrows it so the outer catch logs it.
                                    CloseableKt.closeFinally(cursor, t);
                                    throw t;
                                }
                                CloseableKt.closeFinally(cursor, null);
                            }
                        } catch (IllegalArgumentException e) {
                            Log.w("MainActivityContact", "Query as Data URI failed (IllegalArgumentException): " + e.getMessage() + ". URI: " + dataUri);
                        } catch (Exception e) {
                            Log.e("MainActivityContact", "Error querying as Data URI: " + e.getMessage() + ". URI: " + dataUri, e);
                        }

                        // Fall back to treating the URI as a contact and looking up its first phone number.
                        if (phoneNumber == null) {
                            Log.d("MainActivityContact", "Attempting query as Contact URI as phoneNumber was null. URI: " + dataUri);
                            try {
                                String contactId = null;
                                Cursor contactCursor = mainActivity.getContentResolver().query(dataUri, new String[]{"_id", "display_name"}, null, null, null);

                                if (contactCursor != null) {
                                    try {
                                        if (contactCursor.moveToFirst()) {
                                            int idColumn = contactCursor.getColumnIndex("_id");
                                            if (idColumn != -1) {
                                                contactId = contactCursor.getString(idColumn);
                                            }
                                            if (contactName == null) {
                                                int nameColumn = contactCursor.getColumnIndex("display_name");
                                                if (nameColumn != -1) {
                                                    contactName = contactCursor.getString(nameColumn);
                                                }
                                            }
                                        }
                                    } catch (Throwable t) {
                                        CloseableKt.closeFinally(contactCursor, t);
                                        throw t;
                                    }
                                    CloseableKt.closeFinally(contactCursor, null);
                                }

                                // Without an id, the number stays null and the failure toast
                                // follows.
                                if (contactId != null) {
                                    String selection = "contact_id = ?";
                                    String[] selectionArgs = {contactId};
                                    // The contact id is passed as a bound argument; with no sort
                                    // order, a contact with several numbers gets whichever row the
                                    // provider returns first.
                                    Cursor phoneCursor = mainActivity.getContentResolver().query(
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            new String[]{"data1"},
                                            selection,
                                            selectionArgs,
                                            null
                                    );
                                    if (phoneCursor != null) {
                                        try {
                                            if (phoneCursor.moveToFirst()) {
                                                int numberIndex = phoneCursor.getColumnIndex("data1");
                                                if (numberIndex != -1) {
                                                    phoneNumber = phoneCursor.getString(numberIndex);
                                                }
                                            }
                                        } catch (Throwable t) {
                                            CloseableKt.closeFinally(phoneCursor, t);
                                            throw t;
                                        }
                                        CloseableKt.closeFinally(phoneCursor, null);
                                    }
                                }
                            } catch (Exception e) {
                                // Errors in the fallback are logged and not propagated, so they
                                // end in the same failure toast as a lookup that found nothing.
                                Log.e("MainActivityContact", "Error querying as Contact URI or getting phone number: " + e.getMessage(), e);
                            }
                        }

                        // Both values are required; for example, a number with no name still
                        // counts as a failure.
                        if (phoneNumber != null && contactName != null) {
                            MenuViewModel viewModel = mainActivity.getViewModel();
                            ItemType itemType = ItemType.TYPE_QUICK_DIAL;
                            Bundle args = new Bundle();
                            args.putString("asdfggggggfsfssa", phoneNumber);
                            args.putString("asdfddddgfsfssa", contactName);
                            // The number and name are stored as a quick-dial action through the
                            // view model.
                            viewModel.storeAction(itemType, args);
                        } else {
                            Toast.makeText(mainActivity, mainActivity.getString(R.string.qd_failed_to_get_contact_details), Toast.LENGTH_LONG).show();
                            // Either value may be logged as the text null, which shows which
                            // lookup came up empty.
                            Log.e("MainActivityContact", "Failed to retrieve contact details. Number: " + phoneNumber + ", Name: " + contactName + ". URI: " + dataUri);
                        }
                    }
                }
            }
            break;
        }
    }
}
