/*
 * Shows a subscription upgrade screen with three plan cards, runs Google Play Billing purchases,
 * and reports how each purchase ended to the user and the view model. onCreate builds the view
 * binding, connects a BillingClient whose listener is this activity, wires click listeners, starts
 * a lifecycle collector and then selects the yearly plan. Purchase results arrive in
 * onPurchasesUpdated, either from Play or through the one-argument overload, which wraps a list
 * with an OK result. Valid signed purchases are acknowledged or marked purchased, and failures
 * clear the UI event and emit a ShowError. binding and billingClient are set only in onCreate, so
 * every other method depends on it having run first.
 */
package com.prilanix.touchthenotch.ui.upgrade;

import androidx.lifecycle.ViewModelLazy;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Reflection;

import kotlin.text.MatchResult;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlinx.coroutines.BuildersKt;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.QueryPurchasesParams;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.binding.DetailsBinding;

import com.android.billingclient.api.Purchase;
import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.ui.activities.MainActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.upgrade.BillingSetupListener;
import app.upgrade.InAppQueryListener;
import app.upgrade.InsetsPaddingListener;
import app.upgrade.PlanInfo;
import app.upgrade.ShowError;
import app.upgrade.UiEvent;
import app.upgrade.UpgradeBillingCallbacks;
import app.upgrade.UpgradeClickListener;
import app.upgrade.UpgradeLifecycleCollector;
import app.upgrade.UpgradeViewModel;
import app.upgrade.ViewModelLazyProducer;

import app.notch.util.AppPrefs;
import app.notch.util.SignatureVerifier;
import com.google.android.material.color.MaterialColors;
import androidx.viewbinding.ViewBindings;

import kotlin.text.Regex;

/**
 * Implements PurchasesUpdatedListener so the BillingClient built in onCreate delivers purchase
 * results straight to onPurchasesUpdated(BillingResult, List).
 */
