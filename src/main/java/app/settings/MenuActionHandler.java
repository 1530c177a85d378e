/*
 * Handles the popup menu on one result file by matching the chosen item id. Open passes the file
 * to FileHelper. Rename builds an EditText prefilled with the base name and shows a dialog whose
 * confirm button runs RenameClickListener. Save launches SaveFileRunner on the fragment's
 * lifecycle scope. Delete shows a confirm dialog built around a FileDeleteAction that holds the
 * file and a RemoveItemAction for this position. Open, save and delete do nothing when the
 * fragment has no context.
 */
package app.settings;

import android.content.Context;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;

import app.camera.FileDeleteAction;
import app.media2.MediaFileTypeData;
import app.notch.util.FileHelper;
import app.notch.util.NotchUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import kotlin.text.StringsKt;
import com.prilanix.touchthenotch.R;

/**
 * The storage tab's popup menu on one result file: target is the sheet fragment, argument the
 * file, and position the file's place in the list.
 */
public final class MenuActionHandler implements PopupMenu.OnMenuItemClickListener {
    public final int position;
    public final Object target;
    public final Object argument;


    public MenuActionHandler(Object target, int position, Object argument) {
        this.target = target;
        this.argument = argument;
        this.position = position;
    }

    /**
     * Menu actions for one result file: open, rename, save to gallery, or confirm then run
     * RemoveItemAction at this position.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // The casts require target to be a ResultsSheetFragment and argument to be a
        // MediaFileTypeData; any other types throw ClassCastException on the first click.
        ResultsSheetFragment resultsSheetFragment = (ResultsSheetFragment) this.target;
        MediaFileTypeData fileData = (MediaFileTypeData) this.argument;
        if (id == R.id.menu_open_file) {
            Context context = resultsSheetFragment.getContext();
            if (context != null) {
                FileHelper.openFile(context, fileData.file);
            }
        } else {
            // The position is captured here so that the rename and delete callbacks refer to the
            // row the menu was opened on.
            int position = this.position;
            if (id == R.id.menu_rename_file) {
                EditText editText = new EditText(resultsSheetFragment.getContext());
                editText.setHint(editText.getContext().getString(R.string.rename_hint));
                String name = fileData.file.getName();
                // The search covers the whole name. For example,
                // "clip.v1.mp4" gives "clip.v1", "README" stays whole, and ".nomedia" gives an
                // empty base name.
                int lastIndex = StringsKt.getLastIndex(name);
                int dotIndex = name.lastIndexOf(".", lastIndex);
                String baseName = name;
                if (dotIndex != -1) {
                    baseName = name.substring(0, dotIndex);
                }
                editText.setText(baseName);
                Context context2 = resultsSheetFragment.getContext();
                if (context2 != null) {
                    // Cancel has no listener, so it only closes the dialog. The rename itself runs
                    // only from the positive button, which also gets the position and the context
                    // captured here.
                    new AlertDialog.Builder(context2).setTitle(resultsSheetFragment.getString(R.string.rename_title)).setView(editText).setPositiveButton(R.string.rename_button, new RenameClickListener(editText, resultsSheetFragment, fileData, context2, position)).setNegativeButton(R.string.text_cancel, null).show();
                }
            } else if (id == R.id.menu_save_file) {
                Context context3 = resultsSheetFragment.getContext();
                if (context3 != null) {
                    // The save runs in the fragment's lifecycle scope, so it is cancelled if the
                    // fragment is destroyed before it finishes.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(resultsSheetFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SaveFileRunner().invoke(context3, fileData, cont));
                }
            } else if (id == R.id.menu_delete_file) {
                Context context4 = resultsSheetFragment.getContext();
                if (context4 != null) {
                    File file = fileData.file;
                    RemoveItemAction removeItemAction = new RemoveItemAction(resultsSheetFragment, position);
                    // Nothing is removed at this point. The row removal travels inside
                    // FileDeleteAction, for the confirm dialog to use.
                    NotchUtils.showConfirmDialog(context4, 1, new FileDeleteAction(context4, file, removeItemAction));
                }
            }
        }
        // Returns true for every item id, including ids not handled above, so the click is always
        // reported as consumed.
        return true;
    }
}
