/*
 * Confirm handler for the rename dialog. It trims the text typed into the EditText and, if
 * anything remains, launches ItemFileUpdater on the fragment's lifecycle scope with the item, the
 * new name, the stored context and the row position. An empty result shows a toast instead, and no
 * coroutine is launched.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.media2.MediaFileTypeData;
import app.notch.util.NotchUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.prilanix.touchthenotch.R;

public final class RenameClickListener implements DialogInterface.OnClickListener {
    public final EditText text;
    public final Context context;
    public final ResultsSheetFragment fragment;
    public final MediaFileTypeData item;
    public final int position;

    public RenameClickListener(EditText editText, ResultsSheetFragment fragment, MediaFileTypeData item, Context context, int position) {
        this.text = editText;
        this.fragment = fragment;
        this.item = item;
        this.context = context;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String typed = this.text.getText().toString();
        // trim leading and trailing whitespace
        int length = typed.length() - 1;
        int start = 0;
        boolean trimmingEnd = false;
        // Two phases share one loop. First start moves right past leading blanks. After the first
        // non-blank character, length moves left past trailing blanks until a non-blank one stops
        // it.
        while (start <= length) {
            char charAt = typed.charAt(!trimmingEnd ? start : length);
            // A character counts as blank if either test accepts it. This trims both ordinary
            // whitespace and Unicode space separators such as the no-break space.
            boolean isSpace = Character.isWhitespace(charAt) || Character.isSpaceChar(charAt);
            if (trimmingEnd) {
                if (!isSpace) {
                    break;
                } else {
                    length--;
                }
            } else if (isSpace) {
                start++;
            } else {
                trimmingEnd = true;
            }
        }
        // For example, "  clip 1 " gives "clip 1". All-blank or empty input leaves start past length,
        // which gives an empty string.
        String newName = typed.subSequence(start, length + 1).toString();
        if (newName.length() <= 0) {
            Context context = this.fragment.getContext();
            // If the fragment has no context, the empty name is dropped silently.
            if (context != null) {
                NotchUtils.showToast(context, this.fragment.getString(R.string.rename_empty_name));
                return;
            }
            return;
        }
        ResultsSheetFragment resultsSheetFragment = this.fragment;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(resultsSheetFragment);
        // The context captured when the menu was opened is passed on, not the fragment's current
        // one.
        Context context = this.context;
        int position = this.position;
        MediaFileTypeData item = this.item;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> new ItemFileUpdater().invoke(item, newName, context, resultsSheetFragment, position, cont));
    }
}