public final class UpgradeActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Resolved on the first getViewModel call, not at construction; the producers passed in the
     * constructor decide where it is stored and how it is created.
     */
    public final ViewModelLazy<UpgradeViewModel> viewModel;
    /**
     * Built and connected in onCreate and ended in onDestroy; reading it through the null checks
     * before onCreate has set it throws UninitializedPropertyAccessException.
     */
    public BillingClient billingClient;
    /**
     * Taken from the extra_from_onboarding intent extra and false when absent; it decides which of
     * the back and secondary buttons is shown and which way finishOnboarding leaves.
     */
    public boolean fromOnboarding;
    /**
     * Holds every view looked up in onCreate; methods that touch views throw if they are called
     * before it is set.
     */
    public DetailsBinding binding;

    /**
     * Registered at construction because registerForActivityResult must be called before the
     * activity reaches STARTED; results go to an UpgradeBillingCallbacks bound to this activity.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    public UpgradeActivity() {
        ViewModelLazyProducer factoryProducer = new ViewModelLazyProducer(this, 0);
        // ViewModelLazy takes store, factory and extras producers in that order, so index 1
        // supplies the store, index 0 the factory and index 2 the creation extras.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UpgradeViewModel.class), new ViewModelLazyProducer(this, 1), factoryProducer, new ViewModelLazyProducer(this, 2));
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UpgradeBillingCallbacks(this));
    }

    // Billing response codes: 0 = OK, 1 = user canceled, 7 = item already owned.
    @Override
    public final void onPurchasesUpdated(BillingResult result, List list) {
        // Arrow cases do not fall through, so each response code runs only its own block, and any
        // code other than 0, 1 or 7 takes the failure path.
        switch (result.getResponseCode()) {
            case 0 -> {
                // A null list with an OK code does nothing, not even clearing the UI event.
                if (list != null) {
                    for (Purchase purchase : (List<Purchase>) list) {
                        // Pending purchases are skipped without any UI change, so the screen keeps
                        // its current state for them.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                            continue;
                        }
                        UpgradeViewModel vm = this.getViewModel();

                        String signedData = purchase.getOriginalJson();

                        String signature = purchase.getSignature();

                        boolean isSignatureValid;
                        // An IOException during verification is treated the same as a bad
                        // signature and ends in the error path below.
                        try {
                            isSignatureValid = SignatureVerifier.verifySignature(signedData, signature);
                        }
                        catch (IOException ignored) {
                            isSignatureValid = false;
                        }

                        if (isSignatureValid) {
                            // Unacknowledged purchases are acknowledged before being granted.
                            if (!purchase.isAcknowledged()) {
                                String token = purchase.getPurchaseToken();
                                // Fails with an exception rather than building acknowledge params
                                // that have no token.
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }

                                AcknowledgePurchaseParams.Builder acknowledgeParams = AcknowledgePurchaseParams.newBuilder();
                                acknowledgeParams.setPurchaseToken(token);

                                BillingClient client = this.billingClient;
                                if (client == null) {
                                    // throwUninitializedPropertyAccessException always throws, so
                                    // the throw null after it never runs and only marks the branch
                                    // as ending; the same pattern guards binding, billingClient
                                    // and mPref throughout.
                                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                    throw null;
                                }
                                UpgradeBillingCallbacks acknowledgeCallback = new UpgradeBillingCallbacks(this);
                                // The loop moves on without calling setPurchased for this
                                // purchase; the acknowledge result goes to the callback bound to
                                // this activity.
                                client.acknowledgePurchase(acknowledgeParams.build(), acknowledgeCallback);
                                continue;
                            }

                            // Reached only for a verified purchase that is already acknowledged.
                            vm.setPurchased(true);
                            continue;
                        }
                        // An unverified purchase clears the UI event before emitting the error
                        // message, the same order the default case uses.
                        UpgradeViewModel errorVm = this.getViewModel();
                        String message = this.getString(R.string.error_failed_to_complete_upgrade);

                        errorVm.uiEvent.setValue(UiEvent.CLEAR);

                        ShowError errorEvent = new ShowError(message);

                        errorVm.errorEvents.tryEmit(errorEvent);
                    }
                }
            }

            // A cancel only clears the UI event; no error is emitted.
            case 1 -> {
                this.getViewModel().uiEvent.setValue(UiEvent.CLEAR);
            }

            case 7 -> {
                this.getViewModel().uiEvent.setValue(UiEvent.CLEAR);
                // Passing true makes the query a restore, so queryPurchases does not touch the
                // primary button's enabled state.
                this.queryPurchases(true);
            }

            // Every other code, for example 2 or 6, reports the generic upgrade failure message.
            default -> {
                final UpgradeViewModel errorVm = this.getViewModel();
                String message = this.getString(R.string.error_failed_to_complete_upgrade);

                errorVm.uiEvent.setValue(UiEvent.CLEAR);
                final ShowError errorEvent = new ShowError(message);

                errorVm.errorEvents.tryEmit(errorEvent);
            }
        }
    }

    /**
     * Creates the view model on the first call and returns the same cached instance on every later
     * call.
     */
    public final UpgradeViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    public final void queryPurchases(boolean isRestore) {
        // Only a user-started query disables the primary button, so it cannot be tapped again from
        // this screen while the flag is false.
        if (!isRestore) {
            final DetailsBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            currentBinding.primaryButton.setEnabled(false);
        }

        final BillingClient client = this.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }

        QueryPurchasesParams.Builder queryParams = QueryPurchasesParams.newBuilder();
        // "subs" is the subscription product type, so only subscription purchases are returned
        // here, not one-time products.
        queryParams.setProductType("subs");

        // The result is handled asynchronously by InAppQueryListener, which is given the same
        // isRestore flag.
        client.queryPurchasesAsync(queryParams.build(), new InAppQueryListener(this, isRestore));
    }

    /**
     * Stores the chosen plan id in the view model, restyles the three cards and then refreshes the
     * button text; an id that matches none of the three product ids leaves every card unselected.
     */
    public final void selectPlan(String planId) {
        this.getViewModel().selectedPlan.setValue(planId);
        // Each colour falls back to 0, fully transparent, when the theme does not define the
        // attribute.
        int strokeSelected = MaterialColors.getColor(this, R.attr.colorMD3Outline, 0);
        int strokeUnselected = MaterialColors.getColor(this, R.attr.colorMD3OutlineVariant, 0);
        int bgSelected = MaterialColors.getColor(this, R.attr.colorMD3PrimaryContainer, 0);
        int bgUnselected = MaterialColors.getColor(this, R.attr.colorMD3SurfaceVariant, 0);
        final DetailsBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Card mapping: yearlyCard is yearly, monthlyCard is monthly and oneTimeCard is one-time. Each card gets
        // the selected or unselected stroke colour, stroke width and background as a set.
        for (Pair cardState : (List<Pair>) CollectionsKt.listOf(new Pair[] {
                new Pair<>(currentBinding.yearlyCard, planId.equals("product_yearly")),
                new Pair<>(currentBinding.monthlyCard, planId.equals("product_monthly")),
                new Pair<>(currentBinding.oneTimeCard, planId.equals("product_one_time"))})) {

            MaterialCardView card = (MaterialCardView) cardState.getFirst();
            boolean selected = (Boolean) cardState.getSecond();
            card.setStrokeColor(selected ? strokeSelected : strokeUnselected);
            card.setStrokeWidth(this.getResources().getDimensionPixelSize(selected ? R.dimen.selected_stroke_width : R.dimen.unselected_stroke_width));
            card.setCardBackgroundColor(selected ? bgSelected : bgUnselected);
        }

        this.updatePriceText();
    }

    /**
     * Looks up the selected plan in the plans map; while no PlanInfo is present for it, the button
     * text is left as it was.
     */
    public final void updatePriceText() {
        final PlanInfo planInfo = this.getViewModel().plans.get(this.getViewModel().selectedPlanState.getValue());
        if (planInfo != null) {
            final DetailsBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            String trialPeriod = planInfo.trialPeriod;
            // A non-empty trialPeriod picks upgrade_button_no_trial with no price argument;
            // otherwise product_one_time gets upgrade_button_purchase and any other product gets
            // upgrade_button_free_trial, both formatted with formattedPrice. Example: a monthly
            // plan whose trialPeriod is null gets the free_trial string with its price.
            String buttonText = (trialPeriod != null && trialPeriod.length() != 0) ? this.getString(R.string.upgrade_button_no_trial) : (planInfo.productId.equals("product_one_time") ? this.getString(R.string.upgrade_button_purchase, planInfo.formattedPrice) : this.getString(R.string.upgrade_button_free_trial, planInfo.formattedPrice));
            currentBinding.tertiaryButton.setText(buttonText);
        }
    }

    // Turns an ISO-8601 period such as "P1W" into a label such as "1-week".
    public static String toPeriodLabel(String period) {
        // null or empty input returns an empty string, and a string in which the pattern finds no
        // match is returned unchanged.
        if (period != null && period.length() != 0) {
            // Matches one unit only and may start anywhere in the input; for P1Y2M the first match
            // is P1Y, so the label is 1-year and the month part is dropped.
            Pattern pattern = Pattern.compile("P(?:(\\d+)D|(\\d+)W|(\\d+)M|(\\d+)Y)");
            Matcher matcher = pattern.matcher(period);
            // The Java Matcher only checks that a match exists; the Kotlin Regex then finds the
            // same first match and exposes groupValues, where groups that took no part are empty
            // strings.
            MatchResult matchResult = matcher.find(0) ? new Regex(pattern.pattern()).find(period, 0) : null;
            if (matchResult == null) {
                return period;
            }

            String label;
            // The alternation lets exactly one group take part, and \d+ makes it non-empty; for
            // P14D group 1 is 14, so the label is 14-day.
            if (matchResult.getGroupValues().get(1).length() > 0) {
                label = new StringBuilder().append(matchResult.getGroupValues().get(1)).append("-day").toString();
            }
            else if (matchResult.getGroupValues().get(2).length() > 0) {
                label = new StringBuilder().append(matchResult.getGroupValues().get(2)).append("-week").toString();
            }
            else if (matchResult.getGroupValues().get(3).length() > 0) {
                label = new StringBuilder().append(matchResult.getGroupValues().get(3)).append("-month").toString();
            }
            else if (matchResult.getGroupValues().get(4).length() > 0) {
                label = new StringBuilder().append(matchResult.getGroupValues().get(4)).append("-year").toString();
            }
            else {
                label = period;
            }

            return label;
        }
        else {
            return "";
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; the root becomes the content view only after
        // every child is found.
        View root = this.getLayoutInflater().inflate(R.layout.activity_upgrade, null, false);

        // Every required view is looked up; a missing one aborts with its resource name.
        int viewId = R.id.upgrade_back_button;
        // viewId is updated before each lookup, so after any break it still holds the id that
        // failed.
        lookup:
        {
            ImageButton backButton = ViewBindings.findChildViewById(root, viewId);
            if (backButton == null) {
                break lookup;
            }
            viewId = R.id.upgrade_primary_button;
            MaterialButton primaryButton = ViewBindings.findChildViewById(root, viewId);
            if (primaryButton == null) {
                break lookup;
            }
            viewId = R.id.upgrade_secondary_button;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(root, viewId);
            if (secondaryButton == null) {
                break lookup;
            }
            viewId = R.id.upgrade_tertiary_button;
            MaterialButton tertiaryButton = ViewBindings.findChildViewById(root, viewId);
            if (tertiaryButton == null) {
                break lookup;
            }
            viewId = R.id.upgrade_card_one_time;
            MaterialCardView oneTimeCardView = ViewBindings.findChildViewById(root, viewId);
            if (oneTimeCardView == null) {
                break lookup;
            }
            viewId = R.id.upgrade_card_monthly;
            MaterialCardView monthlyCardView = ViewBindings.findChildViewById(root, viewId);
            if (monthlyCardView == null) {
                break lookup;
            }
            viewId = R.id.upgrade_card_yearly;
            MaterialCardView yearlyCardView = ViewBindings.findChildViewById(root, viewId);
            if (yearlyCardView == null) {
                break lookup;
            }
            viewId = R.id.upgrade_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(root, viewId);
            if (contentLayout == null) {
                break lookup;
            }
            viewId = R.id.upgrade_shimmer;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(root, viewId);
            if (shimmerLayout == null) {
                break lookup;
            }
            viewId = R.id.upgrade_plans;
            LinearLayout plansLayout = ViewBindings.findChildViewById(root, viewId);
            if (plansLayout == null) {
                break lookup;
            }
            viewId = R.id.upgrade_one_time_title;
            TextView oneTimeTitle = ViewBindings.findChildViewById(root, viewId);
            if (oneTimeTitle == null) {
                break lookup;
            }
            viewId = R.id.upgrade_one_time_price;
            TextView oneTimePrice = ViewBindings.findChildViewById(root, viewId);
            if (oneTimePrice == null) {
                break lookup;
            }
            viewId = R.id.upgrade_one_time_note;
            TextView oneTimeNote = ViewBindings.findChildViewById(root, viewId);
            if (oneTimeNote == null) {
                break lookup;
            }
            viewId = R.id.upgrade_monthly_title;
            TextView monthlyTitle = ViewBindings.findChildViewById(root, viewId);
            if (monthlyTitle == null) {
                break lookup;
            }
            viewId = R.id.upgrade_monthly_price;
            TextView monthlyPrice = ViewBindings.findChildViewById(root, viewId);
            if (monthlyPrice == null) {
                break lookup;
            }
            viewId = R.id.upgrade_monthly_note;
            TextView monthlyNote = ViewBindings.findChildViewById(root, viewId);
            if (monthlyNote == null) {
                break lookup;
            }
            viewId = R.id.upgrade_yearly_title;
            TextView yearlyTitle = ViewBindings.findChildViewById(root, viewId);
            if (yearlyTitle == null) {
                break lookup;
            }
            viewId = R.id.upgrade_yearly_price;
            TextView yearlyPrice = ViewBindings.findChildViewById(root, viewId);
            if (yearlyPrice == null) {
                break lookup;
            }
            viewId = R.id.upgrade_yearly_note;
            TextView yearlyNote = ViewBindings.findChildViewById(root, viewId);
            if (yearlyNote == null) {
                break lookup;
            }

            // The layout root is cast to ScrollView, so a root of another type throws
            // ClassCastException here.
            ScrollView scrollView = (ScrollView) root;
            this.binding = new DetailsBinding(scrollView, backButton, primaryButton, secondaryButton,
                    tertiaryButton, oneTimeCardView, monthlyCardView, yearlyCardView, contentLayout, shimmerLayout, plansLayout,
                    oneTimeTitle, oneTimePrice, oneTimeNote, monthlyTitle, monthlyPrice, monthlyNote, yearlyTitle,
                    yearlyPrice, yearlyNote);
            this.setContentView(scrollView);
            // A missing extra gives false, the same as opening through getUpgradeIntent.
            this.fromOnboarding = this.getIntent().getBooleanExtra("extra_from_onboarding", false);
            DetailsBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            final LinearLayout insetsLayout = currentBinding.contentLayout;
            final InsetsPaddingListener insetsListener = new InsetsPaddingListener();

            ViewCompat.setOnApplyWindowInsetsListener(insetsLayout, insetsListener);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            int visibility;
            // The two visibility blocks are opposites, so exactly one of the secondary and back
            // buttons is shown: secondary during onboarding and back otherwise.
            if (this.fromOnboarding) {
                visibility = View.VISIBLE;
            }
            else {
                visibility = View.GONE;
            }

            currentBinding.secondaryButton.setVisibility(visibility);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            if (!this.fromOnboarding) {
                visibility = View.VISIBLE;
            }
            else {
                visibility = View.GONE;
            }

            currentBinding.backButton.setVisibility(visibility);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // The tertiary button starts disabled; nothing in this method enables it.
            currentBinding.tertiaryButton.setEnabled(false);

            final BillingClient.Builder builder = BillingClient.newBuilder(this);
            // Setting this activity as the listener routes every purchase update to
            // onPurchasesUpdated(BillingResult, List).
            builder.setListener(this);
            // Pending purchases for one-time products are enabled before build; such purchases
            // reach the listener in the PENDING state and are skipped there.
            builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());

            this.billingClient = builder.build();
            // The connection is asynchronous, and the setup result arrives later at
            // BillingSetupListener.
            this.billingClient.startConnection(new BillingSetupListener(this));

            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Each view gets an UpgradeClickListener with its own index, 0 through 6, in the order
            // back, secondary, yearly, monthly, one-time, tertiary and primary.
            UpgradeClickListener backButtonListener = new UpgradeClickListener(this, 0);
            currentBinding.backButton.setOnClickListener(backButtonListener);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            UpgradeClickListener secondaryButtonListener = new UpgradeClickListener(this, 1);
            currentBinding.secondaryButton.setOnClickListener(secondaryButtonListener);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            UpgradeClickListener yearlyCardListener = new UpgradeClickListener(this, 2);
            currentBinding.yearlyCard.setOnClickListener(yearlyCardListener);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            UpgradeClickListener monthlyCardListener = new UpgradeClickListener(this, 3);
            final MaterialCardView monthlyCard = currentBinding.monthlyCard;

            monthlyCard.setOnClickListener(monthlyCardListener);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            UpgradeClickListener oneTimeCardListener = new UpgradeClickListener(this, 4);
            currentBinding.oneTimeCard.setOnClickListener(oneTimeCardListener);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            UpgradeClickListener tertiaryButtonListener = new UpgradeClickListener(this, 5);
            currentBinding.tertiaryButton.setOnClickListener(tertiaryButtonListener);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            UpgradeClickListener primaryButtonListener = new UpgradeClickListener(this, 6);
            currentBinding.primaryButton.setOnClickListener(primaryButtonListener);

            // The collector runs in the lifecycle scope, which is cancelled when the activity is
            // destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpgradeLifecycleCollector(this));
            // Yearly is the default selection; selectPlan needs binding, so this call must stay
            // after the binding is built.
            this.selectPlan("product_yearly");
            return;
        }
        // Reached only through a break; getResourceName gives the full resource name of the id
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final BillingClient client = this.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }

        // Ends the billing connection started in onCreate.
        client.endConnection();
    }

    /**
     * Has two exits: from onboarding it records completion and restarts at MainActivity; otherwise
     * it returns result code 1 to the caller.
     */
    public final void finishOnboarding() {
        if (this.fromOnboarding) {
            // AppPrefs.mPref must be set before this runs, or this throws.
            SharedPreferences prefs = AppPrefs.mPref;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("0nb04rd1ng_c0mpl3t3d", true);
            // apply writes to disk asynchronously, but the flag is already visible in memory to
            // later reads of the same preferences.
            editor.apply();

            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and removes this and
            // the earlier activities, so Back cannot return to the onboarding screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            this.startActivity(intent);
            this.finish();
        }
        else {
            // 1 equals Activity.RESULT_FIRST_USER, a caller-defined code distinct from RESULT_OK
            // (-1) and RESULT_CANCELED (0).
            this.setResult(1);
            this.finish();
        }
    }

    /** Purchases found by a restore query go through the same checks as a completed purchase. */
    public final void onPurchasesUpdated(List<Purchase> purchases) {
        // Wrapping the list with response code 0 sends it down the OK branch, where a null list
        // does nothing.
        this.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), purchases);
    }

    /**
     * Carries no extra_from_onboarding, so the activity opens in non-onboarding mode with the back
     * button shown.
     */
    public static Intent getUpgradeIntent(Context context) {
        return new Intent(context, UpgradeActivity.class);
    }
}
