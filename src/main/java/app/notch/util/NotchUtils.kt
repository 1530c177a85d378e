/*
 * Collects stateless helpers used across the app: checks for the accessibility service and runtime
 * permissions, acknowledging billing purchases, pinning launcher shortcuts, building the
 * quick-action menu, styling views with rounded backgrounds and ripples, showing dialogs, toasts
 * and custom tabs, and parsing or formatting small values. Each method takes the Context or View
 * it needs as an argument, and no method keeps state between calls. The quick-action list from
 * getQuickActions is rebuilt on every call, and findActionByType searches that fresh list. The
 * background helpers set a GradientDrawable first and then call setRippleForeground, which reads
 * that background back as the ripple mask.
 */
package app.notch.util

import android.Manifest
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.Icon
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.ContextThemeWrapper
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.camera.video.Quality
import app.billing.AcknowledgeResponseListener
import app.camera.PermissionDialogClickListener
import app.camera.ReleaseNotes
import app.camera.VideoCacheManager
import app.menu.section.ArticleItem
import app.menu.ui.FullWidthMenuData
import app.menu.ui.ItemType
import app.settings.DismissClickListener
import app.toast.ToastRunnable
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.services.NotchAccessibilityService
import onboarding.ui.DialogClickListener
import java.io.IOException

/** The app's shared helpers; Java callers reach them as static methods. */
object NotchUtils {

/**
 * Returns true only when an accessibility service belonging to this app's own package
 * (context.packageName, through the with block) is in the enabled list, and the installed entry
 * with the same class name requires BIND_ACCESSIBILITY_SERVICE. If no service is enabled, every
 * pass is skipped and the method falls through to false.
 */
@JvmStatic
fun isNotchServiceEnabled(context: Context): Boolean { with(context) {
	val accessibilityManager =
		getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

	val accessibilityServices = accessibilityManager.installedAccessibilityServiceList

	run loop@{
		accessibilityServices.forEach { info ->
			val serviceInfo = info.resolveInfo.serviceInfo
			// The enabled list is fetched inside the loop. FEEDBACK_ALL_MASK asks for enabled
			// services of every feedback type, so the match does not depend on how the service
			// declares its feedback.
			val enabledServices =
				accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
			if (enabledServices.isEmpty()) return@forEach
			for (service in enabledServices) {
				if (service.resolveInfo.serviceInfo.packageName == packageName &&
					service.resolveInfo.serviceInfo.name == serviceInfo.name
				) {
					if (serviceInfo.permission == Manifest.permission.BIND_ACCESSIBILITY_SERVICE) {
						return true
					}
				}
			}
		}
	}

	return false
} }

/**
 * Acknowledges a purchase through the given client only after its JSON and signature verify. A
 * null client, a pending purchase or an already acknowledged one returns without doing anything.
 * The result arrives asynchronously in AcknowledgeResponseListener, which receives the source
 * string.
 */
@JvmStatic
fun acknowledgePurchase(
	acknowledger: BillingClient?,
	purchase: Purchase,
	source: String
) {
	if (acknowledger == null) return

	// purchase state 4 means pending
	val acknowledged = purchase.purchaseState == Purchase.PurchaseState.PENDING ||
		purchase.isAcknowledged

	if (acknowledged) return

	// Starts false, so an IOException thrown during verification is recorded to Crashlytics and
	// then handled the same way as a bad signature: the event is logged and nothing is
	// acknowledged.
	var signatureValid = false
	try {
		signatureValid = SignatureVerifier.verifySignature(
			purchase.originalJson,
			purchase.signature
		)
	} catch (e: IOException) {
		FirebaseCrashlytics.getInstance().recordException(e)
	}

	if (!signatureValid) {
		VideoCacheManager.logEvent("invalid_purchase_signature", null, null, 6)
		return
	}

	val acknowledge = AcknowledgePurchaseParams.newBuilder()
	// requireNotNull throws IllegalArgumentException with this message when purchase.purchaseToken is null.
	// This is reached only after the signature has passed.
	acknowledge.setPurchaseToken(requireNotNull(purchase.purchaseToken) { "Purchase token must be set" })
	// Not acknowledging is the outcome in every branch that returns early above. This call is
	// reached only for a non-pending, unacknowledged purchase whose signature passed.
	acknowledger.acknowledgePurchase(
		acknowledge.build(),
		AcknowledgeResponseListener(7, source)
	)
}

/**
 * Asks the launcher to add a home-screen shortcut that fires the given intent. The id depends only
 * on actionType, so two calls with the same action produce the same shortcut id.
 */
@JvmStatic
fun createShortcut(actionType: Int, activity: Activity, label: String, intent: Intent) {
	val shortcutId = "action_notch_actions_shortcut_$actionType"

	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		val shortcutManager =
			activity.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager

		val shortcutInfo = ShortcutInfo.Builder(activity, shortcutId)
			.setShortLabel(label)
			.setIcon(Icon.createWithResource(activity, R.mipmap.ic_launcher))
			.setIntent(intent)
			.build()
		// requestPinShortcut returns false when the launcher does not support pinning. In that
		// case a generic error toast is shown. A true result only means the request was sent, not
		// that the user accepted it.
		if (!shortcutManager.requestPinShortcut(shortcutInfo, null)) {
			Toast.makeText(
				activity, activity.getString(R.string.androx_something_went_wrong),
				Toast.LENGTH_SHORT
			).show()
		}
	} else {
		val iconResource = Intent.ShortcutIconResource.fromContext(
			activity,
			R.mipmap.ic_launcher
		)
		// Before Android O there is no ShortcutManager, so the legacy launcher broadcast is used
		// with the app icon as a resource. The "duplicate" extra set to false asks launchers that
		// honour it not to add a second copy.
		val shortcutIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label)
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource)
		shortcutIntent.putExtra("duplicate", false)
		activity.sendBroadcast(shortcutIntent)
	}
}

