/*
 * Shows a sheet with a share button and a child MenuTypeSettingFragment whose visible preferences
 * depend on a menu type number. onViewCreated binds the button, reads a MenuTypeInitModel from the
 * arguments under "init_model" and keeps it in initModel. It then looks up the child in
 * preference_fragment_container and shows, hides or fills preferences for the groups 129–131,
 * 132–133, 138, 102 and 141–143. If the child is not found, only the button is wired.
 */
package app.permissions;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.ui.fragments.MenuTypeSettingFragment;
import com.google.android.material.button.MaterialButton;

import java.io.Serializable;

import app.menu.ui.ItemType;

import app.notch.util.AppPrefs;
import androidx.viewbinding.ViewBindings;

import app.session.MenuTypeBinding;

import handlers.PreferenceChangeHandler;

import listeners.ItemClickListener;

public final class MenuTypeFragment extends BaseSheetFragment {
    /**
     * Set in onViewCreated once button_share is found; later reads throw while it is still null.
     */
    public MenuTypeBinding binding;
    public MenuTypeInitModel initModel;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // button_share is the only required child; without it onViewCreated throws.
        MaterialButton button = ViewBindings.findChildViewById(view, R.id.button_share);
        if (button != null) {
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            this.binding = new MenuTypeBinding((LinearLayout) view, button);
            MenuTypeInitModel menuTypeInitModel;
            // From API 33 the model is read with the typed getSerializable. Below that, the untyped read is
            // used, and anything that is not a MenuTypeInitModel becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Bundle arguments = this.getArguments();
                if (arguments != null) {
                    menuTypeInitModel = arguments.getSerializable("init_model", MenuTypeInitModel.class);
                } else {
                    menuTypeInitModel = null;
                }
            } else {
                Bundle arguments = this.getArguments();
                Serializable serializable;
                if (arguments != null) {
                    serializable = arguments.getSerializable("init_model");
                } else {
                    serializable = null;
                }
                if (serializable instanceof MenuTypeInitModel) {
                    menuTypeInitModel = (MenuTypeInitModel) serializable;
                } else {
                    menuTypeInitModel = null;
                }
            }
            // Null when there are no arguments or no model under the key; then none of the type
            // branches below match.
            this.initModel = menuTypeInitModel;
            MenuTypeBinding menuTypeBinding = this.binding;
            if (menuTypeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // ItemClickListener type 8 handles the share button.
            menuTypeBinding.button.setOnClickListener(new ItemClickListener(8, this));
            // The child must already be in the container when this runs; if it is missing or of
            // another class, no preference is changed.
            Fragment child = getChildFragmentManager().findFragmentById(R.id.preference_fragment_container);
            MenuTypeSettingFragment menuTypeSettingFragment = child instanceof MenuTypeSettingFragment ? (MenuTypeSettingFragment) child : null;
            if (menuTypeSettingFragment != null) {
                MenuTypeInitModel model = this.initModel;
                // A null model gives a null menuTypeValue, which every branch below checks first,
                // so nothing changes.
                Integer menuTypeValue = model != null ? Integer.valueOf(model.menuTypeValue) : null;
                ItemType itemType = ItemType.TYPE_NONE;
                // Each group of menu type values shows its own set of preferences
                if (menuTypeValue != null && (menuTypeValue == 132 || menuTypeValue == 133)) {
                    // Values 132 and 133 pass true to applyMenuType, and values 129 to 131 pass
                    // false along with the value itself.
                    menuTypeSettingFragment.applyMenuType(true, menuTypeValue);
                } else if (menuTypeValue != null && (menuTypeValue == 131 || menuTypeValue == 130 || menuTypeValue == 129)) {
                    menuTypeSettingFragment.applyMenuType(false, menuTypeValue);
                } else if (menuTypeValue != null && menuTypeValue == 138) {
                    // Value 138 hides the duration and notify-on-save preferences and shows the
                    // list preference under its own fixed key.
                    Preference selection = menuTypeSettingFragment.durationPreference;
                    if (selection != null) {
                        selection.setVisible(false);
                    }
                    Preference secondary = menuTypeSettingFragment.notifyOnSavePreference;
                    if (secondary != null) {
                        secondary.setVisible(false);
                    }
                    // findPreference returns null when no preference has this key, which skips the
                    // step; a preference of another class would fail this cast.
                    Preference preference = (ListPreference) menuTypeSettingFragment.findPreference("ss2ss2ss2ss");
                    if (preference != null) {
                        preference.setVisible(true);
                    }
                } else if (menuTypeValue != null && menuTypeValue == 102) {
                    // Value 102 hides notify-on-save, then shows the duration preference with the
                    // torch summary and loads its stored value.
                    Preference secondary = menuTypeSettingFragment.notifyOnSavePreference;
                    if (secondary != null) {
                        secondary.setVisible(false);
                    }
                    Preference selection = menuTypeSettingFragment.durationPreference;
                    if (selection != null) {
                        selection.setVisible(true);
                    }
                    Preference selection2 = menuTypeSettingFragment.durationPreference;
                    if (selection2 != null) {
                        String summary = menuTypeSettingFragment.getString(R.string.option_summary_torch);
                        // summary is replaced and notifyChanged() is called only when the text actually differs.
                        if (!TextUtils.equals(summary, selection2.getSummary())) {
                            selection2.setSummary(summary);
                        }
                    }
                    ListPreference selection3 = menuTypeSettingFragment.durationPreference;
                    if (selection3 != null) {
                        SharedPreferences sharedPreferences = AppPrefs.mPref;
                        if (sharedPreferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPref");
                            throw null;
                        }
                        // A missing entry defaults to "-1", and a null result is also mapped to
                        // "-1", so setValue always gets a string.
                        String string = sharedPreferences.getString("aa2aa3aa45aa6", "-1");
                        selection3.setValue(string != null ? string : "-1");
                        Preference selection4 = menuTypeSettingFragment.durationPreference;
                        if (selection4 != null) {
                            // PreferenceChangeHandler type 10 handles later changes to the
                            // duration preference.
                            selection4.setOnPreferenceChangeListener(new PreferenceChangeHandler(10));
                        }
                    }
                } else if (menuTypeValue != null && (menuTypeValue == 142 || menuTypeValue == 141 || menuTypeValue == 143)) {
                    // Values 141 to 143 only show a further list preference; nothing is hidden.
                    Preference preference = (ListPreference) menuTypeSettingFragment.findPreference("s3d44f3gds");
                    if (preference != null) {
                        preference.setVisible(true);
                    }
                }
                // Any other value, such as 100, leaves every preference as the child set it.
                return;
            }
            return;
        }
        // Reached only when button_share is absent from the inflated view.
        String resourceName = view.getResources().getResourceName(R.id.button_share);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_menu_type, viewGroup, false);
    }
}
