/*
 * Dialog button listener whose behaviour is fixed by type at construction. Type 0 sends the user
 * to the system accessibility settings; any other type opens PermissionTutorialActivity. Each path
 * logs an analytics event through VideoCacheManager, and the index of the pressed button is
 * ignored.
 */
package app.camera;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.prilanix.touchthenotch.ui.activities.PermissionTutorialActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int type;

    public PermissionDialogClickListener(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int dialogType = this.type;
        Context context = this.context;
        switch (dialogType) {
            case 0:
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an
                // activity, and starting an activity from a non-activity context requires it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                VideoCacheManager.logEvent("Accessibility service instrumentation", new kotlin.Pair("agree button clicked", "Permission dialog"), null, 252);
                break;
            default:
                VideoCacheManager.logEvent("tutorial_button_clicked", null, null, 254);
                Intent tutorialIntent = new Intent(context, PermissionTutorialActivity.class);
                // Passed under extra_tutorial_type for the tutorial screen to read.
                tutorialIntent.putExtra("extra_tutorial_type", "ACCESSIBILITY");
                tutorialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(tutorialIntent);
                break;
        }
    }
}
