/*
 * Shows the screen after a purchase: onCreate reads a PostPurchaseConfig from the launching intent
 * and closes at once if it is absent. It then fills the title, description and stamp, and inflates
 * one row per feature line. Next it either posts the first intro step to the main-thread handler
 * or jumps straight to the end state. The step runner and the lifecycle methods share the handler,
 * the animators list and the two sequence flags. onPause cancels everything queued or running,
 * onResume restarts the stamp dot and settles an interrupted sequence, and onSaveInstanceState
 * keeps sequenceCompleted so a recreated screen skips the intro.
 */
package com.prilanix.touchthenotch.ui.postpurchase;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fragment.BackCallback;

import com.prilanix.touchthenotch.R;


import java.io.Serializable;
import java.util.ArrayList;

import app.postpurchase.anim.PostPurchaseConfig;
import app.postpurchase.anim.PostPurchaseStepRunner;
import app.postpurchase.anim.RadialGlowShaderFactory;
import app.postpurchase.anim.RowViews;

import kotlin.text.StringsKt;

import com.google.android.material.color.MaterialColors;

import androidx.core.graphics.ColorUtils;

public final class PostPurchaseActivity extends AppCompatActivity {
    /**
     * Non-null from the end of onCreate onward; showFinalState reads ctaLabel from it.
     */
    public PostPurchaseConfig config;
    /**
     * Checked in onResume; if set while the intro has not completed, resume settles the screen in
     * its end state rather than restarting steps that onPause removed.
     */
    public boolean sequencePending;
    /**
     * Set only by showFinalState and restored from saved state in onCreate; once true, a recreated
     * activity skips the intro.
     */
    public boolean sequenceCompleted;

    public View root;
    public View stamp;
    public View stampDot;
    public TextView stampLabel;
    public View heroBadge;
    public TextView title;
    public TextView description;
    public LinearLayout channels;
    public View continueContainer;
    public View continueFill;
    public TextView continueLabelUnlocking;
    public TextView continueLabelPct;
    public TextView continueLabelFull;
    public PostPurchaseConfettiView confettiView;
    /**
     * One entry per feature line, in display order; showFinalState resets each of them.
     */
    public final ArrayList<RowViews> rows = new ArrayList<>();
    /**
     * Main-looper handler that runs the intro steps; onPause removes all its pending callbacks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Animators that onPause must cancel; it empties the list there, so anything restarted must be
     * added again, as onResume does for the dot.
     */
    public final ArrayList<Animator> animators = new ArrayList<>();
    /** The pulsing dot, started again on resume after onPause cancelled it. */
    public ObjectAnimator dotAnimator;