/**
 * Runs the callback only when the context passed in is the accessibility service itself. Any other
 * context, such as an Activity, gets a toast instead, and the callback is never called.
 */
@JvmStatic
fun ifNotchServiceRunning(context: Context, onServiceRunning: (NotchAccessibilityService) -> Unit) { with(context) {
	if (this is NotchAccessibilityService) {
		onServiceRunning(this)
	} else {
		showToast(this, "Context don't have AccessibilityService")
	}
} }

@JvmStatic
fun getThemeAttributeData(context: Context, attrId: Int): Int { with(context) {
	val typedValue = TypedValue()
	// The attribute is resolved against R.style.ActivityTheme rather than this context's own
	// theme, with references followed. If the attribute is not found, typedValue.data stays 0.
	ContextThemeWrapper(this, R.style.ActivityTheme).theme.resolveAttribute(attrId, typedValue, true)
	// For a color attribute, data holds the packed ARGB int. For a dimension it holds the packed
	// complex value, not pixels.
	return typedValue.data
} }

/**
 * Builds the action picker in display order. ArticleItem entries are section headers, and
 * FullWidthMenuData entries are selectable actions keyed by ItemType. The same type
 * (TYPE_EMBEDDED_ACTION_ACTIVITIES, id 1040) appears twice, under two different titles. Titles are
 * read from the context's resources on each call, so they follow its current locale.
 */
