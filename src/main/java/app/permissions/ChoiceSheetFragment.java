/*
 * Lets the user pick a CaptureMode from radio buttons built at runtime, remembering the choice per
 * active id and showing a text formatted for the picked mode. The constructor sets up a
 * MenuViewModel scoped to the hosting activity through ChoiceViewModelSupplier and registers an
 * activity result launcher. onViewCreated reads the stored choice from AppPrefs under a key made
 * of a fixed prefix plus the model's activeId. It then adds one RadioButton per mode, checks the
 * one whose id equals that choice and fills the subtitle. After that, RadioCheckedListener updates
 * savedChoice and the subtitle on each change, and triggerAutomatedTask hands savedChoice to the
 * view model as a string.
 */
package app.permissions;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import app.actions.MenuViewModel;
import app.callbacks.CallbackAdapter;
import app.capture.CaptureMode;
import app.databinding.SheetBinding;
import app.gesture.ActionType;
import app.listeners.ItemClickListener;
import app.media.MediaSupport;
import app.menu.ui.ItemType;
import app.results.ResultContract;
import app.util.AppPrefs;
import app.notch.util.ViewFinder;

import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ChoiceSheetFragment extends BaseSheetFragment {
    public SheetBinding binding;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * fragment is created.
     */
    public final ActivityResultLauncher resultLauncher;
    /**
     * Resolved on the first getModel call; all three producers call requireActivity, so that first
     * call throws if the fragment is not attached.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * 0 by default, replaced by the stored value in onViewCreated and by the checked button's
     * child index in RadioCheckedListener; it is compared with CaptureMode.id.
     */
    public int savedChoice;

    public ChoiceSheetFragment() {
        super();
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(MenuViewModel.class);
        Function0 storeProducer = new ChoiceViewModelSupplier(this, 0);
        Function0 extrasProducer = new ChoiceViewModelSupplier(this, 1);
        Function0 factoryProducer = new ChoiceViewModelSupplier(this, 2);
        // ViewModelLazy takes the factory before the extras, so the kind 2 supplier goes third and
        // the kind 1 supplier last.
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.resultLauncher = this.registerForActivityResult(new ResultContract(2), new CallbackAdapter(19, this));
    }

    /**
     * ViewModelLazy caches the instance, so every call after the first returns the same
     * activity-scoped MenuViewModel.
     */
    public final MenuViewModel getModel() {
        return (MenuViewModel) this.viewModelLazy.getValue();
    }

    /**
     * The bundle key is the same string used as the prefs key prefix in onViewCreated, without the
     * activeId suffix; the value is decimal text, so savedChoice 2 is passed as "2".
     */
    public final void triggerAutomatedTask() {
        MenuViewModel viewModel = this.getModel();
        ItemType type = ItemType.TYPE_TRIGGER_AUTOMATED_TASK;
        Bundle arguments = new Bundle();
        arguments.putString("a11122233uot11", String.valueOf(this.savedChoice));
        viewModel.storeAction(type, arguments);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        View root = inflater.inflate(2131558443, container, false);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId follows the lookup in progress, so the exception at the end names the first
        // view that was not found.
        int missingId = 2131361965;
        AppCompatButton button = (AppCompatButton) ViewFinder.findChildViewById(view, 2131361965);
        if (button != null) {
            missingId = 2131362388;
            RadioGroup radioGroup = (RadioGroup) ViewFinder.findChildViewById(view, 2131362388);
            if (radioGroup != null) {
                missingId = 2131362575;
                TextView subtitleTextView = (TextView) ViewFinder.findChildViewById(view, 2131362575);
                if (subtitleTextView != null) {
                    missingId = 2131362598;
                    // The fourth view is only required to exist; it is not kept in the binding.
                    if ((TextView) ViewFinder.findChildViewById(view, 2131362598) != null) {
                        // From here on primaryView is the RadioGroup and secondaryView the
                        // subtitle TextView.
                        this.binding = new SheetBinding((ConstraintLayout) view, button, radioGroup, subtitleTextView, 4);
                        // Button clicks go to an ItemClickListener that receives this fragment.
                        button.setOnClickListener(new ItemClickListener(6, this));
                        SheetBinding currentBinding = this.binding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        // The listener is installed before the buttons are added, so each check()
                        // below also runs it, overwriting savedChoice with the checked button's
                        // child index and setting the subtitle.
                        RadioCheckedListener checkedListener = new RadioCheckedListener(view, this);
                        ((RadioGroup) currentBinding.primaryView).setOnCheckedChangeListener(checkedListener);
                        // activeId is unboxed into an int here, so it must not be null when the
                        // view is created.
                        int modelId = this.getModel().activeId;
                        SharedPreferences prefs = AppPrefs.prefs;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPref");
                            throw null;
                        }

                        String storedChoice = prefs.getString("a11122233uot11" + modelId, null);
                        // Without a stored value savedChoice keeps its current value, 0 on first
                        // creation; stored text that is not a number makes parseInt throw
                        // NumberFormatException.
                        if (storedChoice != null) {
                            this.savedChoice = Integer.parseInt(storedChoice);
                        }

                        // Each mode gets its own button in enum order, with a freshly generated
                        // view id so check() can target it.
                        EnumEntries entries = CaptureMode.entries;
                        Iterator iterator = entries.iterator();
                        while (iterator.hasNext()) {
                            CaptureMode mode = (CaptureMode) iterator.next();
                            RadioButton radioButton = new RadioButton(this.getContext());
                            radioButton.setText(mode.label);
                            radioButton.setId(View.generateViewId());
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, natural
                            // height, and the same dimension used as top and bottom margin.
                            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                            int margin = this.getResources().getDimensionPixelOffset(2131166100);
                            lp.setMargins(0, margin, 0, margin);
                            radioButton.setLayoutParams(lp);
                            currentBinding = this.binding;
                            if (currentBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            ((RadioGroup) currentBinding.primaryView).addView(radioButton);
                            // Only the button whose mode id equals savedChoice is checked and
                            // described; if no mode matches, nothing is checked and the subtitle
                            // is left as it is.
                            int choice = this.savedChoice;
                            if (mode.id == choice) {
                                currentBinding = this.binding;
                                if (currentBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }

                                ((RadioGroup) currentBinding.primaryView).check(radioButton.getId());
                                currentBinding = this.binding;
                                if (currentBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }

                                // The subtitle is built the same way as in RadioCheckedListener,
                                // so it reads the same on opening as after a change.
                                Integer activeId = this.getModel().activeId;
                                ActionType firstAction = MediaSupport.findActionType(activeId);
                                String firstActionLabel;
                                if (firstAction != null) {
                                    firstActionLabel = firstAction.label;
                                } else {
                                    firstActionLabel = null;
                                }

                                ActionType secondAction = MediaSupport.findActionType(this.getModel().activeId);
                                String secondActionLabel;
                                if (secondAction != null) {
                                    secondActionLabel = secondAction.label;
                                } else {
                                    secondActionLabel = null;
                                }

                                Object[] formatArgs = new Object[]{firstActionLabel, secondActionLabel};
                                String infoText = this.getResources().getString(mode.formatRes, formatArgs);
                                ((TextView) currentBinding.secondaryView).setText(infoText);
                            }
                        }

                        return;
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the resource name of missingId goes into the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

}
