package app.permissions;

import T0.x_2;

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
import app.notch.util.ViewFinder;

import app.session.MenuTypeBinding;

import compat.BundleReader;

import handlers.PreferenceChangeHandler;

import listeners.ItemClickListener;

/**
 * Wires the button, reads the init model from the arguments, and adjusts the settings child for
 * the given menu type.
 */
public final class MenuTypeFragment extends BaseSheetFragment {
    public MenuTypeBinding binding;
    public MenuTypeInitModel initModel;

    @Override
    public final void H(View view, Bundle bundle) {
        L7.h_2.e(view, "view");
        MaterialButton materialButton = (MaterialButton) ViewFinder.find(view, 2131361939);
        if (materialButton != null) {
            this.binding = new MenuTypeBinding((LinearLayout) view, materialButton, 6, false);
            MenuTypeInitModel menuTypeInitModel;
            // From API 33 the model is read through BundleReader. Below that, the untyped read is
            // used, and anything that is not a MenuTypeInitModel becomes null.
            if (Build.VERSION.SDK_INT >= 33) {
                Bundle arguments = this.i0;
                if (arguments != null) {
                    menuTypeInitModel = (MenuTypeInitModel) BundleReader.getSerializable(arguments);
                } else {
                    menuTypeInitModel = null;
                }
            } else {
                Bundle arguments = this.i0;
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
            // A null model means no arguments or a value of another type. No branch below matches
            // then, and only the button gets wired.
            this.initModel = menuTypeInitModel;
            MenuTypeBinding menuTypeBinding = this.binding;
            if (menuTypeBinding == null) {
                L7.h_2.h("binding");
                throw null;
            }
            ((MaterialButton) menuTypeBinding.button).setOnClickListener(new ItemClickListener(8, this));
            // Setup is skipped when the container holds no fragment or one of another type.
            x_2 child = h().D(R.id.preference_fragment_container);
            MenuTypeSettingFragment menuTypeSettingFragment = child instanceof MenuTypeSettingFragment ? (MenuTypeSettingFragment) child : null;
            if (menuTypeSettingFragment != null) {
                MenuTypeInitModel menuTypeInitModel2 = this.initModel;
                Integer menuTypeValue = menuTypeInitModel2 != null ? Integer.valueOf(menuTypeInitModel2.menuTypeValue) : null;
                ItemType itemType = ItemType.TYPE_NONE;
                // Each group of menu type values shows its own set of preferences
                if (menuTypeValue != null && (menuTypeValue == 132 || menuTypeValue == 133)) {
                    menuTypeSettingFragment.applyMenuType(true, menuTypeValue);
                } else if (menuTypeValue != null && (menuTypeValue == 131 || menuTypeValue == 130 || menuTypeValue == 129)) {
                    menuTypeSettingFragment.applyMenuType(false, menuTypeValue);
                } else if (menuTypeValue != null && menuTypeValue == 138) {
                    Preference selection = menuTypeSettingFragment.selectionPreference;
                    if (selection != null) {
                        selection.w(false);
                    }
                    Preference secondary = menuTypeSettingFragment.secondaryPreference;
                    if (secondary != null) {
                        secondary.w(false);
                    }
                    Preference preference = (ListPreference) menuTypeSettingFragment.S("ss2ss2ss2ss");
                    if (preference != null) {
                        preference.w(true);
                    }
                } else if (menuTypeValue != null && menuTypeValue == 102) {
                    Preference secondary = menuTypeSettingFragment.secondaryPreference;
                    if (secondary != null) {
                        secondary.w(false);
                    }
                    Preference selection = menuTypeSettingFragment.selectionPreference;
                    if (selection != null) {
                        selection.w(true);
                    }
                    Preference selection2 = menuTypeSettingFragment.selectionPreference;
                    if (selection2 != null) {
                        String summary = menuTypeSettingFragment.m(2131951696);
                        // k0 is replaced and h() is called only when the text actually differs.
                        if (!TextUtils.equals(summary, selection2.k0)) {
                            selection2.k0 = summary;
                            selection2.h();
                        }
                    }
                    ListPreference selection3 = menuTypeSettingFragment.selectionPreference;
                    if (selection3 != null) {
                        SharedPreferences sharedPreferences = AppPrefs.prefs;
                        if (sharedPreferences == null) {
                            L7.h_2.h("mPref");
                            throw null;
                        }
                        // A missing entry defaults to "-1", and a null result is also mapped to
                        // "-1", so C always gets a string.
                        String string = sharedPreferences.getString("aa2aa3aa45aa6", "-1");
                        selection3.C(string != null ? string : "-1");
                        Preference selection4 = menuTypeSettingFragment.selectionPreference;
                        if (selection4 != null) {
                            selection4.h0 = new PreferenceChangeHandler(10);
                        }
                    }
                } else if (menuTypeValue != null && (menuTypeValue == 142 || menuTypeValue == 141 || menuTypeValue == 143)) {
                    Preference preference = (ListPreference) menuTypeSettingFragment.S("s3d44f3gds");
                    if (preference != null) {
                        preference.w(true);
                    }
                }
                return;
            }
            return;
        }
        // The button is the only view this fragment requires. Its absence is reported by resource
        // name.
        String resourceName = view.getResources().getResourceName(2131361939);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View x(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        L7.h_2.e(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_menu_type, viewGroup, false);
    }
}