@JvmStatic
fun getQuickActions(context: Context) = listOf(
	FullWidthMenuData(
		type = ItemType.TYPE_NONE,
		icon = R.drawable.ic_remove_circle_outline,
		title = context.getString(R.string.text_none),
		id = 1010
	),

	ArticleItem(context.getString(R.string.apps_action)),

	FullWidthMenuData(
		type = ItemType.TYPE_QUICK_APP_RECENTLY_USED,
		icon = R.drawable.ic_apps_action,
		title = context.getString(R.string.androx_recently_used),
		postPaddingRequired = true,
		id = 1043
	),
	FullWidthMenuData(
		type = ItemType.TYPE_QUICK_APP_MOST_USED,
		icon = R.drawable.ic_open_app,
		title = context.getString(R.string.androx_most_used),
		postPaddingRequired = true,
		id = 1044
	),
	FullWidthMenuData(
		type = ItemType.TYPE_QUICK_APP_CUSTOM_SELECTED,
		icon = R.drawable.ic_remove_red_eye,
		title = context.getString(R.string.androx_custom_selected),
		postPaddingRequired = true,
		id = 1045
	),
	FullWidthMenuData(
		type = ItemType.TYPE_OPEN_APP,
		icon = R.drawable.ic_open_app,
		title = context.getString(R.string.text_select_app),
		postPaddingRequired = true,
		id = 1042
	),
	FullWidthMenuData(
		type = ItemType.TYPE_EMBEDDED_ACTION_ACTIVITIES,
		icon = R.drawable.ic_embedded_actions,
		title = context.getString(R.string.action_embedded_actions),
		postPaddingRequired = true,
		id = 1040
	),

	ArticleItem(context.getString(R.string.actions_action)),

	FullWidthMenuData(
		type = ItemType.TYPE_ACTION_HOME_BUTTON,
		icon = R.drawable.ic_home_position,
		title = context.getString(R.string.action_home_button),
		id = 1101
	),
	FullWidthMenuData(
		type = ItemType.TYPE_ACTION_BACK_BUTTON,
		icon = R.drawable.ic_go_back,
		title = context.getString(R.string.androx_back_button),
		id = 1102
	),
	FullWidthMenuData(
		type = ItemType.TYPE_OPEN_RECENT_APPS_MENU,
		icon = R.drawable.ic_open_recent_app_menu,
		title = context.getString(R.string.androx_recent_apps_menu),
		id = 1025
	),
	FullWidthMenuData(
		type = ItemType.TYPE_SCROLL_TO_TOP_MENU,
		icon = R.drawable.ic_top_drop_down,
		title = context.getString(R.string.androx_scroll_to_top_menu),
		id = 1016
	),
	FullWidthMenuData(
		type = ItemType.TYPE_SCROLL_TO_BOTTOM_MENU,
		icon = R.drawable.ic_open_top_drop_down,
		title = context.getString(R.string.androx_scroll_to_bottom_menu),
		id = 1037
	),
	FullWidthMenuData(
		type = ItemType.TYPE_OPEN_NOTIFICATION_PANEL,
		icon = R.drawable.ic_notification_center,
		title = context.getString(R.string.androx_notification_panel),
		id = 654534
	),
	FullWidthMenuData(
		type = ItemType.TYPE_OPEN_QUICK_SETTINGS_PANEL,
		icon = R.drawable.ic_settings,
		title = context.getString(R.string.androx_quick_settings_panel),
		id = 78687
	),
	ArticleItem(context.getString(R.string.screen_action)),

	FullWidthMenuData(
		type = ItemType.TYPE_SCREENSHOT,
		icon = R.drawable.ic_screenshot_menis,
		title = context.getString(R.string.screenshot_action),
		id = 1011
	),

	FullWidthMenuData(
		type = ItemType.TYPE_SCREEN_RECORDING,
		icon = R.drawable.ic_screenshot_menis,
		title = context.getString(R.string.androx_screen_recording),
		id = 1039
	),

	FullWidthMenuData(
		type = ItemType.TYPE_OPEN_CAMERA,
		icon = R.drawable.ic_open_camera,
		title = context.getString(R.string.androx_open_camera),
		id = 1014
	),
	FullWidthMenuData(
		type = ItemType.TYPE_SILENT_CAPTURE_CAMERA_FRONT,
		icon = R.drawable.ic_open_camera,
		title = context.getString(R.string.silent_capture_front_action),
		id = 1035
	),
	FullWidthMenuData(
		type = ItemType.TYPE_SILENT_CAPTURE_CAMERA_BACK,
		icon = R.drawable.ic_open_camera,
		title = context.getString(R.string.silent_capture_back_action),
		postPaddingRequired = true,
		id = 1036
	),
	FullWidthMenuData(
		type = ItemType.TYPE_SILENT_RECORDING_CAMERA_FRONT,
		icon = R.drawable.outline_videocam_24,
		title = context.getString(R.string.action_silent_recording_with_front_camera),
		id = 1032
	),
	FullWidthMenuData(
		type = ItemType.TYPE_SILENT_RECORDING_CAMERA_BACK,
		icon = R.drawable.outline_videocam_24,
		title = context.getString(R.string.action_silent_recording_with_back_camera),
		postPaddingRequired = true,
		id = 1033
	),
	FullWidthMenuData(
		type = ItemType.TYPE_SILENT_RECORDING_AUDIO,
		icon = R.drawable.baseline_settings_voice_24,
		title = context.getString(R.string.action_silent_recording_audio),
		postPaddingRequired = true,
		id = 1034
	),

	ArticleItem(title = context.getString(R.string.media_action)),

	FullWidthMenuData(
		type = ItemType.TYPE_PLAY_PAUSE_MUSIC,
		icon = R.drawable.ic_play,
		title = context.getString(R.string.androx_play_pause_music),
		id = 1017
	),
	FullWidthMenuData(
		type = ItemType.TYPE_NEXT_MUSIC,
		icon = R.drawable.ic_next_outline,
		title = context.getString(R.string.text_next),
		postPaddingRequired = true,
		id = 1018
	),
	FullWidthMenuData(
		type = ItemType.TYPE_PREV_MUSIC,
		icon = R.drawable.ic_prev,
		title = context.getString(R.string.androx_prev_music),
		postPaddingRequired = true,
		id = 1019
	),
	FullWidthMenuData(
		type = ItemType.TYPE_SHOW_VOLUME_CONTROLS,
		icon = R.drawable.ic_volume_up,
		title = context.getString(R.string.androx_show_volume_controls),
		id = 453453
	),
	FullWidthMenuData(
		type = ItemType.TYPE_VOLUME_OPTION,
		icon = R.drawable.ic_volume_control,
		title = context.getString(R.string.androx_volume_option),
		id = 1050,
	),

	ArticleItem(context.getString(R.string.device_action)),
	FullWidthMenuData(
		type = ItemType.TYPE_TOGGLE_TORCH,
		icon = R.drawable.ic_torch,
		title = context.getString(R.string.androx_toggle_torch),
		id = 1012
	),
	FullWidthMenuData(
		type = ItemType.TYPE_POWER_BUTTON_MENU,
		icon = R.drawable.ic_open_power_menu,
		title = context.getString(R.string.action_open_power_menu),
		id = 1013
	),

	FullWidthMenuData(
		type = ItemType.TYPE_SWITCH_BRIGHTNESS,
		icon = R.drawable.ic_brightness_auto,
		title = context.getString(R.string.switch_brightness_action),
		id = 1020
	),
	FullWidthMenuData(
		type = ItemType.TYPE_DECREASE_BRIGHTNESS,
		icon = R.drawable.ic_brightness_low,
		title = context.getString(R.string.brightness_decrease_action),
		id = 1021
	),
	FullWidthMenuData(
		type = ItemType.TYPE_INCREASE_BRIGHTNESS,
		icon = R.drawable.ic_brightness_full,
		title = context.getString(R.string.brightness_increase_action),
		id = 1022
	),
	FullWidthMenuData(
		type = ItemType.TYPE_TOGGLE_RING_MODE,
		icon = R.drawable.ic_ring_mode,
		title = context.getString(R.string.androx_toggle_ring_mode),
		postPaddingRequired = true,
		id = 1023
	),
	FullWidthMenuData(
		type = ItemType.TYPE_SCREEN_OFF,
		icon = R.drawable.ic_screen,
		title = context.getString(R.string.android_screen_off),
		id = 1024
	),

	FullWidthMenuData(
		type = ItemType.TYPE_TRIGGER_AUTOMATED_TASK,
		icon = R.drawable.ic_open_power_menu,
		title = context.getString(R.string.android_trigger_automated_tasks),
		id = 1038
	),

	FullWidthMenuData(
		type = ItemType.TYPE_WIFI,
		icon = R.drawable.ic_wifi_auto,
		title = context.getString(R.string.android_wifi),
		id = 1046
	),
	FullWidthMenuData(
		type = ItemType.TYPE_BLUETOOTH,
		icon = R.drawable.ic_bluetooth,
		title = context.getString(R.string.android_bluetooth),
		id = 1047
	),
	FullWidthMenuData(
		type = ItemType.TYPE_AIRPLANE,
		icon = R.drawable.ic_airplane,
		title = context.getString(R.string.android_airplane),
		id = 1048
	),
	FullWidthMenuData(
		type = ItemType.TYPE_LOCATION,
		icon = R.drawable.ic_location,
		title = context.getString(R.string.android_location),
		id = 1049
	),
	FullWidthMenuData(
		type = ItemType.TYPE_TIMEOUT,
		icon = R.drawable.ic_remove_circle_outline,
		title = context.getString(R.string.androx_timeout),
		id = 1051
	),
	FullWidthMenuData(
		type = ItemType.TYPE_TOGGLE_AUTOMATIC_ORIENTATION,
		icon = R.drawable.ic_rotate,
		title = context.getString(R.string.action_toggle_automatic_orientation),
		id = 1027
	),
	FullWidthMenuData(
		type = ItemType.TYPE_DO_NOT_DISTURB_MODE,
		icon = R.drawable.ic_peace,
		title = context.getString(R.string.androx_do_not_disturb_mode),
		id = 1028
	),

	ArticleItem(context.getString(R.string.app_action)),

	FullWidthMenuData(
		type = ItemType.TYPE_OPEN_CALCULATOR,
		icon = R.drawable.ic_calculator,
		title = context.getString(R.string.action_open_calculator),
		id = 1029
	),
	FullWidthMenuData(
		type = ItemType.TYPE_QR_CODES_READER,
		icon = R.drawable.ic_qr_code,
		title = context.getString(R.string.androx_open_qr_code_reader),
		postPaddingRequired = true,
		id = 1030
	),
	FullWidthMenuData(
		type = ItemType.TYPE_BROWSE_FAVORITE_WEBSITE,
		icon = R.drawable.ic_embedded_actions,
		title = context.getString(R.string.text_browse_website),
		id = 1031
	),

	FullWidthMenuData(
		type = ItemType.TYPE_QUICK_DIAL,
		icon = R.drawable.ic_dialpad,
		title = context.getString(R.string.text_quick_dial),
		id = 1026
	),

	FullWidthMenuData(
		type = ItemType.TYPE_EMBEDDED_ACTION_ACTIVITIES,
		icon = R.drawable.ic_embedded_actions,
		title = context.getString(R.string.action_embedded_actions_v2),
		id = 1040
	),

	FullWidthMenuData(
		type = ItemType.TYPE_EMBEDDED_ACTION_IN_APP_SHORTCUT,
		icon = R.drawable.ic_open_app,
		title = context.getString(R.string.action_embedded_actions_in_app_shortcut),
		id = 1041
	),

	FullWidthMenuData(
		type = ItemType.TYPE_QUICK_GOOGLE_SEARCH,
		icon = R.drawable.baseline_settings_voice_24,
		title = context.getString(R.string.action_quick_google_search),
		id = 1103
	),
)

