/*
 * Main settings screen: it loads the preference tree, labels the menu-type row with its current
 * entry, and shows the touch-bar switch and its three sliders according to the menu type, the
 * switch and whether the accessibility service is running. Preference rows are reached through
 * lazy holder fields that resolve once and cache the result. While resumed, the fragment puts its
 * own callback in NotchAccessibilityService's static stateCallback and recomputes row states.
 * While started, it listens to the default shared preferences and reruns the excluded-apps filter
 * when that key changes. A permission launcher registered in the constructor and two dialog
 * helpers serve the phone-permission flow.
 */
package com.prilanix.touchthenotch.ui.fragments;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import android.preference.PreferenceManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import listeners.IdClickListener;

import handlers.CheckClickListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.permissions.InitSheetFragment;
import permissions.ServiceStateCallback;

import app.settings.DismissClickListener;
import app.settings.SettingsDialogClickListener;
import app.settings.SettingsListFilter;
import app.settings.SettingsPreferenceListener;
import app.settings.SettingsPreferenceProvider;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;
import com.prilanix.touchthenotch.views.AlphaSwitchPreferenceCompat;
import com.prilanix.touchthenotch.views.SliderPreference;

import preferences.BasePreferenceFragment;

import kotlin.jvm.internal.Intrinsics;

import app.menu.ui.FullWidthMenuData;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;
import com.prilanix.touchthenotch.R;

