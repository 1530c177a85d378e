/*
 * A bottom sheet that shows one row for each permission a PermissionInitModel asks for and the app
 * still lacks: notifications, the accessibility service, write settings, a list of runtime
 * permissions, and usage access. Each row either launches a runtime permission request or opens a
 * system settings screen. Permission results and onResume both rerun refreshPermissionRows, so the
 * rows follow whatever the user granted elsewhere. Once PermissionUtils.hasPermissions accepts the
 * whole model, the sheet dismisses itself and runs the pending menu action and onAction once each.
 */
package app.permissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle

import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.ui.activities.MainActivity

import databinding.PermissionSheetBinding

import app.actions.RequestSettingPermission

import app.notch.util.NotchUtils
import app.notch.util.PermissionUtils

import app.actions.PendingAction
import androidx.activity.result.contract.ActivityResultContracts

class PermissionsFragment : BaseSheetFragment() {
    lateinit var binding: PermissionSheetBinding
    /**
     * Read from the "init_model" argument in onViewCreated. While it is null, each `== true` check
     * below fails, so the notification, accessibility, write-settings and usage rows stay hidden.
     */
    var model: PermissionInitModel? = null
    /**
     * Replayed through MainActivity's view model once everything is granted. Its activity must be
     * a MainActivity and its action a RequestSettingPermission, or the casts below throw.
     */
    var pendingAction: PendingAction? = null
    /** Run once everything asked for is granted (MainActivity.ensurePermission). */
    var onAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.about, container, false)

    @Suppress("DEPRECATION")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = PermissionSheetBinding.bind(view)
        // API 33 adds a typed getSerializable. Older versions use the untyped call with a safe
        // cast, so a value of another type gives null instead of an exception.
        model = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("init_model", PermissionInitModel::class.java)
        } else {
            arguments?.getSerializable("init_model") as? PermissionInitModel
        })
        refreshPermissionRows()
    }

    fun refreshPermissionRows() {
        with(binding) {

            // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that the row
            // stays hidden even when the model asks for it.
            if (model?.notificationPermission == true
                &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ) {
                notificationLayout.visibility = View.VISIBLE
            } else {
                notificationLayout.visibility = View.GONE
            }
            notificationButton.setOnClickListener(View.OnClickListener {
                // The grant or denial comes back in requestSinglePermission, which refreshes the
                // rows again.
                requestSinglePermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            })
            // Tapping a row acts like tapping its button
            notificationLayout.setOnClickListener(View.OnClickListener {
                notificationButton.performClick()
            })

            if (model?.accessibilityServicePermission == true && !PermissionUtils.isTouchServiceRunning(context)) {
                accessibilityLayout.visibility = View.VISIBLE
            } else {
                accessibilityLayout.visibility = View.GONE
            }
            accessibilityButton.setOnClickListener(View.OnClickListener {
                // A settings screen returns no result, so this row is re-checked in onResume when
                // the user comes back.
                requireContext().startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            })
            accessibilityLayout.setOnClickListener(View.OnClickListener {
                accessibilityButton.performClick()
            })

            if (model?.writeSettingPermission == true && !NotchUtils.hasWriteSettingsPermission(requireContext())) {
                writeSettingsLayout.visibility = View.VISIBLE
            } else {
                writeSettingsLayout.visibility = View.GONE
            }
            writeSettingsButton.setOnClickListener(View.OnClickListener {
                // The package: URI opens the write-settings switch for this app instead of a
                // general list.
                requireContext().startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        "package:${requireContext().packageName}".toUri()
                    )
                )
            })
            writeSettingsLayout.setOnClickListener(View.OnClickListener {
                writeSettingsButton.performClick()
            })

            // Without an attached context nothing can be checked, so the row is hidden.
            context?.let { ctx ->
                if (!NotchUtils.hasPermissions(ctx, model?.otherPermissions)) {
                    otherLayout.visibility = View.VISIBLE
                    otherButton.setOnClickListener(View.OnClickListener {
                        requestMultiplePermissions.launch(model?.otherPermissions?.map { it }?.toTypedArray())
                    })
                    otherLayout.setOnClickListener(View.OnClickListener {
                        otherButton.performClick()
                    })
                    // One line per permission that is still denied
                    val missingPermissionsText = buildString {
                        model?.otherPermissions?.forEach { permission ->
                            if (ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                                // Turns a permission name into a label. For example,
                                // "android.permission.READ_CONTACTS" becomes "READ_CONTACTS", then
                                // "read_contacts", then "Read_contacts", and finally "- Read
                                // contacts". A name with no dot is kept whole because the fallback
                                // of substringAfterLast is the name itself.
                                appendLine("- ${permission.substringAfterLast('.', permission).lowercase().replaceFirstChar { char -> char.uppercase() }.replace('_', ' ')}")
                            }
                        }
                    }
                    binding.otherPermissionsText.text = missingPermissionsText
                } else {
                    otherLayout.visibility = View.GONE
                }
            } ?: run {
                otherLayout.visibility = View.GONE
            }

            if (model?.usageAccessSettingsPermission == true && !PermissionUtils.hasUsageAccess(context)) {
                // Unlike the other rows, listeners are set only while this row is shown.
                usageButton.setOnClickListener(View.OnClickListener {
                    requireContext().startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                })
                usageLayout.setOnClickListener(View.OnClickListener {
                    usageButton.performClick()
                })
                usageLayout.visibility = View.VISIBLE
            } else {
                usageLayout.visibility = View.GONE
            }


            // Everything granted: close and run the action that was waiting for the permissions
            context?.let {
                // Refresh runs from onResume and from every permission result. Clearing
                // pendingAction and onAction right after use keeps each from running more than
                // once.
                if (PermissionUtils.hasPermissions(it, model)) {
                    dismiss()
                    pendingAction?.let { action ->
                        (action.activity as MainActivity).getViewModel().onMenuSelected(
                            (action.action as RequestSettingPermission).fullWidthMenuData,
                            (action.action as RequestSettingPermission).initModel,
                            fromFullwidth = false
                        )
                    }
                    pendingAction = null
                    onAction?.invoke()
                    onAction = null
                }
            }


        }
    }

    /**
     * Registered in a property initializer, during construction, because registerForActivityResult
     * must be called before the fragment is created.
     */
    val requestSinglePermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {

            // The refresh is posted to a later turn of the main loop and runs only if the activity
            // is resumed. Otherwise onResume performs it when the activity returns.
            Handler(Looper.getMainLooper()).post {
                if (requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    refreshPermissionRows()
                }
            }

        }
    /**
     * The result map is ignored; the rows re-read each permission's state from the system.
     */
    val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {

            Handler(Looper.getMainLooper()).post {
                if (requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    refreshPermissionRows()
                }
            }

        }

    /**
     * Catches returns from the accessibility, write-settings and usage-access screens, none of
     * which report back directly.
     */
    override fun onResume() {
        super.onResume()
        refreshPermissionRows()
    }

}
