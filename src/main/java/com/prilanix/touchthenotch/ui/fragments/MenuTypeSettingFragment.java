/*
 * Settings screen whose rows adapt to the chosen menu. onCreatePreferences loads the preference
 * tree and keeps two of its rows. applyMenuType then shows or hides rows, sets summaries, loads
 * each row's stored value under a key made of the row's key plus the menu id, and installs change
 * listeners. For two menu ids it also fills a camera dropdown from the device's back cameras.
 * applyMenuType reads the shared AppPrefs.mPref and throws if that is unset when it reaches the
 * switch or duration rows.
 */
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

import app.notch.util.AppPrefs;
import app.notch.util.CameraLensUtils;

import app.settings.PreferenceChangeListener;

import preferences.BasePreferenceFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.prilanix.touchthenotch.R;

public final class MenuTypeSettingFragment extends BasePreferenceFragment {
   /**
    * Both fields stay null until onCreatePreferences runs, or for good if the resource lacks the
    * key, which is why every use below checks for null.
    */
   public SwitchPreferenceCompat notifyOnSavePreference;
   public ListPreference durationPreference;

   @Override
   public final void onCreatePreferences(String rootKey) {
       // A missing row gives null, but a row of a different type with the same key makes the cast
       // throw.
       this.setPreferencesFromResource(2132148233, rootKey);
      this.notifyOnSavePreference = (SwitchPreferenceCompat)this.findPreference("ddd1df3fgr444ff");
      this.durationPreference = (ListPreference)this.findPreference("sd2fg2hgd2sd2fg");
   }

   /**
    * isCapture picks capture or recording wording and hides the duration and quality rows; menuId
    * selects which stored values are shown and whether the camera picker is filled.
    */
   public final void applyMenuType(boolean isCapture, Integer menuId) {
      Preference durationTarget = this.durationPreference;
      if (durationTarget != null) {
         durationTarget.setVisible(!isCapture);
      }

      Preference notifyTarget = this.notifyOnSavePreference;
      if (notifyTarget != null) {
         notifyTarget.setVisible(true);
      }

      ListPreference qualityPreference = (ListPreference)this.findPreference("aa3344ffg33g");
      if (qualityPreference != null) {
         // This is true only when isCapture is false and menuId is not 129; a null menuId counts as
         // not 129.
         qualityPreference.setVisible((menuId == null || menuId.intValue() != 129) && !isCapture);
      }

      if (isCapture) {
         Preference notifySummaryTarget = this.notifyOnSavePreference;
         if (notifySummaryTarget != null) {
            notifySummaryTarget.setSummary(this.getString(R.string.option_summary_capture));
         }
      } else {
         Preference notifySummaryTarget = this.notifyOnSavePreference;
         if (notifySummaryTarget != null) {
            notifySummaryTarget.setSummary(this.getString(R.string.option_summary_recording));
         }
      }

      // Stored per menu: the key is the switch's key with menuId appended, so id 130 and id 132
      // read separate entries, and a null id appends the text null. A missing entry reads as
      // checked.
      TwoStatePreference notifySwitch = this.notifyOnSavePreference;
      if (notifySwitch != null) {
         SharedPreferences prefs = AppPrefs.mPref;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
         }
         notifySwitch.setChecked(prefs.getBoolean("ddd1df3fgr444ff" + menuId, true));
         Preference notifyListenerTarget = this.notifyOnSavePreference;
         if (notifyListenerTarget != null) {
            notifyListenerTarget.setOnPreferenceChangeListener(new PreferenceChangeListener(menuId, 0));
         }
      }

      ListPreference durationList = this.durationPreference;
      if (durationList != null) {
         SharedPreferences prefs = AppPrefs.mPref;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
         }
         // Default 300 applies when nothing is stored; a stored value that is not an integer
         // becomes -1. For example, "300" stays "300", "0300" becomes "300" and "abc" becomes
         // "-1".
         String storedValue = prefs.getString("sd2fg2hgd2sd2fg" + menuId, "300");
         Integer parsedValue = StringsKt.toIntOrNull(storedValue != null ? storedValue : "300");
         durationList.setValue(String.valueOf(parsedValue != null ? parsedValue.intValue() : -1));
         Preference durationListenerTarget = this.durationPreference;
         if (durationListenerTarget != null) {
            durationListenerTarget.setOnPreferenceChangeListener(new PreferenceChangeListener(menuId, 1));
         }
      }

      // Only menu ids 130 and 132 get the camera picker; for other ids this method leaves the
      // dropdown's visibility as it was.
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

         // Without a context the dropdown is still made visible but keeps whatever entries it
         // already had.
         Context context = this.getContext();
         if (context != null) {
            List availableBackCameras = CameraLensUtils.listBackCameras(context);
            // Entries and values are parallel lists kept in step: index 0 is always the Auto
            // choice, so the camera at list index i sits at index i+1.
            ArrayList listDesc = CollectionsKt.arrayListOf(new String[]{"Auto"});
            ArrayList listId = CollectionsKt.arrayListOf(new String[]{"auto"});
            Iterable cameras = availableBackCameras;
            int index = 0;
            for (Object item : cameras) {
               // position is the 1-based place of the camera in the whole camera list, not its
               // place within its lens type.
               int position = index + 1;
               if (index < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               CameraInfo camera = (CameraInfo)item;
               // Count the cameras sharing this lens type, so duplicates get numbered labels
               int sameLensCount;
               // The count includes the camera itself, so it is at least 1 for a non-empty list;
               // the whole list is rescanned for each camera.
               if (cameras instanceof Collection && ((Collection)cameras).isEmpty()) {
                  sameLensCount = 0;
               } else {
                  sameLensCount = 0;
                  for (CameraInfo other : (Iterable<CameraInfo>)cameras) {
                     if (other.lensType == camera.lensType && ++sameLensCount < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                     }
                  }
               }

               String label;
               // Example: cameras whose lens types are A, B, A get the labels A 1, B, A 3, while a
               // lone camera of its type keeps the bare label.
               if (sameLensCount > 1) {
                  label = camera.lensType.label + " " + position;
               } else {
                  label = camera.lensType.label;
               }

               listDesc.add(label);
               listId.add(camera.cameraId);
               index = position;
            }

            // toArray with a String[0] template returns a String[], so the casts to String[] below
            // hold.
            Object[] descArray = listDesc.toArray(new String[0]);
            Object[] idArray = listId.toArray(new String[0]);
            String[] entries = (String[])descArray;
            String[] entryValues = (String[])idArray;

            if (cameraDropdown != null) {
               cameraDropdown.setEntries(entries);
            }

            if (cameraDropdown != null) {
               cameraDropdown.setEntryValues(entryValues);
            }

            // Only an unset value is replaced with auto; an already stored camera id is kept even
            // if that id is no longer among the entry values.
            if ((cameraDropdown != null ? cameraDropdown.getValue() : null) == null && cameraDropdown != null) {
               cameraDropdown.setValue("auto");
            }
         }
      }

   }
}