/**
 * Uses the system display density, not a context's density. For example, with a density of 2.75, 8
 * dp becomes 22 px.
 */
@JvmStatic
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

/** The app may change system settings (brightness, screen timeout). */
@JvmStatic
fun hasWriteSettingsPermission(context: Context): Boolean = android.provider.Settings.System.canWrite(context)

/**
 * A null or empty list yields true. Otherwise the method returns false at the first permission
 * that is not granted, and later entries are not checked.
 */
@JvmStatic
fun hasPermissions(context: Context, permissions: List<String>?): Boolean {
	permissions?.forEach {
		if (context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED) return false
	}
	return true
}

/**
 * Opens the URL in a Custom Tab with the title hidden and the URL bar hiding on scroll. Any
 * exception, including no handler for the intent, is caught and reported only as a toast.
 */
@JvmStatic
fun openCustomTab(context: Context, url: String) { with(context) {
	try {
		val customTabsIntent = CustomTabsIntent.Builder().build()
		val launchIntent = customTabsIntent.intent
		launchIntent.putExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, CustomTabsIntent.NO_TITLE)
		launchIntent.putExtra(CustomTabsIntent.EXTRA_ENABLE_URLBAR_HIDING, true)
		launchIntent.data = Uri.parse(url)
		// A service (the notch actions) starts activities in a new task.
		if (this !is Activity) launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		startActivity(launchIntent, customTabsIntent.startAnimationBundle)
	} catch (e: Exception) {
		Toast.makeText(this, getString(R.string.androx_failed_to_open), Toast.LENGTH_SHORT)
			.show()
	}
} }

