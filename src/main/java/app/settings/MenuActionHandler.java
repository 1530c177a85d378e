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

/**
 * One class serves four callbacks, and the meaning of target and argument depends on the entry
 * point. They are a StatePosition pair for accept, a session and request list for apply, a runner
 * and transport target for execute, and a sheet fragment and file for menu clicks.
 */
public final class MenuActionHandler implements PopupMenu.OnMenuItemClickListener {
    public final int index;
    public final Object target;
    public final Object argument;


    public MenuActionHandler(Object obj, int i, Object obj2) {
        this.target = obj;
        this.argument = obj2;
        this.index = i;
    }

    /**
     * Menu actions for one result file: open, rename, load via cache, or confirm then run
     * RemoveItemAction at this position.
     */
    @Override // menu.MenuItemClickHandler
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        ResultsSheetFragment resultsSheetFragment = (ResultsSheetFragment) this.target;
        MediaFileTypeData fileData = (MediaFileTypeData) this.argument;
        if (id == 2131361867) {
            Context context = resultsSheetFragment.getContext();
            // Every branch needs a context and does nothing when the fragment is detached.
            if (context != null) {
                FileHelper.openFile(context, fileData.file);
            }
        } else {
            int i = this.index;
            if (id == 2131361864) {
                EditText editText = new EditText(resultsSheetFragment.getContext());
                editText.setHint(editText.getContext().getString(2131951786));
                String name = fileData.file.getName();
                // (6 & 2) is never 0, so the search always covers the whole name. For example,
                // "clip.v1.mp4" gives "clip.v1", "README" stays whole, and ".nomedia" gives an
                // empty base name.
                int lastIndex = (6 & 2) == 0 ? 0 : StringsKt.getLastIndex(name);
                int dotIndex = name.lastIndexOf(".", lastIndex);
                String baseName = name;
                if (dotIndex != -1) {
                    baseName = name.substring(0, dotIndex);
                }
                editText.setText(baseName);
                Context context2 = resultsSheetFragment.getContext();
                if (context2 != null) {
                    new AlertDialog.Builder(context2).setTitle(resultsSheetFragment.getString(2131952173)).setView(editText).setPositiveButton(2131952172, new RenameClickListener(editText, resultsSheetFragment, fileData, context2, i)).setNegativeButton(2131951724, null).show();
                }
            } else if (id == 2131361865) {
                Context context3 = resultsSheetFragment.getContext();
                if (context3 != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(resultsSheetFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new CacheFileLoader().invoke(context3, fileData, cont));
                }
            } else if (id == 2131361855) {
                Context context4 = resultsSheetFragment.getContext();
                if (context4 != null) {
                    File file = fileData.file;
                    RemoveItemAction removeItemAction = new RemoveItemAction(resultsSheetFragment, i);
                    NotchUtils.showConfirmDialog(context4, 1, new FileDeleteAction(context4, file, removeItemAction));
                }
            }
        }
        return true;
    }
}
