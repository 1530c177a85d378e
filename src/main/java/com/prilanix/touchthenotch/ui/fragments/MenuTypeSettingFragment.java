package com.prilanix.touchthenotch.ui.fragments;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import app.camera.CameraInfo;

import app.menu.ui.ItemType;

import app.notch.util.AppPrefs;
import app.notch.util.CameraLensUtils;

import app.settings.PreferenceChangeListener;

import preferences.BasePreferenceFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MenuTypeSettingFragment extends BasePreferenceFragment {
   public SwitchPreferenceCompat enablePreference;
   public ListPreference menuTypePreference;

   @Override
   public final void onCreatePreferences(String rootKey) {
       this.setPreferencesFromResource(2132148233, rootKey);
      this.enablePreference = (SwitchPreferenceCompat)this.findPreference("ddd1df3fgr444ff");
      this.menuTypePreference = (ListPreference)this.findPreference("sd2fg2hgd2sd2fg");
   }

   public final void applyMenuType(boolean state, Integer menuId) {
      Preference menuType = this.menuTypePreference;
      if (menuType != null) {
         menuType.setVisible(!state);
      }

      Preference enable = this.enablePreference;
      if (enable != null) {
         enable.setVisible(true);
      }

      ListPreference badgePreference = (ListPreference)this.findPreference("aa3344ffg33g");
      if (badgePreference != null) {
         ItemType noneType = ItemType.TYPE_NONE;
         // This is true only when state is false and menuId is not 129; a null menuId counts as
         // not 129.
         badgePreference.setVisible((menuId == null || menuId.intValue() != 129) && !state);
      }

      if (state) {
         Preference enableSummary = this.enablePreference;
         if (enableSummary != null) {
            enableSummary.setSummary(this.getString(2131951688));
         }
      } else {
         Preference enableSummary = this.enablePreference;
         if (enableSummary != null) {
            enableSummary.setSummary(this.getString(2131951687));
         }
      }

      TwoStatePreference enableSwitch = this.enablePreference;
      if (enableSwitch != null) {
         SharedPreferences prefs = AppPrefs.mPref;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
         }
         // The key is the switch key with menuId appended, so each item has its own value; a null
         // menuId appends "null". A missing value reads as true.
         enableSwitch.setChecked(prefs.getBoolean("ddd1df3fgr444ff" + menuId, true));
         Preference enableListenerTarget = this.enablePreference;
         if (enableListenerTarget != null) {
            // The listener gets the same menuId that built the key read above.
            enableListenerTarget.setOnPreferenceChangeListener(new PreferenceChangeListener(menuId, 0));
         }
      }

      ListPreference valuePreference = this.menuTypePreference;
      if (valuePreference != null) {
         SharedPreferences prefs = AppPrefs.mPref;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
         }
         String storedValue = prefs.getString("sd2fg2hgd2sd2fg" + menuId, "300");
         // A missing value becomes "300", and stored text that is not an integer becomes "-1". For
         // example, "abc" gives "-1".
         Integer parsedValue = StringsKt.toIntOrNull(storedValue != null ? storedValue : "300");
         valuePreference.setValue(String.valueOf(parsedValue != null ? parsedValue.intValue() : -1));
         Preference valueListenerTarget = this.menuTypePreference;
         if (valueListenerTarget != null) {
            valueListenerTarget.setOnPreferenceChangeListener(new PreferenceChangeListener(menuId, 1));
         }
      }

      ItemType noneType = ItemType.TYPE_NONE;
      // The camera list is only rebuilt for menu ids 130 and 132.
      if (menuId != null && menuId.intValue() == 130 || menuId != null && menuId.intValue() == 132) {
         Preference cameraPreference = this.findPreference("dd44jj4j4");
         ListPreference cameraDropdown;
         if (cameraPreference instanceof ListPreference) {
            cameraDropdown = (ListPreference)cameraPreference;
         } else {
            cameraDropdown = null;
         }

         if (cameraDropdown != null) {
            cameraDropdown.setVisible(true);
         }

         Context contextCamera = this.getContext();
         if (contextCamera != null) {
            List availableBackCameras = CameraLensUtils.listBackCameras(contextCamera);
            // "Auto"/"auto" takes slot 0 in both lists. Each camera then adds one label and one
            // id, so labels and values stay aligned by index.
            ArrayList listDesc = CollectionsKt.arrayListOf(new String[]{"Auto"});
            ArrayList listId = CollectionsKt.arrayListOf(new String[]{"auto"});
            Iterable cameras = (Iterable)availableBackCameras;
            int index = 0;
            for (Object item : cameras) {
               int position = index + 1;
               // index goes negative only after int overflow; in that case the loop throws instead
               // of producing a wrong position.
               if (index < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               CameraInfo contextCamera2 = (CameraInfo)item;
               // Count the cameras sharing this lens type, so duplicates get numbered labels
               int sameLensCount;
               if (cameras instanceof Collection && ((Collection)cameras).isEmpty()) {
                  sameLensCount = 0;
               } else {
                  sameLensCount = 0;
                  for (CameraInfo other : (Iterable<CameraInfo>)cameras) {
                     // The count includes the camera itself, so only a count above 1 means another
                     // camera shares its lens type.
                     if (other.lensType == contextCamera2.lensType && ++sameLensCount < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                     }
                  }
               }

               String namePicture;
               if (sameLensCount > 1) {
                  // position counts all back cameras, not only those of one lens type. For
                  // example, types A, B, A are labelled "A 1", "B", "A 3".
                  namePicture = contextCamera2.lensType.label + " " + position;
               } else {
                  namePicture = contextCamera2.lensType.label;
               }

               listDesc.add(namePicture);
               listId.add(contextCamera2.cameraId);
               index = position;
            }

            // Passing String[0] yields real String[] arrays, so the casts below hold.
            Object[] descArray = listDesc.toArray(new String[0]);
            Object[] idArray = listId.toArray(new String[0]);
            String[] usedPreference = (String[])descArray;
            String[] entryValues = (String[])idArray;

            if (cameraDropdown != null) {
               cameraDropdown.setEntries((CharSequence[])usedPreference);
            }

            if (cameraDropdown != null) {
               cameraDropdown.setEntryValues((CharSequence[])entryValues);
            }

            // Falls back to "auto", the one value always present at slot 0.
            if ((cameraDropdown != null ? cameraDropdown.getValue() : null) == null && cameraDropdown != null) {
               cameraDropdown.setValue("auto");
            }
         }
      }

   }
}
