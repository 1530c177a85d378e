/*
 * Runs one of several unrelated no-argument actions chosen by kind, each casting target to the
 * type that kind expects. Kind 0 looks up the audio service, 1 finishes an activity with
 * RESULT_OK, 2 refreshes a sheet's view model, 3 and 4 tear down an overlay window, and any other
 * value builds a four-color palette. A target of the wrong type for its kind fails with
 * ClassCastException.
 */
package app.capture;

import app.overlay.OverlayHolder;
import app.window.OverlayTarget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.prilanix.touchthenotch.ui.activities.MediaPlayerActivity;
import com.prilanix.touchthenotch.ui.postpurchase.PostPurchaseConfettiView;

import com.google.android.material.color.MaterialColors;
import app.settings.ResultsSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.prilanix.touchthenotch.R;

public final class ActionLambda implements Function0 {
    public final int kind;
    public final Object target;

    public ActionLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Stays null unless the system service really is an AudioManager, so kind 0 can return
        // null.
        AudioManager audioManager = null;
        Unit result = Unit.INSTANCE;
        int kind = this.kind;
        Object localTarget = this.target;
        if (kind == 0) {
            Object service = ((MediaKeys) localTarget).service.getSystemService(Context.AUDIO_SERVICE);
            if (service instanceof AudioManager) {
                audioManager = (AudioManager) service;
            }
            return audioManager;
        } else if (kind == 1) {
            Activity activity = (MediaPlayerActivity) localTarget;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return result;
        } else if (kind == 2) {
            ((ResultsSheetFragment) localTarget).getViewModel().refresh();
            return result;
        } else if (kind == 3) {
            // Failures during removal are swallowed; because removeView comes first, an exception
            // there leaves view set and shown unchanged.
            try {
                OverlayHolder overlayHolder = (OverlayHolder) localTarget;
                if (overlayHolder.view != null) {
                    ((WindowManager) overlayHolder.windowManager.getValue()).removeView((LinearLayout) overlayHolder.view);
                    overlayHolder.view = null;
                }
                // Runs even when no view was attached, so shown ends false either way.
                overlayHolder.shown = false;
            } catch (Exception ignored) {
            }
            return result;
        } else if (kind == 4) {
            try {
                OverlayTarget overlayTarget = (OverlayTarget) localTarget;
                if (overlayTarget.view != null) {
                    ((WindowManager) overlayTarget.windowManager.getValue()).removeView((LinearLayout) overlayTarget.view);
                    overlayTarget.view = null;
                }
                overlayTarget.shown = false;
            } catch (Exception ignored) {
            }
            return result;
        } else {
            PostPurchaseConfettiView view = (PostPurchaseConfettiView) localTarget;
            // MaterialColors.getColor falls back to 0 for any attribute the theme does not define,
            // so the array always has four entries but some may be 0.
            return new int[]{MaterialColors.getColor(view.getContext(), R.attr.itemAccentColor, 0), MaterialColors.getColor(view.getContext(), R.attr.confettiSecondColor, 0), MaterialColors.getColor(view.getContext(), R.attr.confettiThirdColor, 0), MaterialColors.getColor(view.getContext(), R.attr.heroGlowColor, 0)};
        }
    }
}
