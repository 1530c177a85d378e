/*
 * Shows a sheet with a text field and a save button for the menu item the shared MenuViewModel
 * marks as active. onCreateView inflates the layout, and onViewCreated checks four required views
 * and builds the binding. It then wires the button to ItemClickListener type 9 and prefills the
 * field with the text saved in AppPrefs for that item. The view model comes from the host activity
 * through TextModelSupplier, so it is shared with the activity and its other fragments.
 */
package app.permissions;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilanix.touchthenotch.R;

import inputs.TextInputBinding;

import app.actions.MenuViewModel;

import app.notch.util.AppPrefs;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import listeners.ItemClickListener;

public final class TextInputFragment extends BaseSheetFragment {
    /**
     * Null until onViewCreated finds every required view; reads made before then throw an
     * uninitialized-property exception.
     */
    public TextInputBinding binding;
    /**
     * Resolves the MenuViewModel on first getValue() and keeps it.
     */
    public final ViewModelLazy viewModelDelegate;

    public TextInputFragment() {
        KClass modelClass = Reflection.getOrCreateKotlinClass(MenuViewModel.class);
        // ViewModelLazy takes the store, factory and extras producers in that order, hence types
        // 0, 2 and 1.
        this.viewModelDelegate = new ViewModelLazy(modelClass, new TextModelSupplier(this, 0), new TextModelSupplier(this, 2), new TextModelSupplier(this, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId always names the view being checked, so the exception at the end reports the
        // first absent one.
        int missingId = R.id.btn;
        AppCompatButton button = ViewBindings.findChildViewById(view, R.id.btn);
        if (button != null) {
            missingId = R.id.input;
            AppCompatEditText input = ViewBindings.findChildViewById(view, R.id.input);
            if (input != null) {
                missingId = R.id.subtitle;
                // subtitle and title are only checked for presence and are not kept in the
                // binding.
                if (((TextView) ViewBindings.findChildViewById(view, R.id.subtitle)) != null) {
                    missingId = R.id.title;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.title)) != null) {
                        this.binding = new TextInputBinding((ConstraintLayout) view, button, input);
                        button.setOnClickListener(new ItemClickListener(9, this));
                        // activeId is appended to the key prefix, so each menu item has its own
                        // saved text.
                        int activeId = ((MenuViewModel) this.viewModelDelegate.getValue()).activeId;
                        SharedPreferences sharedPreferences = AppPrefs.mPref;
                        if (sharedPreferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPref");
                            throw null;
                        }
                        String storedText = sharedPreferences.getString("asdfgfdfghdfsfssa" + activeId, null);
                        // With no saved text the field keeps its layout content; an empty saved
                        // string clears it.
                        if (storedText != null) {
                            TextInputBinding textInputBinding = this.binding;
                            if (textInputBinding != null) {
                                textInputBinding.input.setText(storedText);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when btn, input, subtitle or title is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is inflated without attaching it to the parent; the fragment manager adds it.
        return layoutInflater.inflate(R.layout.fragment_text_input, viewGroup, false);
    }
}