/**
 * cornerRadii must hold eight values, an x and y radius for each corner in the order top-left,
 * top-right, bottom-right, bottom-left. A null list throws at the !! below. The ripple is not
 * added here.
 */
@JvmStatic
fun setCornerRadiiBackground(view: View, color: Int, cornerRadii: List<Float>?) {
	val background = GradientDrawable()
	background.shape = GradientDrawable.RECTANGLE
	background.setColor(color)
	background.cornerRadii = cornerRadii!!.toFloatArray()
	view.background = background
}

/**
 * The one empty state set matches every state, so the ripple always uses the click_ripple color.
 * The view's current background becomes the ripple mask, which clips the ripple to that shape, so
 * callers must set the background before calling this.
 */
@JvmStatic
fun setRippleForeground(view: View) {
	val colors = intArrayOf(view.context.getColor(R.color.click_ripple))
	val states = arrayOf(intArrayOf())
	val csl = ColorStateList(states, colors)
	val originalBackground = view.background
	view.foreground = RippleDrawable(csl, null, originalBackground)
}

/**
 * A null view is ignored. All eight radii are equal, so every corner gets the same circular
 * radius. The background is assigned before setRippleForeground, which reads it as the mask.
 */
@JvmStatic
fun setRoundedBackgroundWithRipple(v: View?, bgColor: Int, cornerRoundness: Float) {
	if (v == null) return
	val cornerRadii = mutableListOf(
		cornerRoundness, cornerRoundness,
		cornerRoundness, cornerRoundness,
		cornerRoundness, cornerRoundness,
		cornerRoundness, cornerRoundness
	)
	val background = GradientDrawable()
	background.shape = GradientDrawable.RECTANGLE
	background.setColor(bgColor)
	background.cornerRadii = cornerRadii.toFloatArray()
	v.background = background

	// ripple effect
	setRippleForeground(v)
}

