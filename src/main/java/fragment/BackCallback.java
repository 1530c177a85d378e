package fragment;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import app.settings.ResultsSheetFragment;

/**
 * Back handling by kind: 2 clears the storage tab's selection (enabled only while its action bar
 * is expanded); any other kind finishes the target activity.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackCallback(int kind, Object target) {
        super(false);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 2) {
            ((ResultsSheetFragment) target).dismissSelection();
        } else {
            ((Activity) target).finish();
        }
    }
}