public final class SettingsFragment extends BasePreferenceFragment implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
   public Preference excludedAppsPreference;
   public CheckBoxPreference disableOnCallPreference;
   public List<FullWidthMenuData> appList;
   public InitSheetFragment excludedAppsSheet;
   /**
    * Each holder runs its provider once on the first getValue and then returns the cached value;
    * the index given to the provider decides what it produces.
    */
   public final Lazy menuTypePreferenceHolder = LazyKt.lazy(new SettingsPreferenceProvider(this, 3));
   public final Lazy switchPreferenceHolder = LazyKt.lazy(new SettingsPreferenceProvider(this, 4));
   public final Lazy widthSliderHolder = LazyKt.lazy(new SettingsPreferenceProvider(this, 5));
   public final Lazy heightSliderHolder = LazyKt.lazy(new SettingsPreferenceProvider(this, 0));
   public final Lazy positionSliderHolder = LazyKt.lazy(new SettingsPreferenceProvider(this, 1));
   /**
    * Yields the same Deferred on every access, so all readers that await it share one result.
    */
   public final Lazy<Deferred<List<FullWidthMenuData>>> appListHolder;
   public final ActivityResultLauncher permissionLauncher;

   public SettingsFragment() {
      SettingsPreferenceProvider appListProvider = new SettingsPreferenceProvider(this, 2);
      this.appListHolder = LazyKt.lazy(appListProvider);

      // Registered in the constructor because launchers must be registered before the fragment is
      // created; with RequestPermission the listener receives whether the permission was granted.
      SettingsPreferenceListener permissionResultListener = new SettingsPreferenceListener(this, 0);
      this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), permissionResultListener);
   }

   public final AlphaSwitchPreferenceCompat getSwitchPreference() {
      return (AlphaSwitchPreferenceCompat)this.switchPreferenceHolder.getValue();
   }

   public final ListPreference getMenuTypePreference() {
      return (ListPreference)this.menuTypePreferenceHolder.getValue();
   }

   @Override
   public final void onCreatePreferences(String rootKey) {
      this.setPreferencesFromResource(2132148232, rootKey);
      // The summary shows the row's current entry, or Notch when nothing is selected; for example,
      // entry X gives the selected_notch_menu string formatted with X.
      ListPreference summaryTarget = this.getMenuTypePreference();
      if (summaryTarget != null) {
         ListPreference entrySource = this.getMenuTypePreference();
         CharSequence entry;
         if (entrySource == null || (entry = entrySource.getEntry()) == null) {
            entry = "Notch";
         }
         Object[] summaryArgs = {entry};
         summaryTarget.setSummary(this.getResources().getString(R.string.selected_notch_menu, summaryArgs));
      }

      // Visibility is computed once here from the stored values and again on every onResume.
      this.updatePreferenceStates();
      Preference menuTypePreference = this.getMenuTypePreference();
      if (menuTypePreference != null) {
         menuTypePreference.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 1));
      }

      Preference switchPreference = this.getSwitchPreference();
      if (switchPreference != null) {
         switchPreference.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 2));
      }

      Preference switchClickTarget = this.getSwitchPreference();
      if (switchClickTarget != null) {
         switchClickTarget.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 3));
      }

      Preference idPreference = this.findPreference("jh2gf2d2s2df2gh");
      if (idPreference != null) {
         idPreference.setOnPreferenceClickListener(new IdClickListener(11));
      }

      Preference batteryPreference = this.findPreference("disable_battery_optimizations");
      if (batteryPreference != null) {
         batteryPreference.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 4));
      }

      // The filter coroutine starts only if the excluded-apps row exists; it runs on the IO
      // dispatcher inside the lifecycle scope, so it is cancelled when the fragment is destroyed.
      if ((this.excludedAppsPreference = this.findPreference("b1234la5432c45678k")) != null) {
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SettingsListFilter(this, null));
         Preference excludedApps = this.excludedAppsPreference;
         if (excludedApps != null) {
            excludedApps.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 5));
         }
      }

      // The cast throws if the row with this key is not a CheckBoxPreference; the click listener
      // is also given the checkbox itself.
      CheckBoxPreference checkBox = (CheckBoxPreference)this.findPreference("jo2hn3do5e6");
      this.disableOnCallPreference = checkBox;
      if (checkBox != null) {
         checkBox.setOnPreferenceClickListener(new CheckClickListener(this, 14, checkBox));
      }

   }

   @Override
   public final void onPause() {
      super.onPause();
      // With the static callback cleared, service state changes are not delivered to a paused
      // fragment; onResume catches up by recomputing the states.
      NotchAccessibilityService.stateCallback = null;
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.updatePreferenceStates();

      // The static field holds a single callback, so this replaces any earlier one until onPause
      // clears it.
      NotchAccessibilityService.stateCallback = new ServiceStateCallback(1, this);
   }

   @Override
   public final void onStart() {
      super.onStart();
      Context context = this.requireContext();
      String prefsName = PreferenceManager.getDefaultSharedPreferencesName(context);
      // Registered in onStart and removed in onStop, so key changes are seen only while the
      // fragment is started.
      context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
   }

   @Override
   public final void onStop() {
      super.onStop();
      Context context = this.requireContext();
      String prefsName = PreferenceManager.getDefaultSharedPreferencesName(context);
      context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
   }

   /**
    * requireContext throws if the fragment is not attached, so both dialog helpers must be called
    * while it is attached.
    */
   public final void showSetupDialog() {
      (new MaterialAlertDialogBuilder(this.requireContext())).setTitle(this.getString(R.string.permission_denied)).setMessage(this.getString(R.string.phone_permission_settings_message)).setPositiveButton(R.string.go_to_settings, new SettingsDialogClickListener(this, 0)).setNegativeButton(R.string.text_cancel, new DismissClickListener(0)).show();
   }

   public final void showConfirmDialog() {
      (new MaterialAlertDialogBuilder(this.requireContext())).setTitle(this.getString(R.string.permission_phone_state)).setMessage(this.getString(R.string.phone_permission_message)).setPositiveButton(R.string.ok, new SettingsDialogClickListener(this, 1)).setNegativeButton(R.string.text_cancel, new DismissClickListener(1)).show();
   }

   /**
    * Derives all visibility and dimming from three inputs: the menu-type value, the switch's
    * checked state and NotchAccessibilityService.isRunning. For example, value false with the
    * switch checked and the service running shows the switch and all sliders; value true hides the
    * switch and all sliders; value false with the service stopped shows the switch dimmed and
    * hides the sliders.
    */
   public final void updatePreferenceStates() {
      ListPreference menuTypePreference = this.getMenuTypePreference();
      boolean slidersVisible = false;
      String menuTypeValue;
      boolean touchBarMenu;
      if (menuTypePreference != null && (menuTypeValue = menuTypePreference.getValue()) != null) {
         // touchBarMenu is true only when the stored value is exactly "false". A value of "true", any
         // other text, or null gives false.
         touchBarMenu = Intrinsics.areEqual(menuTypeValue.equals("true") ? Boolean.TRUE : (menuTypeValue.equals("false") ? Boolean.FALSE : null), Boolean.FALSE);
      } else {
         touchBarMenu = false;
      }

      Preference switchPreference = this.getSwitchPreference();
      if (switchPreference != null) {
         switchPreference.setVisible(touchBarMenu);
      }

      AlphaSwitchPreferenceCompat alphaSwitch = this.getSwitchPreference();
      if (alphaSwitch != null) {
         // Dimming follows only whether the service is running, whatever touchBarMenu is.
         alphaSwitch.dimmed = !NotchAccessibilityService.isRunning;
         // notifyChanged makes the list rebind this row so the new dimmed flag is drawn.
         alphaSwitch.notifyChanged();
      }

      // Sliders apply only when the switch is checked and the service is running
      if (touchBarMenu) {
         TwoStatePreference touchBarSwitch = this.getSwitchPreference();
         if (touchBarSwitch != null && touchBarSwitch.isChecked() && NotchAccessibilityService.isRunning) {
            slidersVisible = true;
         }
      }

      // All three sliders receive the same flag: touchBarMenu, the switch being checked, and the service
      // running, all at once.
      Preference widthSlider = (SliderPreference)this.widthSliderHolder.getValue();
      if (widthSlider != null) {
         widthSlider.setVisible(slidersVisible);
      }

      Preference positionSlider = (SliderPreference)this.positionSliderHolder.getValue();
      if (positionSlider != null) {
         positionSlider.setVisible(slidersVisible);
      }

      Preference heightSlider = (SliderPreference)this.heightSliderHolder.getValue();
      if (heightSlider != null) {
         heightSlider.setVisible(slidersVisible);
      }

   }

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      // Only the excluded-apps key starts work; a null key simply fails the comparison.
      if (Intrinsics.areEqual(key, "b1234la5432c45678k")) {
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SettingsListFilter(this, null));
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Adds only the non-null check on the inflater and keeps the base class's view.
      return super.onCreateView(inflater, container, savedInstanceState);
   }
}
