package onboarding.ui;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.app.Application;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.ui.onboarding.tutorial.AccessibilityTutorialActivity;
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity;

import app.notch.util.NotchUtils;
import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class PermissionsViewModel extends AndroidViewModel {

    public final MutableStateFlow<Boolean> enabledFlow = StateFlowKt.MutableStateFlow(false);
    public final StateFlow<Boolean> enabledState;

    public final MutableStateFlow<Boolean> notifyFlow = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<Boolean> overlayFlow = StateFlowKt.MutableStateFlow(false);

    public PermissionsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");

        // Field initializers run before the constructor body, so enabledFlow already exists when
        // enabledState is built from it.
        enabledState = FlowKt.asStateFlow(enabledFlow);
    }

    /** Whether the system lets the app ignore battery optimisations (its row is kept hidden). */
    public final MutableStateFlow<Boolean> batteryOptimizationIgnored = StateFlowKt.MutableStateFlow(false);

    /** Continue was pressed with nothing left to ask: the activity answers with grantAndNavigate. */
    public final MutableSharedFlow<Unit> allGrantedEvent = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    /** Opened from the settings screen and done: the activity goes back to MainActivity. */
    public final MutableSharedFlow<Unit> navigateEvent = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    /** Messages the activity shows as toasts. */
    public final MutableSharedFlow<String> toastEvent = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    /** Whether the notch accessibility service is on (enabledFlow). */
    public MutableStateFlow<Boolean> getAccessibilityEnabled() {
        return enabledFlow;
    }

    /** Whether notifications may be posted (notifyFlow). */
    public MutableStateFlow<Boolean> getPermissionGranted() {
        return notifyFlow;
    }

    public void recheckNotifications() {
        notifyFlow.setValue(notificationsGranted());
    }

    /**
     * The accessibility row: with the service off, the tutorial that leads to its switch in the
     * system settings; with it on, the system accessibility settings, where it is turned off.
     */
    public void requestAccessibility(Activity activity) {
        if (NotchUtils.isNotchServiceEnabled(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        } else {
            activity.startActivity(new Intent(activity, AccessibilityTutorialActivity.class));
        }
    }

    /**
     * The notifications row: asks for POST_NOTIFICATIONS while it is not granted, or opens the
     * app's notification settings once it is. Below API 33 there is nothing to ask.
     */
    public void requestNotifications(ActivityResultLauncher<String> launcher) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            toastEvent.tryEmit(getApplication().getString(R.string.permission_not_required));
        } else if (!notificationsGranted()) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getApplication().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(intent);
        }
    }

    /**
     * The continue button. With notifications off (and not opened from settings) the user first
     * confirms going on without them; the dialog's continue opens the upgrade screen.
     */
    public void requestDone(Activity activity) {
        boolean fromSettings = activity.getIntent().getBooleanExtra("extra_from_settings", false);
        if (fromSettings || notificationsGranted()) {
            allGrantedEvent.tryEmit(Unit.INSTANCE);
            return;
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.no_nitifications)
                .setMessage(R.string.hub_no_nitifications)
                .setPositiveButton(R.string.cancel_save, null)
                .setNegativeButton(R.string.continue_without_notificaitons, new DialogClickListener(0, activity))
                .show();
    }

    /** Onboarding goes on to the upgrade screen; opened from settings, back to MainActivity. */
    public void grantAndNavigate(Activity activity) {
        if (activity.getIntent().getBooleanExtra("extra_from_settings", false)) {
            navigateEvent.tryEmit(Unit.INSTANCE);
            return;
        }
        Intent intent = new Intent(activity, UpgradeActivity.class);
        intent.putExtra("extra_from_onboarding", true);
        activity.startActivity(intent);
    }

    private boolean notificationsGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

}
