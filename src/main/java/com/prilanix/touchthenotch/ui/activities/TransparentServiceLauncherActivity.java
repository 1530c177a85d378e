/*
 * Closes immediately and forwards a shortcut request to the running accessibility service. The
 * menu_type and gesture_id extras are re-sent in a local broadcast, or a short toast tells the
 * user the service is off. AppPrefs.mPref is filled first if it is still unset.
 */
package com.prilanix.touchthenotch.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.notch.util.AppPrefs;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import androidx.preference.PreferenceManager;
import com.prilanix.touchthenotch.R;

public final class TransparentServiceLauncherActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppPrefs.mPref == null) {
            AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
        // Both extras default to 0 when the launching Intent does not carry them.
        int menuType = getIntent().getIntExtra("menu_type", 0);
        int gestureId = getIntent().getIntExtra("gesture_id", 0);

        // A local broadcast reaches only receivers registered in this process, so it is sent only
        // while the service reports itself running.
        if (NotchAccessibilityService.sServiceRunning) {
            Intent intent = new Intent("com.prilanix.touchthenotch.ACTION_PERFORM_SHORTCUT");
            intent.putExtra("menu_type", menuType);
            intent.putExtra("gesture_id", gestureId);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            Toast.makeText(
                    this,
                    getString(R.string.shortcut_service_off),
                    Toast.LENGTH_SHORT).show();
        }
        // finish runs on both paths, so the activity never stays on screen.
        finish();
    }
}
