/*
 * Shows the onboarding welcome screen. It binds the layout's views, gives the continue and
 * language buttons WelcomeClickListener instances with codes 0 and 1, and plays an entrance
 * animation only on a fresh creation. runEntranceAnimations puts each animated view into a start
 * state (transparent and also shrunk, rotated or shifted down), then returns all of them to their
 * resting values through one AnimatorSet whose staggered start delays set the order of appearance.
 * After 1400 ms it posts DelayedStartRunnable with codes 0 and 1 to the notch and photo views.
 */
package com.prilanix.touchthenotch.ui.onboarding.welcome;

import app.ui.binding.ActivityWelcomeBinding;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.appcompat.app.AppCompatActivity;

import app.welcome.DelayedStartRunnable;
import app.welcome.WelcomeClickListener;

import androidx.viewbinding.ViewBindings;
import com.prilanix.touchthenotch.R;

public final class WelcomeActivity extends AppCompatActivity {

    /**
     * Assigned only after every required view has been found; runEntranceAnimations reads all of
     * its views through it.
     */
    public ActivityWelcomeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the root is the layout's top view, which the cast further
        // down requires to be a ConstraintLayout.
        View root = getLayoutInflater().inflate(R.layout.activity_welcome, null, false);
        // Bind the layout's views, failing on the first one that is missing
        int missingId = R.id.welcome_logo;
        ImageView logoImage = ViewBindings.findChildViewById(root, R.id.welcome_logo);
        if (logoImage != null) {
            missingId = R.id.welcome_language_button;
            MaterialButton languageButton = ViewBindings.findChildViewById(root, R.id.welcome_language_button);
            if (languageButton != null) {
                missingId = R.id.welcome_start_button;
                MaterialButton continueButton = ViewBindings.findChildViewById(root, R.id.welcome_start_button);
                if (continueButton != null) {
                    missingId = R.id.welcome_bottom_layout;
                    LinearLayout buttonsLayout = ViewBindings.findChildViewById(root, R.id.welcome_bottom_layout);
                    if (buttonsLayout != null) {
                        missingId = R.id.welcome_title_layout;
                        LinearLayout titleLayout = ViewBindings.findChildViewById(root, R.id.welcome_title_layout);
                        if (titleLayout != null) {
                            missingId = R.id.welcome_notch;
                            View notchView = ViewBindings.findChildViewById(root, R.id.welcome_notch);
                            if (notchView != null) {
                                missingId = R.id.welcome_photo;
                                View photoView = ViewBindings.findChildViewById(root, R.id.welcome_photo);
                                if (photoView != null) {
                                    missingId = R.id.welcome_title;
                                    // Title and subtitle are only checked for presence and are not
                                    // passed to the binding, but a layout missing either one still
                                    // fails here.
                                    if ((MaterialTextView) ViewBindings.findChildViewById(root, R.id.welcome_title) != null) {
                                        missingId = R.id.welcome_subtitle;
                                        if ((MaterialTextView) ViewBindings.findChildViewById(root, R.id.welcome_subtitle) != null) {
                                            // Throws ClassCastException if the layout's root is
                                            // not a ConstraintLayout.
                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                            // The rest of the activity reads these views back
                                            // through the binding's typed fields, so the argument
                                            // order here must match its constructor.
                                            binding = new ActivityWelcomeBinding(rootLayout, logoImage, languageButton,
                                                    continueButton, buttonsLayout, titleLayout, notchView, photoView);
                                            setContentView(rootLayout);

                                            // Both buttons share the listener class, and the
                                            // second argument tells the two instances apart.
                                            binding.continueButton
                                                    .setOnClickListener(new WelcomeClickListener(this, 0));

                                            binding.languageButton
                                                    .setOnClickListener(new WelcomeClickListener(this, 1));

                                            // A bundle is present only when the activity is
                                            // recreated, for example after rotation. In that case
                                            // no animation runs and no delayed runnables are
                                            // posted, and the views show their layout values.
                                            if (savedInstanceState == null) {
                                                runEntranceAnimations();
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the view whose lookup failed; for example, a layout without
        // welcome_title fails here with R.id.welcome_title, which was set just before that check.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    private void runEntranceAnimations() {
        // The same starting alpha of 0 is used for all five animated views.
        float initialValue = 0f;

        // Each start state set here equals the from value of the matching animator, so no view
        // jumps when its delayed animator begins.
        binding.notchView.setAlpha(initialValue);
        binding.notchView.setScaleX(0.6f);
        binding.notchView.setScaleY(0.6f);

        binding.photoView.setAlpha(initialValue);
        binding.photoView.setScaleX(0.5f);
        binding.photoView.setScaleY(0.5f);
        binding.photoView.setRotation(-30f);

        binding.logoImage.setAlpha(initialValue);
        binding.logoImage.setTranslationY(80f);

        binding.titleLayout.setAlpha(initialValue);
        binding.titleLayout.setTranslationY(40f);

        binding.buttonsLayout.setAlpha(initialValue);
        binding.buttonsLayout.setTranslationY(60f);

        // Logo timing: the fade runs from 200 to 800 ms and the slide from 200 to 900 ms.
        // OvershootInterpolator with tension 0.8 carries the logo slightly past 0 before it
        // settles.
        ObjectAnimator logoFade = ObjectAnimator.ofFloat(binding.logoImage, View.ALPHA, 0f, 1f);
        logoFade.setDuration(600);
        logoFade.setStartDelay(200);
        ObjectAnimator logoSlide = ObjectAnimator.ofFloat(binding.logoImage, View.TRANSLATION_Y, 80f, 0f);
        logoSlide.setDuration(700);
        logoSlide.setStartDelay(200);
        logoSlide.setInterpolator(new OvershootInterpolator(0.8f));

        // Notch timing: the fade runs from 400 to 1200 ms, and both scale animators grow it from
        // 0.6 to 1 between 400 and 1300 ms.
        ObjectAnimator notchFade = ObjectAnimator.ofFloat(binding.notchView, View.ALPHA, 0f, 1f);
        notchFade.setDuration(800);
        notchFade.setStartDelay(400);
        ObjectAnimator notchScaleX = ObjectAnimator.ofFloat(binding.notchView, View.SCALE_X, 0.6f, 1f);
        notchScaleX.setDuration(900);
        notchScaleX.setStartDelay(400);
        notchScaleX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator notchScaleY = ObjectAnimator.ofFloat(binding.notchView, View.SCALE_Y, 0.6f, 1f);
        notchScaleY.setDuration(900);
        notchScaleY.setStartDelay(400);
        notchScaleY.setInterpolator(new DecelerateInterpolator());

        // Photo timing: the fade runs from 500 to 1200 ms and the scale from 500 to 1300 ms.
        ObjectAnimator photoFade = ObjectAnimator.ofFloat(binding.photoView, View.ALPHA, 0f, 1f);
        photoFade.setDuration(700);
        photoFade.setStartDelay(500);
        ObjectAnimator photoScaleX = ObjectAnimator.ofFloat(binding.photoView, View.SCALE_X, 0.5f, 1f);
        photoScaleX.setDuration(800);
        photoScaleX.setStartDelay(500);
        photoScaleX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator photoScaleY = ObjectAnimator.ofFloat(binding.photoView, View.SCALE_Y, 0.5f, 1f);
        photoScaleY.setDuration(800);
        photoScaleY.setStartDelay(500);
        photoScaleY.setInterpolator(new DecelerateInterpolator());
        // The rotation, from -30 to 0 degrees, runs from 500 to 1400 ms, making it the last photo
        // animator to finish.
        ObjectAnimator photoRotate = ObjectAnimator.ofFloat(binding.photoView, View.ROTATION, -30f, 0f);
        photoRotate.setDuration(900);
        photoRotate.setStartDelay(500);
        photoRotate.setInterpolator(new DecelerateInterpolator());

        // The title and button rows fade over 500 ms and slide over 600 ms. Their delays of 700 and 900
        // stagger them so the second follows the first.
        ObjectAnimator titleFade = ObjectAnimator.ofFloat(binding.titleLayout, View.ALPHA, 0f, 1f);
        titleFade.setDuration(500);
        titleFade.setStartDelay(700);
        ObjectAnimator titleSlide = ObjectAnimator.ofFloat(binding.titleLayout, View.TRANSLATION_Y, 40f, 0f);
        titleSlide.setDuration(600);
        titleSlide.setStartDelay(700);
        titleSlide.setInterpolator(new DecelerateInterpolator());

        // The button fade ends at 900 + 500 = 1400 ms, 100 ms before the button slide.
        ObjectAnimator buttonsFade = ObjectAnimator.ofFloat(binding.buttonsLayout, View.ALPHA, 0f, 1f);
        buttonsFade.setDuration(500);
        buttonsFade.setStartDelay(900);
        ObjectAnimator buttonsSlide = ObjectAnimator.ofFloat(binding.buttonsLayout, View.TRANSLATION_Y, 60f, 0f);
        buttonsSlide.setDuration(600);
        buttonsSlide.setStartDelay(900);
        buttonsSlide.setInterpolator(new DecelerateInterpolator());

        AnimatorSet entranceSet = new AnimatorSet();
        // All animators start together. The order of appearance comes only from the start delays,
        // so reorder by changing delays, not this list. The last one, the button row slide, ends
        // at 900 + 600 = 1500 ms.
        entranceSet.playTogether(logoFade, logoSlide,
                notchFade, notchScaleX, notchScaleY,
                photoFade, photoScaleX, photoScaleY, photoRotate,
                titleFade, titleSlide,
                buttonsFade, buttonsSlide);
        // Starts at once, and each animator still waits out its own start delay.
        entranceSet.start();

        // Delayed follow-up actions on the notch and photo views
        binding.notchView.postDelayed(new DelayedStartRunnable(this, 0), 1400);

        // Both runnables fire at 1400 ms, when the photo rotation also ends. The notch finished at
        // 1300 ms, and the button slide is still running until 1500 ms.
        binding.photoView.postDelayed(new DelayedStartRunnable(this, 1), 1400);
    }

}