/**
 * Same as setRoundedBackgroundWithRipple plus a border. A dash width and gap of 0 draw a solid
 * line. The width is truncated to whole pixels, so 1.8f becomes 1.
 */
@JvmStatic
fun setStrokedRoundedBackground(v: View?, bgColor: Int, cornerRoundness: Float,
                                strokeColor: Int, strokeWidth: Float) {
	if (v == null) return
	val cornerRadii = mutableListOf(
		cornerRoundness, cornerRoundness,
		cornerRoundness, cornerRoundness,
		cornerRoundness, cornerRoundness,
		cornerRoundness, cornerRoundness
	)
	val background = GradientDrawable()
	background.shape = GradientDrawable.RECTANGLE
	background.setColor(bgColor)
	background.cornerRadii = cornerRadii.toFloatArray()
	background.setStroke(strokeWidth.toInt(), strokeColor, 0.0f, 0.0f)
	v.background = background

	// ripple effect
	setRippleForeground(v)
}

/**
 * The positive and neutral buttons both use PermissionDialogClickListener for this context, and
 * differ only by the number passed to it. The negative button only goes through
 * DismissClickListener.
 */
@JvmStatic
fun showPermissionDialog(context: Context) {
	AlertDialog.Builder(context)
		.setTitle(context.getString(R.string.android_permission_needed))
		.setMessage(context.getString(R.string.androx_permission_required_message))
		.setPositiveButton("AGREE", PermissionDialogClickListener(context, 0))
		.setNegativeButton("NOT NOW", DismissClickListener(3))
		.setNeutralButton(
			context.getString(R.string.androx_toast_more_permission),
			PermissionDialogClickListener(context, 1)
		)
		.show()
}