    /**
     * Finishes immediately when no config arrives, since every view below is filled from it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_purchase);

        PostPurchaseConfig parsedConfig;
        Intent intent = getIntent();
        // On TIRAMISU and later the extra is read through the typed getter. Earlier versions use the
        // untyped getter, and the instanceof check turns a wrong type into null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parsedConfig = intent != null ? intent.getSerializableExtra("postpurchase_config", PostPurchaseConfig.class) : null;
        } else {
            Serializable extra = intent != null ? intent.getSerializableExtra("postpurchase_config") : null;
            parsedConfig = extra instanceof PostPurchaseConfig ? (PostPurchaseConfig) extra : null;
        }
        if (parsedConfig == null) {
            finish();
            return;
        }
        config = parsedConfig;

        root = findViewById(R.id.pp_root);
        stamp = findViewById(R.id.pp_stamp);
        stampDot = findViewById(R.id.pp_stamp_dot);
        stampLabel = findViewById(R.id.pp_stamp_label);
        heroBadge = findViewById(R.id.pp_hero_badge);
        title = findViewById(R.id.pp_title);
        description = findViewById(R.id.pp_description);
        channels = findViewById(R.id.pp_channels);
        continueContainer = findViewById(R.id.pp_continue_container);
        continueFill = findViewById(R.id.pp_continue_fill);
        continueLabelUnlocking = findViewById(R.id.pp_continue_label_unlocking);
        continueLabelPct = findViewById(R.id.pp_continue_label_pct);
        continueLabelFull = findViewById(R.id.pp_continue_label_full);
        confettiView = findViewById(R.id.pp_confetti_view);
        // Theme attributes that cannot be resolved fall back to 0 for both colors.
        int backgroundColor = MaterialColors.getColor(this, R.attr.postPurchaseBackgroundColor, 0);
        int glowColor = MaterialColors.getColor(this, R.attr.heroGlowColor, 0);
        // The glow keeps its RGB but gets alpha 140 of 255, about 55% opacity, before the radial
        // shader is built from it.
        int glowAlpha = ColorUtils.setAlphaComponent(glowColor, 140);
        PaintDrawable glowDrawable = new PaintDrawable();
        glowDrawable.setShape(new RectShape());
        glowDrawable.setShaderFactory(new RadialGlowShaderFactory(glowAlpha));
        // Solid background at the bottom, radial glow layered on top of it.
        root.setBackground(new LayerDrawable(new Drawable[]{
                new ColorDrawable(backgroundColor),
                glowDrawable
        }));

        // Tint the highlighted part of the title with the accent color, if it occurs in the title
        String highlight = config.titleHighlight;
        if (highlight == null || highlight.length() == 0) {
            title.setText(config.title);
        } else {
            // First match only, and case-sensitive because ignoreCase is false; e.g. title "Unlock
            // Pro now" with highlight "Pro" gives start 7 and end 10, tinting exactly those three
            // characters.
            int startIndex = StringsKt.indexOf(config.title, highlight, 0, false);
            if (startIndex < 0) {
                title.setText(config.title);
            } else {
                int accent = MaterialColors.getColor(this, R.attr.itemAccentColor, 0);
                int endIndex = startIndex + highlight.length();
                SpannableString spannableString = new SpannableString(config.title);
                spannableString.setSpan(new ForegroundColorSpan(accent), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setText(spannableString);
            }
        }

        description.setText(config.description);
        stampLabel.setText(config.stampLabel);
        continueLabelUnlocking.setText(config.unlockingLabel);
        // The percentage starts at zero; showFinalState later hides this label and the unlocking
        // label.
        continueLabelPct.setText("00%");

        final LayoutInflater inflater = LayoutInflater.from(this);
        rows.clear();
        int index = 0;
        for (String featureLine : config.featureLines) {
            // Inflated with channels as parent so its layout params apply, but not attached; it is
            // added explicitly below.
            View row = inflater.inflate(R.layout.item_post_purchase_channel, channels, false);
            TextView refLabel = row.findViewById(R.id.pp_channel_ref);
            TextView label = row.findViewById(R.id.pp_channel_label);
            ImageView ledOn = row.findViewById(R.id.pp_channel_led_on);
            View divider = row.findViewById(R.id.pp_channel_divider);
            // Rows are numbered from one with two digits: index 0 gives "01", index 9 gives "10".
            refLabel.setText(String.format("%02d", index + 1));
            label.setText(featureLine);
            if (index == 0) {
                divider.setVisibility(View.GONE);
            }
            channels.addView(row);
            rows.add(new RowViews(row, label, ledOn));
            index++;
        }

        // Tapping continue closes the screen at any point, even in the middle of the intro.
        continueContainer.setOnClickListener(v -> finish());
        getOnBackPressedDispatcher().addCallback(this, new BackCallback(3, this));

        // The dot fades to a quarter alpha and back every 1.4 s, forever; it also goes into
        // animators so onPause cancels it.
        dotAnimator = ObjectAnimator.ofFloat(stampDot, "alpha", 1f, 0.25f, 1f);
        dotAnimator.setDuration(1400L);
        dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dotAnimator.start();
        animators.add(dotAnimator);

        // A fresh launch has no saved state, so it always starts with false here.
        sequenceCompleted = savedInstanceState != null && savedInstanceState.getBoolean("postpurchase_sequence_completed", false);
        if (!sequenceCompleted) {
            // A setting that is absent reads as 1, which counts as animations enabled.
            float transitionScale = Settings.Global.getFloat(getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE, 1f);
            float animatorScale = Settings.Global.getFloat(getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
            // Only play the intro sequence when system animations are enabled
            if (transitionScale != 0f && animatorScale != 0f) {
                // The intro continues from this posted runner; returning here keeps the end state
                // from being forced on top of it.
                handler.post(new PostPurchaseStepRunner(this, 1));
                return;
            }
        }
        // Reached after a restore with a completed sequence, or when either animation scale is
        // zero.
        showFinalState();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Drops every pending intro step, so none run while the screen is paused.
        handler.removeCallbacksAndMessages(null);
        // This also cancels the dot animator; the list is cleared so onResume re-registers what it
        // restarts.
        for (Animator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A cancelled animator reports not started, so this restarts the dot after each pause; on
        // the first resume the dot is still running and is not added twice.
        if (dotAnimator != null && !dotAnimator.isStarted()) {
            dotAnimator.start();
            animators.add(dotAnimator);
        }
        // A sequence interrupted by onPause jumps straight to its end state
        if (sequencePending && !sequenceCompleted) {
            showFinalState();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the completion flag is kept, not pending steps, so a screen recreated in the middle
        // of its intro replays the intro from the start.
        outState.putBoolean("postpurchase_sequence_completed", sequenceCompleted);
    }

    /**
     * Puts every animated view at its resting values (visible, opaque, untranslated, unscaled),
     * shows the full continue label with ctaLabel and marks the sequence complete. Each value is
     * fixed, so calling it after a partial intro or more than once gives the same result.
     */
    public final void showFinalState() {
        stamp.setVisibility(View.VISIBLE);
        stamp.setAlpha(1f);
        stamp.setTranslationY(0f);
        heroBadge.setVisibility(View.VISIBLE);
        heroBadge.setAlpha(1f);
        heroBadge.setScaleX(1f);
        heroBadge.setScaleY(1f);
        title.setVisibility(View.VISIBLE);
        title.setAlpha(1f);
        title.setTranslationY(0f);
        description.setVisibility(View.VISIBLE);
        description.setAlpha(1f);
        channels.setVisibility(View.VISIBLE);
        channels.setAlpha(1f);
        for (RowViews row : rows) {
            row.container.setVisibility(View.VISIBLE);
            row.container.setAlpha(1f);
            row.container.setTranslationX(0f);
            row.label.setAlpha(1f);
            row.ledOn.setScaleX(1f);
            row.ledOn.setScaleY(1f);
        }
        // Scale 1 leaves the fill at its full laid-out width.
        continueFill.setScaleX(1f);
        // The progress labels are both faded out and made invisible, leaving only the full label.
        continueLabelUnlocking.setAlpha(0f);
        continueLabelPct.setAlpha(0f);
        continueLabelUnlocking.setVisibility(View.INVISIBLE);
        continueLabelPct.setVisibility(View.INVISIBLE);
        continueLabelFull.setText(config.ctaLabel);
        continueLabelFull.setVisibility(View.VISIBLE);
        continueLabelFull.setAlpha(1f);
        sequenceCompleted = true;
    }
}
