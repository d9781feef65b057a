/*
 * Shows a dialog that cannot be cancelled, where the user checks and fixes device settings that
 * reminders rely on: the notification permission, the battery optimization exemption and, if asked
 * for, an auto-run setting. The companion show builds the fragment with one boolean argument.
 * onCreateDialog inflates the binding and wires the rows through setupViews. Each row click hands
 * off to a helper that opens the matching system screen. Because the user leaves to change
 * settings, every onStart posts a delayed refresh that rereads both states, and onStop cancels any
 * refresh still pending.
 */
package com.belrozo.videobox.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.belrozo.videobox.util.NotificationMgr
import us.zoom.proguard.AutoRunHelper
import us.zoom.proguard.BatteryOptimizationHelper
import us.zoom.proguard.NotificationBlockHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.TextLinkUtil
import us.zoom.proguard.UrlOpener
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmReminderPermissionsCheckDialogBinding

class ReminderPermissionDialogFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * Main-thread handler, so the delayed refresh touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set in onCreateDialog and left null when there is no activity, in which case every binding?.
     * access below does nothing.
     */
    private var binding: ZmReminderPermissionsCheckDialogBinding? = null

    /**
     * Holds the runnable that calls updateOptionStates; it is created in onCreateDialog, so until
     * then onStart posts nothing.
     */
    private var autoDismissTask: Runnable? = null


    companion object {
        private const val TAG = "ReminderPermissionDialog"

        const val REQUEST_CODE: Int = 109

        /**
         * Argument key; a missing key reads as false in onCreateDialog, which hides the auto-run
         * row.
         */
        const val KEY_IS_SHOW_AUTO_RUN_OPTION = "KEY_IS_SHOW_AUTO_RUN_OPTION"

        @JvmStatic
        fun show(activity: ZMActivity, isShowAutoRunOption: Boolean) {
            val fragmentManager = activity.supportFragmentManager
            // The class name is used as the tag both here and in showNow, so the check looks at
            // the same fragment entry that showNow adds; when shouldShow is false, nothing is
            // created.
            if (!ZMDialogFragment.shouldShow(
                    fragmentManager,
                    ReminderPermissionDialogFragment::class.java.name,
                    null
                )
            ) {
                return
            }
            val args = Bundle()
            args.putBoolean(KEY_IS_SHOW_AUTO_RUN_OPTION, isShowAutoRunOption)

            val instance = ReminderPermissionDialogFragment()
            instance.arguments = args
            instance.showNow(
                fragmentManager,
                ReminderPermissionDialogFragment::class.java.name
            )
        }
    }

    /**
     * Routed through finishFragment(false) instead of the default dismiss; the "later" button also
     * ends up here.
     */
    override fun dismiss() {
        finishFragment(false)
    }

    /**
     * 更新设置项状态
     */
    private fun updateOptionStates() {
        // Skipped unless isShowing reports true, and skipped when there is no context, so a
        // refresh that fires after teardown changes nothing.
        if (isShowing) {
            context?.let {
                // Both states are read fresh on each call, so a change made in system settings
                // shows up at the next refresh.
                val isNotificationEnabled = NotificationMgr.areNotificationsEnabled(it)
                val isIgnoreBattery = NotificationMgr.isIgnoringBatteryOptimizations(it)
                Logger2.e(
                    TAG,
                    "onResume notificationsEnabled=$isNotificationEnabled ignoringBatteryOptimizations=$isIgnoreBattery"
                )

                binding?.apply {
                    txtOptionAllowNoti?.setText(
                        if (isNotificationEnabled) {
                            R.string.zm_lbl_reminder_permission_check_done_819278
                        } else {
                            R.string.zm_lbl_reminder_permission_check_not_set_819278
                        }
                    )
                }

                binding?.apply {
                    // A row is disabled once its setting is in place; for example, when
                    // notifications are enabled the label reads "done" and the row no longer
                    // reacts.
                    selectOptionAllowNoti?.isEnabled = !isNotificationEnabled
                }

                binding?.apply {
                    txtOptionIgnoreBattery?.setText(
                        if (isIgnoreBattery) {
                            R.string.zm_lbl_reminder_permission_check_done_819278
                        } else {
                            R.string.zm_lbl_reminder_permission_check_not_set_819278
                        }
                    )
                }

                binding?.apply {
                    selectOptionIgnoreBattery?.isEnabled = !isIgnoreBattery
                }
            }
        }
    }


    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        // All three rows share this listener from setupViews; activity is passed as is, even if it
        // is null.
        when (view.id) {
            R.id.selectOptionAllowNoti -> {
                NotificationMgr.openNotificationSettings(activity)
            }
            R.id.selectOptionIgnoreBattery -> {
                BatteryOptimizationHelper.requestIgnoreBatteryOptimizations(activity)
            }
            R.id.selectOptionAutoRun -> {
                AutoRunHelper.getInstance().openAutoRunSettings(activity)
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        // With no activity, no binding is inflated and an empty dialog is returned.
        if (activity == null) {
            return createEmptyDialog()
        }
        binding =
            ZmReminderPermissionsCheckDialogBinding.inflate(LayoutInflater.from(activity), null, false)
        val builder: ZmAlertDialog.AlertDialogBuilder = ZmAlertDialog.AlertDialogBuilder(activity)
            .setCancelable(false)
            .setButtonsVertical(true)
            .setTheme(R.style.ZMDialog_Material)
            .setNegativeButton(R.string.zm_lbl_reminder_permission_check_later_819278,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dismiss()
                    }
                })

        val dialog = builder.setView(binding!!.root)
        val arguments = arguments
        val isShowAutoRunOption: Boolean = arguments?.getBoolean(KEY_IS_SHOW_AUTO_RUN_OPTION, false) ?: false
        setupViews(isShowAutoRunOption)

        // 延迟刷新设置项状态的任务
        autoDismissTask = Runnable { updateOptionStates() }

        // 创建并显示对话框
        val alertDialog = dialog.create()
        // Together with setCancelable(false), this leaves the negative button as the only way out
        // of the dialog.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        return alertDialog
    }

    private fun setupViews(isShowAutoRunOption: Boolean): View? {
        binding?.selectOptionAllowNoti?.visibility =
            if (NotificationBlockHelper.isNotificationSettingDisabled()) View.GONE else View.VISIBLE
        binding?.selectOptionAllowNoti?.setOnClickListener(this)
        binding?.selectOptionIgnoreBattery?.setOnClickListener(this)
        binding?.selectOptionAutoRun?.setOnClickListener(this)
        binding?.selectOptionAutoRun?.visibility =
            if (AutoRunHelper.getInstance().isAutoRunEnabled() || !isShowAutoRunOption) View.GONE else View.VISIBLE


        binding?.txtTroubleShootSupport?.let {
            // LinkMovementMethod lets the link spans inside the text receive clicks.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = TextLinkUtil.buildLinkText(
                context,
                getString(
                    R.string.zm_lbl_reminder_permission_check_troubleshoot_819278
                ),
                object : TextLinkUtil.OnLinkClickListener {
                    override fun onLinkClick(widget: View, url: String, title: String) {
                        activity?.let { act ->
                            if (act is ZMActivity) {
                                // The url handed to the listener is not used; the guide link
                                // always comes from string resources, and it opens only when the
                                // host is a ZMActivity.
                                val remindLinkUrl = getString(R.string.zm_android_meeting_reminder_guide_link_819278)
                                UrlOpener.openUrl(act, remindLinkUrl, title)
                            }
                        }
                    }
                },
                R.color.zm_v2_txt_action
            )
            // 添加无障碍内容描述
            it.contentDescription =
                "${it.text}, ${resources.getString(R.string.zm_external_link_accessibility_350330)}"
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Runs the refresh 500 ms after each start, for example when the user comes back from a
        // settings screen.
        autoDismissTask?.let {
            handler.postDelayed(
                it,
                500
            )
        }
    }

    override fun onStop() {
        super.onStop()
        autoDismissTask?.let {
            // Drops a refresh that has not yet fired, so it never runs while the fragment is
            // stopped.
            handler.removeCallbacks(it)
        }
    }
}
