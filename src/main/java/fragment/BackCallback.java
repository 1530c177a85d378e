/*
 * Back-press handler whose effect depends on kind: kind 2 calls dismissSelection on a
 * ResultsSheetFragment target, and every other kind finishes an Activity target.
 */
package fragment;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import app.settings.ResultsSheetFragment;

/**
 * Back handling by kind: 2 clears the storage tab's selection (enabled only while its action bar
 * is expanded, so it starts disabled); any other kind (3: the post-purchase screen) is enabled from
 * the start and finishes the target activity.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackCallback(int kind, Object target) {
        // Starts disabled only for kind 2, so something must call setEnabled(true) before such a
        // callback sees any Back press.
        super(kind != 2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        // target is cast by kind, so a target of the other class throws ClassCastException on the
        // first Back press.
        if (kind == 2) {
            ((ResultsSheetFragment) target).dismissSelection();
        } else {
            ((Activity) target).finish();
        }
    }
}