/**
 * A null context shows nothing. The callback is passed to the listener on the remove button, and
 * Cancel has no listener, so it only closes the dialog.
 */
@JvmStatic
fun showConfirmDialog(context: Context?, size: Int, callback: (() -> Unit)?) {
	if (context == null) return
	var message = context.getString(R.string.text_nothing_selected)
	// Any count above 0 switches to the count text; 0 shows text_nothing_selected.
	if (size > 0) message = context.getString(R.string.number_items_selected, size)

	val builder = MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.androx_confirm_remove))
	// dialog message
	builder.setMessage(message)
	builder.setPositiveButton(R.string.text_remove, DialogClickListener(2, callback))
	builder.setNegativeButton(context.getString(R.string.text_cancel), null)
	builder.show()
}

/**
 * Dialog that shows whats new in this update
 */
@JvmStatic
fun showWhatsNewDialog(context: Context) {
	// The event is logged before the dialog is built, so it is recorded even if showing fails.
	VideoCacheManager.logEvent("whats_new_dialog_shown", null, null, 6)
	// Numbers the notes from 1, one per line. For example, the features ["A", "B"] become "1.
	// A\n2. B".
	val message = ReleaseNotes.features.withIndex()
		.joinToString("\n") { "${it.index + 1}. ${it.value}" }
	val builder = MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.text_whats_new, "1.6.5"))
	// dialog message
	builder.setMessage(message)
	builder.setPositiveButton(android.R.string.ok, DismissClickListener(2))
	builder.show()
}

/**
 * Rebuilds the full quick-action list and compares each action's type code. Section headers cast
 * to null and never match. When a type appears twice, the first entry in list order is returned. A
 * null context or an unknown code gives null.
 */
@JvmStatic
fun findActionByType(context: Context?, type: Int): FullWidthMenuData? {
	if (context == null) return null
	return getQuickActions(context).map { it as? FullWidthMenuData }
		.firstOrNull { it?.type?.code == type }
}

/**
 * Matching is exact and case-sensitive. For example, "hd", an unknown name or null all return
 * null.
 */
@JvmStatic
fun parseVideoQuality(quality: String?): Quality? {
	when (quality) {
		"LOWEST" -> return Quality.LOWEST
		"HD" -> return Quality.HD
		"SD" -> return Quality.SD
		"FHD" -> return Quality.FHD
		"UHD" -> return Quality.UHD
		"HIGHEST" -> return Quality.HIGHEST
	}
	return null
}

/**
 * Convert seconds to human readable time
 *
 * @param seconds seconds to convert
 * @return human readable time like 1 min 30 sec
 */
@JvmStatic
fun formatDuration(seconds: Int): String {
	// Breaks the value into hours, minutes and seconds with integer division. For example, 3725
	// gives 1 hr 2 min 5 sec, 60 gives "1 min 0 sec" and 0 gives "0 sec".
	val hours = seconds / 3600
	val minutes = (seconds % 3600) / 60
	val remainingSeconds = seconds % 60

	return when {
		// Leading zero units are left out, but inner zeros are kept, so 3605 gives "1 hr 0 min 5
		// sec".
		hours > 0 -> "$hours hr $minutes min $remainingSeconds sec"
		minutes > 0 -> "$minutes min $remainingSeconds sec"
		else -> "$remainingSeconds sec"
	}
}

/**
 * Shows a short toast from any thread. On the main looper it shows at once. Otherwise it posts a
 * ToastRunnable to the main looper, because a Toast must be created on a thread that has a Looper.
 */
@JvmStatic
fun showToast(context: Context, message: String) { with(context) {
	if (Looper.myLooper() == Looper.getMainLooper()) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
	} else {
		Handler(Looper.getMainLooper())
			.post(ToastRunnable(this, message, Toast.LENGTH_SHORT, 3))
	}
} }
}
