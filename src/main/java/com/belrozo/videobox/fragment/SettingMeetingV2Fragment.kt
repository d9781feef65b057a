/*
 * Backs a meeting settings screen: each row flips its checkbox and writes the new value to the
 * matching store, which can be preferences, policy helpers, settings helpers or app properties.
 * Lifecycle callbacks read the stored values back into the checkboxes. onResume also registers
 * broadcast receivers and refreshes the Zoom Room, reminder and Kubi sections, and onPause undoes
 * the registration. The Kubi robot flow goes from the enable toggle to Bluetooth and permission
 * checks, then a scan, then scan-complete broadcasts that fill the device list and auto-connect
 * the strongest device. Permission and activity results come back by request code and re-enter
 * that same flow.
 */
package com.belrozo.videobox.fragment

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.belrozo.videobox.AppHelper
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.common.user.PTSettingHelper
import com.belrozo.videobox.fragment.tablet.settings.AutoConnectAudioDialogFragment
import com.belrozo.videobox.kubi.KubiManager
import com.belrozo.videobox.kubi.KubiRemoteService
import com.belrozo.videobox.kubi.SettingMeetingKubiItem
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.util.ZMAppPropDataHelper
import com.belrozo.videobox.util.ZMPolicyDataHelper
import com.belrozo.videobox.zr.fragment.ZMCConnectionBehaviorFragment
import kotlin.math.roundToInt
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.prism.banner.ZMPrismBannerView
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AccountManagerProvider
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.AudioEngineProvider
import us.zoom.proguard.AutoCallUtil
import us.zoom.proguard.ScreenSharePolicy
import us.zoom.proguard.SignServiceHelper
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.FeatureSupportHelper
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KubiDevice
import us.zoom.proguard.KubiPrefs
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingOptionBinder
import us.zoom.proguard.PermissionUtil
import us.zoom.proguard.ReceiverRegistrar
import us.zoom.proguard.TextLinkUtil
import us.zoom.proguard.ZmConfMgr
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.FragmentSettingMeetingV2Binding
import us.zoom.zspaces.jni.ZMSpacesZRMgr

/**
 * Acts as the settings page and listens to KubiManager for service connection events, so scans can
 * start once the remote Kubi service is bound.
 */
open class SettingMeetingV2Fragment : ZMDialogFragment(), KubiManager.KubiServiceListener {

    /**
     * Assigned in onCreateView; any method that touches views must run after that point.
     */
    private lateinit var binding: FragmentSettingMeetingV2Binding

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. It carries the delayed Kubi retry and auto-connect tasks and is also handed to
     * the Kubi receiver registration.
     */
    private val handler = Handler()
    
    /**
     * A non-null value means the Kubi receiver is registered. The register and unregister methods
     * use it to avoid registering twice or unregistering a receiver that was never added.
     */
    private var kubiStatusReceiver: BroadcastReceiver? = null
    /**
     * Same null-means-unregistered rule as the Kubi receiver, for adapter state broadcasts.
     */
    private var bluetoothStateReceiver: BroadcastReceiver? = null
    
    /**
     * Devices from the last scan-complete broadcast. Null means no scan result yet, or the list
     * was cleared because Kubi was turned off or Bluetooth went off.
     */
    private var kubiDevices: ArrayList<KubiDevice>? = null

    companion object {
        const val TAG = "SettingMeetingV2Fragment"

        /**
         * Opens this page through SimpleActivity with an empty argument bundle; a null caller
         * makes the call a no-op.
         */
        @JvmStatic
        fun show(fragment: Fragment?) {
            if (fragment == null) {
                return
            }
            SimpleActivity.show(
                fragment,
                SettingMeetingV2Fragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }

        /** The permission result posted as a UiApplyTask, run once the page is active again. */
        @JvmStatic
        fun dispatchPermissionResult(
            fragment: SettingMeetingV2Fragment,
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            fragment.handlePermissionResult(requestCode, permissions, grantResults)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers under the same fragmentResultTargetId that onClickAutoConnectAudio passes to
        // the tablet dialog, so that dialog's result can be routed back to this fragment.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching; the fragment framework adds the returned root to the
        // container.
        binding = FragmentSettingMeetingV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending 3 s retry and 500 ms auto-connect tasks, which would otherwise run
        // after the view is gone and reach into a binding whose views are no longer shown.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        // Requested before KubiManager is used, so the service may be bound in time for the scan
        // below.
        PTUI.getInstance().checkStartKubiService()
        KubiManager.getInstance(activity).also {
            it.addListener(this)
            // Receivers are registered only on devices that pass isKubiSupported, while onPause
            // unregisters unconditionally; the null-field guards make that asymmetric pairing
            // harmless.
            if (isKubiSupported()) {
                registerKubiReceiver()
                registerBluetoothReceiver()
            }
        }

        // Hidden on every resume and shown again only when scanKubis succeeds, so a stale device
        // list never shows before a fresh scan starts.
        binding.panelAvailableKubis.setVisibility(View.GONE)

        // When Kubi is off this block is skipped, and the panel stays hidden.
        if (isKubiEnabled()) {
            refreshKubiPanel()
            refreshKubiConnection(true)
        }

        // These sections are re-read on every resume, so values changed on screens opened from
        // here show up on return.
        refreshAutoConnectAudioText()
        refreshZoomRoomOptions()
        refreshReminderOption()
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume: the listener and both receivers are released while the page is not in
        // the foreground, so no Kubi or Bluetooth events are handled in the background.
        KubiManager.getInstance(activity).let {
            it.removeListener(this)
            unregisterKubiReceiver()
            unregisterBluetoothReceiver()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 绑定所有点击事件
        bindOptionClickListeners()
        
        // 设置初始状态
        bindOptionStates()
        
        // 如果不支持Kubi，隐藏Kubi选项
        if (!isKubiSupported()) {
            binding.panelEnableKubiRobot.setVisibility(View.GONE)
        }

        // 设置标题栏
        binding.panelTitleBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                super.onBack()
                // The same fragment can be shown as a dialog or hosted full screen by
                // SimpleActivity, and back closes whichever container is in use.
                if (showsDialog) {
                    dismiss()
                } else {
                    activity?.finish()
                }
            }
        })

        // 设置蓝牙Banner
        setupBluetoothBanner()
    }

    /**
     * Rows take the clicks rather than the checkboxes themselves. Each handler flips its own
     * checkbox and then persists the new value.
     */
    private fun bindOptionClickListeners() {
        binding.optionNotOpenCamera.setOnClickListener { handleCameraClick() }
        binding.optionAutoMuteMic.setOnClickListener { handleAutoMuteMicClick() }
        binding.optionAutoConnectAudio.setOnClickListener { onClickAutoConnectAudio() }
        binding.optionTurnOnVideoWithoutPreview.setOnClickListener { onClickVideoPreview() }
        binding.optionEnableMuteAudioTone.setOnClickListener { onClickMuteAudioTone() }
        binding.optionMeetingReminderAutoCallMe.setOnClickListener { onClickMeetingReminderAutoCallMe() }
        binding.optionShowTimer.setOnClickListener { onClickShowTimer() }
        binding.optionShowJoinLeaveTip.setOnClickListener { onClickShowJoinLeaveTip() }
        binding.optionShowNoVideo.setOnClickListener { onClickShowNoVideo() }
        binding.optionMeetingControls.setOnClickListener { onClickMeetingControls() }
        binding.optionAlwaysShowCaptions.setOnClickListener { onClickAlwaysShowCaptions() }
        binding.optionDriveMode.setOnClickListener { onClickDriveMode() }
        binding.optionTurnOnAutoCopyMeetingLink.setOnClickListener { onClickTurnOnAutoCopyMeetingLink() }
        binding.optionAnimatedReactionLayout.setOnClickListener { onClickAnimatedReaction() }
        binding.optionReactionSkinTone.setOnClickListener { onClickReactionSkinTone() }
        binding.optionEnableAskLeaving.setOnClickListener { onClickEnableAskLeaving() }
        binding.optionEnableAutoDetectZR.setOnClickListener { onClickEnableAutoDetectZR() }
        binding.optionShowPairRoomIcon.setOnClickListener { onClickShowPairRoomIcon() }
        binding.panelAlwaysShow.setOnClickListener { onClickAlwaysShow() }
        binding.panelOnlyNearby.setOnClickListener { onClickOnlyNearby() }
        binding.optionDeviceConnectionBehavior.setOnClickListener { onClickConnectionBehavior() }
        binding.optionEnableKubiRobot.setOnClickListener { onClickKubiRobot() }
    }

    /**
     * Reads every stored setting into its checkbox. Defaults apply when a preference is absent:
     * timer off, drive mode on, ask-to-leave on. Two boxes are stored inverted: "turn on video
     * without preview" is checked when preview is disabled, and the MeetingOptionBinder calls run
     * last for their boxes.
     */
    private fun bindOptionStates() {
        // Always Show Captions
        binding.chkAlwaysShowCaptions.isChecked = 
            ZMAppPropDataHelper.getInstance().getBooleanValue("android.prop.key.meeting.cc.enable.always.show.captions").result
        
        // Auto-Mute Mic
        binding.chkAutoMuteMic.isChecked = PTSettingHelper.isAutoMuteMicEnabled()
        
        // Show Timer
        binding.chkShowTimer.isChecked = 
            PreferenceUtil.readBooleanValue("show_timer_enabled", false)
        
        // Drive Mode
        binding.chkDriveMode.isChecked = 
            PreferenceUtil.readBooleanValue("drive_mode_enabled", true)
        
        // Enable Ask to Leave
        binding.chkEnableAskLeave.isChecked = 
            PreferenceUtil.readBooleanValue("ask_leave_enabled", true)
        
        // Mute Audio Tone
        binding.chkMuteAudioTone.isChecked = PTSettingHelper.isMuteAudioToneEnabled()
        
        // Meeting Reminder Auto Call Me
        binding.chkMeetingReminderAutoCallMe.isChecked = AutoCallUtil.isAutoCallMeEnabled()
        
        // Turn on video without preview
        binding.chkTurnOnVideoWithoutPreview.isChecked = !PTSettingHelper.isVideoPreviewEnabled()
        
        // Turn on Auto Copy Meeting Link
        binding.chkTurnOnAutoCopyMeetingLink.isChecked = MeetingOptionBinder.isAutoCopyMeetingLinkEnabled()
        
        // Enable Kubi Robot
        binding.chkEnableKubiRobot.isChecked = isKubiEnabled()
        
        // Animated Reaction (只在支持时显示)
        if (isAnimatedReactionVisible()) {
            // The binder wires the checkbox only when the row is visible; otherwise the whole row
            // is removed from layout with GONE.
            MeetingOptionBinder.bindAnimatedReaction(binding.chkAnimatedReaction, binding.optionAnimatedReactionLayout)
            binding.optionAnimatedReactionLayout.setVisibility(View.VISIBLE)
        } else {
            binding.optionAnimatedReactionLayout.setVisibility(View.GONE)
        }
        
        // 其他复选框
        MeetingOptionBinder.bindNotOpenCamera(binding.chkNotOpenCamera, binding.optionNotOpenCamera)
        // These binder calls come after the direct assignments above. For the auto-copy link box,
        // which is set both ways, the binder's value is the one left on screen.
        MeetingOptionBinder.bindShowNoVideo(binding.chkShowNoVideo, binding.optionShowNoVideo)
        MeetingOptionBinder.bindShowJoinLeaveTip(binding.chkShowJoinLeaveTip, binding.optionShowJoinLeaveTip)
        MeetingOptionBinder.bindMeetingControls(binding.chkMeetingControl, binding.optionMeetingControls)
        MeetingOptionBinder.bindAutoCopyMeetingLink(binding.chkTurnOnAutoCopyMeetingLink, binding.optionTurnOnAutoCopyMeetingLink)
    }

    /**
     * Needs all three: a signed-in profile with Kubi enabled, a tablet and Bluetooth LE support. A
     * null profile yields false.
     */
    private fun isKubiSupported(): Boolean {
        val profile = SignServiceHelper.getInstance().getCurrentUserProfile()
        return profile?.isKubiDeviceEnabled() == true && 
               ZmDeviceUtils.isTablet(activity) && 
               ZmDeviceUtils.isBluetoothLESupported(activity)
    }

    /**
     * Sets only the banner's look and icon. Whether it shows is decided later by
     * refreshBluetoothBanner.
     */
    private fun setupBluetoothBanner() {
        binding.bannerBluetoothPermission.apply {
            setBannerType(0).setBannerSentiment(2)
            
            // 设置图标
            findViewById<ZMPrismImageView>(R.id.prismIcon)?.setImageResource(
                R.drawable.zm_ic_information_alert
            )
        }
    }

    // ==================== 点击事件处理方法 ====================

    private fun handleCameraClick() {
        // The checkbox is flipped first, and its new state is then passed on, so the UI and the
        // stored value agree after the click.
        val chkNotOpenCamera = binding.chkNotOpenCamera
        chkNotOpenCamera.isChecked = !chkNotOpenCamera.isChecked
        setCameraOffEnabled(chkNotOpenCamera.isChecked)
    }

    private fun handleAutoMuteMicClick() {
        // Same flip-then-persist pattern as the camera row.
        val chkAutoMuteMic = binding.chkAutoMuteMic
        chkAutoMuteMic.isChecked = !chkAutoMuteMic.isChecked
        setAutoMuteMicEnabled(chkAutoMuteMic.isChecked)
    }

    // ==================== 辅助方法 ====================

    private fun setAutoMuteMicEnabled(bOn: Boolean) {
        // Persists first, then sets the checkbox again. Callers that already flipped the box see
        // no change.
        PTSettingHelper.setAutoMuteMicEnabled(bOn)
        binding.chkAutoMuteMic.isChecked = bOn
    }

    private fun setKubiRobotEnabled(bOn: Boolean) {
        // Nothing is written when the setting helper is unavailable, and the checkbox keeps
        // whatever the caller set.
        val helper = AppHelper.getSettingHelper()
        if (helper != null) {
            KubiPrefs.setKubiEnabled(bOn)
            // Re-reads the effective state rather than trusting bOn, because isKubiEnabled also
            // needs the Bluetooth permissions. Example: bOn is true but the permissions are
            // missing, so bEnable is false and the box ends unchecked.
            val bEnable = isKubiEnabled()
            binding.chkEnableKubiRobot.isChecked = bEnable

            val manager = KubiManager.getInstance(getActivity())
            if (bEnable) {
                // Starts the service with the no-auto-connect action and disables auto-connect, so
                // this page's own scan and strongest-device logic picks the device.
                manager.startKubiService("us.zoom.videomeetings.KubiContract.ACTION_START_KUBI_SERVICE_NO_AUTO_CONNECT")
                manager.setAutoConnect(false)
                refreshKubiPanel()
            } else {
                // Turning off also clears the cached scan results, so a later enable starts from
                // an empty list.
                manager.stopKubiService()
                binding.panelAvailableKubis.setVisibility(View.GONE)
                kubiDevices = null
            }
        }
    }

    private fun setDriveModeEnabled(bOn: Boolean) {
        PreferenceUtil.saveBooleanValue("drive_mode_enabled", bOn)
    }

    private fun setShowTimerEnabled(bOn: Boolean) {
        PreferenceUtil.saveBooleanValue("show_timer_enabled", bOn)
    }

    private fun setMuteAudioToneEnabled(bOn: Boolean) {
        PTSettingHelper.setMuteAudioToneEnabled(bOn)
        binding.chkMuteAudioTone.isChecked = bOn
        // The preference is already saved before this call. If the audio engine throws, only the
        // log records it, and the stored setting stays in effect.
        try {
            AudioEngineProvider.getInstance().enableMuteAudioTone(bOn)
        } catch (e: Exception) {
            Logger2.error(
                TAG,
                e,
                "saveMuteMicTone ,enableConfAudio failed "
            )
        }
    }

    private fun setCameraOffEnabled(bOn: Boolean) {
        // Like the Kubi toggle, it writes only when AppHelper provides a setting helper.
        val helper = AppHelper.getSettingHelper()
        if (helper != null) {
            helper.setNotOpenCameraEnabled(bOn)
            binding.chkNotOpenCamera.isChecked = bOn
        }
    }

    private fun isAnimatedReactionVisible(): Boolean {
        // Order matters: feature support is checked first, and a user who is not web signed on
        // sees the row without consulting the policy. Only signed-on users are gated by
        // isAnimatedReactionAllowed.
        if (!FeatureSupportHelper.isAnimatedReactionSupported()) {
            return false
        } else if (!AccountManagerProvider.getInstance().getAccountManager().isWebSignedOn()) {
            return true
        }
        return PTSettingHelper.isAnimatedReactionAllowed()
    }

    private fun isKubiEnabled(): Boolean {
        // Missing Bluetooth permissions or a missing setting helper make Kubi count as disabled
        // even when the stored flag is true.
        if (!hasKubiPermissions()) {
            return false
        } else if (AppHelper.getSettingHelper() == null) {
            return false
        }
        return KubiPrefs.isKubiEnabled()
    }

    private fun hasKubiPermissions(): Boolean {
        // Below Android S the runtime Bluetooth permissions do not exist, so this returns true
        // without asking.
        return (!ZmOsUtils.isAtLeastS() || PermissionUtil.hasPermissions(
            getContext(), 
            arrayOf(
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT"
            )
        ))
    }

    private fun refreshAutoConnectAudioText() {
        // Converts the stored auto-connect audio option into its display text through
        // AutoConnectAudioFragment.
        binding.txtAutoConnectAudioSelection.setText(
            AutoConnectAudioFragment.getAutoConnectAudioText(getContext(), ScreenSharePolicy.getAutoConnectAudioOption())
        )
    }

    private fun refreshZoomRoomOptions() {
        val confMgr = ZmConfMgr.getInstance()
        val helper = ZMPolicyDataHelper.getInstance()
        val isRoomIconSupported = confMgr.isRoomIconSettingsEnabled()
        val isZoomRoom = confMgr.isZoomRoomSettingsEnabled()
        
        // With Zoom Room settings off, the header and panel are hidden and nothing else in the
        // section is refreshed, the permission banner included.
        if (!isZoomRoom) {
            binding.txtZoomRoom.setVisibility(View.GONE)
            binding.panelZoomRoom.setVisibility(View.GONE)
            return
        }

        binding.txtZoomRoom.setVisibility(View.VISIBLE)
        binding.panelZoomRoom.setVisibility(View.VISIBLE)
        
        // The pair-room-icon row depends on its own flag, separate from the Zoom Room section as a
        // whole.
        binding.optionShowPairRoomIcon.setVisibility(
            if (isRoomIconSupported) View.VISIBLE else View.GONE
        )
        
        // A failed policy query shows the box as unchecked, not as an error.
        val pairIconResult = helper.queryBooleanPolicy(471)
        if (pairIconResult.isSuccess) {
            binding.chkShowPairRoomIcon.isChecked = pairIconResult.result
        } else {
            binding.chkShowPairRoomIcon.isChecked = false
        }

        refreshPairRoomIconText()
        refreshPairRoomOptions()
        
        // Any nonzero value of policy 100 counts as enabled. Example: result 1 with success gives
        // a checked box, and a failed query gives unchecked whatever the result.
        val autoDetectResult = helper.queryIntPolicy(100)
        var isAutoDetectEnable = autoDetectResult.isSuccess && autoDetectResult.result != 0
        binding.chkAutoDetectZR.isChecked = isAutoDetectEnable
        
        // Runs last, so the permission banner reflects the state after the Zoom Room rows are
        // shown.
        refreshBluetoothBanner()
    }

    private fun refreshPairRoomOptions() {
        val confMgr = ZmConfMgr.getInstance()
        val helper = ZMPolicyDataHelper.getInstance()
        val isRoomIconSettingsEnabled = confMgr.isRoomIconSettingsEnabled()
        
        // Re-queries the policies instead of reading the checkboxes, so it can be called right
        // after a policy write and see the stored values.
        val autoDetectResult = helper.queryIntPolicy(100)
        val isEnableAutoDetectZR = autoDetectResult.isSuccess && autoDetectResult.result != 0
        
        val pairIconResult = helper.queryBooleanPolicy(471)
        // A failed query counts as the feature being off.
        val isShowPairRoomFeature = if (pairIconResult.isSuccess) pairIconResult.result else false
        
        // The extra show-mode options appear only when all three hold. Example: icon settings
        // enabled and auto-detect on, but policy 471 false, keeps the options hidden.
        val visible = isRoomIconSettingsEnabled && isEnableAutoDetectZR && isShowPairRoomFeature
        
        Logger2.info(
            TAG,
            "refreshShowPairRoomIconExtraOption isRoomIconSettingsEnabled=$isRoomIconSettingsEnabled, isEnableAutoDetectZR=$isEnableAutoDetectZR, isShowPairRoomFeature=$isShowPairRoomFeature"
        )
        
        binding.panelShowPairRoomIconOptions.setVisibility(
            if (visible) View.VISIBLE else View.GONE
        )
        
        // The show mode is read even when the options are hidden, so the icons are already correct
        // when they become visible. A failed query falls back to mode 0.
        val showModeResult = helper.queryIntPolicy(102)
        if (showModeResult.isSuccess) {
            applyShowModeIcons(showModeResult.result)
        } else {
            applyShowModeIcons(0)
        }
    }

    private fun refreshPairRoomIconText() {
        // Builds the label with an inline icon in place of the string's placeholder.
        val context = requireContext()
        val rawText = context.getString(R.string.zm_meeting_setting_show_pair_room_icon_1046649)
        val placeholder = "%s"
        val placeholderIndex = rawText.indexOf(placeholder)
        
        // A translation without the placeholder is shown as plain text, with no icon.
        if (placeholderIndex < 0) {
            binding.txtShowPairRoomIcon.setText(rawText)
            return
        }

        // Every "%s" becomes one space, but placeholderIndex is the first occurrence, so only the
        // first space gets the image. The span covers exactly that one character.
        val pairRoomMarker = " "
        val sanitizedText = rawText.replace(placeholder, pairRoomMarker, false)
        val pairRoomText = SpannableString(sanitizedText)
        
        // A missing drawable leaves the label unchanged from whatever it showed before.
        val d = ContextCompat.getDrawable(requireContext(), R.drawable.zm_btn_room_controller_neutral)
            ?: return
            
        // Converts 20 dp to pixels with rounding. Example: density 1.5 gives 30 + 0.5 = 30.5,
        // which roundToInt makes 31 px square.
        val size = (20 * resources.displayMetrics.density + 0.5f).roundToInt()
        d.setBounds(0, 0, size, size)
        
        // Both span ends come from placeholderIndex and the one-character marker, so the indices
        // stay within the replaced text.
        pairRoomText.setSpan(
            ImageSpan(d, 1),
            placeholderIndex,
            placeholderIndex + pairRoomMarker.length,
            33
        )
        
        binding.txtShowPairRoomIcon.setText(pairRoomText)
    }

    private fun applyShowModeIcons(type: Int) {
        // Type 0 marks "always show" and type 1 marks "only nearby". Any other value leaves both
        // icons as they were. INVISIBLE keeps the unselected icon's layout space, so rows do not
        // shift when the choice changes.
        when (type) {
            0 -> {
                binding.imgAlwaysShow.setVisibility(View.VISIBLE)
                binding.imgOnlyNearby.setVisibility(View.INVISIBLE)
                binding.imgAlwaysShow.setContentDescription(
                    getString(R.string.zm_accessibility_icon_item_selected_19247)
                )
                binding.imgOnlyNearby.setContentDescription(
                    getString(R.string.zm_accessibility_icon_item_unselected_151495)
                )
            }
            // Mirror of case 0. The content descriptions flip too, so screen readers announce
            // which mode is selected.
            1 -> {
                binding.imgOnlyNearby.setVisibility(View.VISIBLE)
                binding.imgAlwaysShow.setVisibility(View.INVISIBLE)
                binding.imgOnlyNearby.setContentDescription(
                    getString(R.string.zm_accessibility_icon_item_selected_19247)
                )
                binding.imgAlwaysShow.setContentDescription(
                    getString(R.string.zm_accessibility_icon_item_unselected_151495)
                )
            }
        }
    }

    private fun refreshReminderOption() {
        // The row exists only when the auto-call feature is open, and is greyed out while the
        // setting is locked.
        val isRemindAutoCallMeEnable = AutoCallUtil.isAutoCallFeatureOpen()
        binding.optionMeetingReminderAutoCallMe.setVisibility(
            if (isRemindAutoCallMeEnable) View.VISIBLE else View.GONE
        )
        if (isRemindAutoCallMeEnable) {
            // Enabled state is touched only for a visible row; a hidden row keeps its previous
            // enabled flag.
            binding.optionMeetingReminderAutoCallMe.setEnabled(!AutoCallUtil.isAutoCallMeLocked())
        }
    }

    private fun refreshKubiConnection(bCheckBtStatus: Boolean) {
        // Decision order: Kubi disabled does nothing. Bluetooth is checked only when
        // bCheckBtStatus is true. Location permission is needed to scan. Example: enabled,
        // bCheckBtStatus true, Bluetooth off ends at the enable-Bluetooth dialog, while the same
        // case with bCheckBtStatus false goes straight to the location check.
        if (!isKubiEnabled()) {
            return
        } else if (!bCheckBtStatus || isBluetoothEnabled()) {
            // A scan starts only with the location permission granted; without it the request
            // dialog is shown and scanning waits for the 1018 result.
            if (hasLocationPermission()) {
                scanKubis()
                return
            }
            showLocationPermissionDialog()
            return
        }
        // Reached only when bCheckBtStatus is true and the adapter is off or absent.
        showBluetoothEnableDialog()
    }

    private fun showLocationPermissionDialog() {
        val activity = activity
        if (activity != null) {
            // OK requests the permission with code 1018, which handlePermissionResult uses to
            // restart the connection flow. Cancel does nothing, and scanning does not start.
            val build = ZmAlertDialog.Builder(activity).setMessage(
                R.string.zm_kubi_request_location_permission
            ).setPositiveButton(
                R.string.zm_btn_ok,
                { _, _ ->
                    zm_requestPermissions(
                        arrayOf<String>("android.permission.ACCESS_FINE_LOCATION"),
                        1018
                    )
                }).setNegativeButton(
                R.string.zm_btn_cancel,
                { _, _ -> }
            ).create()
            build.show()
        }
    }

    private fun scanKubis() {
        // A service that is not yet bound hides the spinner and returns. onKubiServiceConnected
        // later restarts the flow.
        val remoteService = KubiManager.getInstance(getActivity()).getKubiService()
        if (remoteService == null) {
            binding.progressScanKubi.setVisibility(View.GONE)
            return
        }
        try {
            // The panel and spinner appear only after the scan call returns without a
            // RemoteException. The spinner is hidden later by the scan-complete or manager-failed
            // broadcasts.
            remoteService.scanKubis()
            binding.panelAvailableKubis.setVisibility(View.VISIBLE)
            binding.progressScanKubi.setVisibility(View.VISIBLE)
        } catch (e: RemoteException) {
            Logger2.error(TAG, e, null)
        }
    }

    private fun getConnectedKubi(): KubiDevice? {
        // Returns a device only when the service reports status 4. Any other status, a missing
        // service or a RemoteException gives null.
        val remoteService = KubiManager.getInstance(getActivity()).getKubiService() ?: return null
        try {
            if (remoteService.getKubiStatus() == 4) {
                return remoteService.getConnectedKubi()
            }
        } catch (e: RemoteException) {
            Logger2.error(TAG, e, null)
        }
        return null
    }

    private fun createKubiItem(kubiDevice: KubiDevice, status: Int): SettingMeetingKubiItem {
        // Status 2 is used for the connected device, 0 for other found devices, and 1 for a device
        // being connected.
        val item = SettingMeetingKubiItem(activity)
        item.setKubiDevice(kubiDevice)
        item.setKubiStatus(status)
        return item
    }

    private fun refreshKubiPanel() {
        // Rebuilds the list from scratch on each call, so items never pile up across scans.
        binding.panelKubisContainer.removeAllViews()
        val connectedKubi = getConnectedKubi()
        if (connectedKubi != null) {
            // The connected device is listed first and gets no click listener, so tapping it does
            // nothing.
            binding.panelKubisContainer.addView(createKubiItem(connectedKubi, 2))
        }
        val devices = kubiDevices
        if (devices != null) {
            // Devices equal to the connected one are skipped, so the connected device appears only
            // once even when the scan found it again.
            for (device in devices) {
                if (device != connectedKubi) {
                    val item = createKubiItem(device, 0)
                    binding.panelKubisContainer.addView(item)
                    // Tapping an item connects it and passes the item along so its status can
                    // change straight away.
                    item.setOnClickListener { connectKubi(item, device) }
                }
            }
        }
    }

    fun connectKubi(kubiItem: SettingMeetingKubiItem?, device: KubiDevice?) {
        // Does nothing when the service is not bound. A RemoteException is logged and no item
        // status changes.
        val remoteService = KubiManager.getInstance(getActivity()).getKubiService()
        if (remoteService != null) {
            try {
                remoteService.connectKubi(device)
                // The tapped item shows status 1 right away; the final state arrives later with
                // the connection-status broadcast, which rebuilds the panel.
                kubiItem?.setKubiStatus(1)
                // The item of a device that is still connected is reset to status 0 in the list.
                val connectedKubi = getConnectedKubi()
                if (connectedKubi != null) {
                    val findKubiItem = findKubiItem(connectedKubi)
                    findKubiItem?.setKubiStatus(0)
                }
            } catch (e: RemoteException) {
                Logger2.error(TAG, e, null)
            }
        }
    }

    private fun registerKubiReceiver() {
        val context = activity
        // The registration goes through ReceiverRegistrar with a package-scoped permission string
        // and the fragment's handler. The null check on the field makes a second onResume a no-op.
        if (context != null && kubiStatusReceiver == null) {
            kubiStatusReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    handleKubiBroadcast(intent)
                }
            }
            val intentFilter = IntentFilter()
            intentFilter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_CONNECTION_STATUS")
            intentFilter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_DEVICE_FOUND")
            intentFilter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_FAILED")
            intentFilter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_STATUS_CHANGED")
            intentFilter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_SCAN_COMPLETE")
            // The permission is the package name plus ".permission.KUBI_MESSAGE", so only senders
            // holding that permission can deliver these actions.
            ReceiverRegistrar.registerReceiver(
                context,
                kubiStatusReceiver,
                intentFilter,
                context.packageName + ".permission.KUBI_MESSAGE",
                handler
            )
        }
    }

    private fun unregisterKubiReceiver() {
        // With no activity attached, the method returns before clearing the field, so the receiver
        // reference is kept.
        val context = activity ?: return
        if (kubiStatusReceiver != null) {
            context.unregisterReceiver(kubiStatusReceiver)
        }
        // Cleared after unregistering, so the next register call builds a fresh receiver.
        kubiStatusReceiver = null
    }

    private fun handleKubiBroadcast(intent: Intent?) {
        if (intent != null) {
            val action = intent.getAction()
            // Dispatches on exact action strings. Unknown actions and a null intent are ignored.
            if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_CONNECTION_STATUS" == action) {
                onKubiConnectionStatus()
            } else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_DEVICE_FOUND" == action) {
                onKubiDeviceFound()
            } else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_FAILED" == action) {
                onKubiManagerFailed()
            } else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_STATUS_CHANGED" == action) {
                // A missing extra reads as 0, and this matters because the handler treats a
                // transition to 0 specially.
                onKubiManagerStatusChanged(
                    intent.getIntExtra("oldStatus", 0),
                    intent.getIntExtra("newStatus", 0)
                )
            } else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_SCAN_COMPLETE" == action) {
                // A missing "devices" extra passes null, which onKubiScanComplete treats like an
                // empty result.
                onKubiScanComplete(intent.getParcelableArrayListExtra("devices"))
            }
        }
    }

    private fun registerBluetoothReceiver() {
        val context = activity
        // Same guard pattern as the Kubi receiver, but registered directly on the activity with no
        // permission or handler.
        if (context != null && bluetoothStateReceiver == null) {
            bluetoothStateReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    onBluetoothStateChanged(intent)
                }
            }
            val intentFilter = IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
            // Listens for adapter state changes so the Kubi list can react to Bluetooth being
            // switched on or off while this page is shown.
            context.registerReceiver(bluetoothStateReceiver, intentFilter)
        }
    }

    private fun unregisterBluetoothReceiver() {
        // Mirrors unregisterKubiReceiver, including keeping the reference when no activity is
        // attached.
        val context = activity ?: return
        if (bluetoothStateReceiver != null) {
            context.unregisterReceiver(bluetoothStateReceiver)
        }
        bluetoothStateReceiver = null
    }

    private fun onBluetoothStateChanged(intent: Intent) {
        val action = intent.getAction()
        // Checks the action again even though the filter lists only this one action.
        if (action != null && action == "android.bluetooth.adapter.action.STATE_CHANGED") {
            // Int.MIN_VALUE is the fallback for a missing extra, and it matches neither branch
            // below, so the broadcast is ignored.
            val intExtra = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Int.MIN_VALUE)
            // 10 is BluetoothAdapter.STATE_OFF and 12 is STATE_ON. Intermediate states such as
            // turning on or off fall through and return without action.
            if (intExtra != 10) {
                // Bluetooth has just been reported on, so the connection flow is restarted without
                // re-checking the adapter.
                if (intExtra == 12 && isKubiEnabled()) {
                    refreshKubiConnection(false)
                    return
                }
                return
            }
            // When Bluetooth goes off, cached devices are dropped and the panel hides, so stale
            // devices cannot be tapped.
            if (isKubiEnabled()) {
                kubiDevices = null
                binding.panelAvailableKubis.setVisibility(View.GONE)
            }
        }
    }

    override fun onKubiServiceConnected(remoteService: KubiRemoteService?) {
        // scanKubis cannot run before the service is bound, so binding completion restarts the
        // full flow with the Bluetooth check.
        refreshKubiConnection(true)
    }

    override fun onKubiServiceDisconnected() {
        // Kubi服务断开连接
    }

    private fun findKubiItem(device: KubiDevice?): SettingMeetingKubiItem? {
        if (device == null) {
            return null
        }
        // Searches the current panel children for the item holding an equal device. Null input or
        // no match returns null.
        val childCount = binding.panelKubisContainer.getChildCount()
        for (i in 0 until childCount) {
            val childAt = binding.panelKubisContainer.getChildAt(i)
            // The cast assumes every child is a SettingMeetingKubiItem, which holds because
            // refreshKubiPanel adds nothing else to this container.
            val item = childAt as SettingMeetingKubiItem
            if (device == item.kubiDevice) {
                return item
            }
        }
        return null
    }

    private fun onKubiConnectionStatus() {
        // Any change in connection status rebuilds the whole list, so the connected device moves
        // to the top with status 2.
        refreshKubiPanel()
    }

    private fun onKubiDeviceFound() {
    }

    private fun onKubiManagerFailed() {
        // Hides the spinner and schedules one retry 3000 ms later. The retry runs only if the page
        // is still resumed and Bluetooth is still on.
        binding.progressScanKubi.setVisibility(View.GONE)
        // Posted on the fragment handler, so onDestroyView's removeCallbacksAndMessages cancels a
        // pending retry.
        handler.postDelayed({
            if (isResumed && isBluetoothEnabled()) {
                refreshKubiConnection(false)
            }
        }, 3000)
    }

    private fun onKubiManagerStatusChanged(oldStatus: Int, newStatus: Int) {
        // Only a transition from a nonzero status to 0 with Bluetooth on restarts the flow.
        // Example: old 3, new 0 restarts; old 0, new 0 does nothing, as does a broadcast missing
        // oldStatus.
        if (oldStatus != 0 && newStatus == 0 && isBluetoothEnabled()) {
            refreshKubiConnection(true)
        }
    }

    private fun onKubiScanComplete(arrayList: ArrayList<KubiDevice>?) {
        // Stores the list before rebuilding the panel, so refreshKubiPanel and connectBestKubi
        // both see this result.
        kubiDevices = arrayList
        refreshKubiPanel()
        val connectedKubi = getConnectedKubi()
        // An empty or null result with nothing connected starts another scan and leaves the
        // spinner showing.
        if ((arrayList == null || arrayList.size == 0) && connectedKubi == null) {
            refreshKubiConnection(true)
            return
        }
        // Found devices or an existing connection end the scan, so the spinner is hidden.
        binding.progressScanKubi.setVisibility(View.GONE)
        // Auto-connect is scheduled only when devices were found and nothing is connected. The 500
        // ms delay lets the rebuilt list settle before the item is looked up.
        if (arrayList != null && arrayList.size > 0 && connectedKubi == null) {
            handler.postDelayed({ connectBestKubi() }, 500)
        }
    }

    private fun hideKubiPanel() {
        binding.panelAvailableKubis.setVisibility(View.GONE)
    }

    private fun connectBestKubi() {
        // Re-checks the page state, because up to 500 ms may have passed: the page may have
        // paused, Kubi may be off, or Bluetooth off may have cleared the list.
        if (kubiDevices != null && isResumed() && isKubiEnabled()) {
            // findKubiItem may return null if the panel changed since the scan; connectKubi still
            // connects the device and only skips the item status update.
            val pickStrongestDevice = pickStrongestDevice(kubiDevices)
            if (pickStrongestDevice != null) {
                connectKubi(findKubiItem(pickStrongestDevice), pickStrongestDevice)
            }
        }
    }

    private fun pickStrongestDevice(arrayList: ArrayList<KubiDevice>?): KubiDevice? {
        if (arrayList == null) {
            return null
        }
        // Starting at Int.MIN_VALUE makes any real strength win on the first comparison. An empty
        // list returns null.
        var i = Int.MIN_VALUE
        var obj: KubiDevice? = null
        for (next in arrayList) {
            val f = next.getSignalStrength()
            // The strict less-than keeps the first device on ties. Example: strengths -70, -55,
            // -55 pick the second device, and [-80] picks its only entry.
            if (i < f) {
                obj = next
                i = f
            }
        }
        return obj
    }

    private fun enableBluetoothAdapter() {
        // Turns on the adapter directly, without the system prompt. It is called only from the
        // dialog offered when the app holds BLUETOOTH_ADMIN.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter != null && !adapter.isEnabled) {
            adapter.enable()
        }
    }

    private fun isBluetoothEnabled(): Boolean {
        // A device with no Bluetooth adapter counts as disabled.
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        return adapter.isEnabled()
    }

    private fun hasLocationPermission(): Boolean {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0
    }

    private fun showBluetoothEnableDialog() {
        val activity = activity ?: return
        val packageManager = activity.packageManager
        // With BLUETOOTH_ADMIN granted, the app's own dialog offers to switch the adapter on, and
        // cancel hides the Kubi panel. Otherwise the system enable request is launched with code
        // 1017, which onActivityResult handles.
        if (packageManager != null && 
            packageManager.checkPermission(
                "android.permission.BLUETOOTH_ADMIN", 
                activity.packageName
            ) == 0) {
            val build = ZmAlertDialog.Builder(activity).setTitle(
                R.string.zm_kubi_bluetooth_turn_on_request
            ).setPositiveButton(
                R.string.zm_btn_ok,
                { _, _ -> enableBluetoothAdapter() }
            ).setNegativeButton(
                R.string.zm_btn_cancel,
                { _, _ -> hideKubiPanel() }
            ).create()
            build.setCanceledOnTouchOutside(true)
            build.show()
        } else {
            // The result comes back to onActivityResult under request code 1017.
            ActivityLauncher.startActivityForResult(
                this,
                Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"),
                1017
            )
        }
    }

    private fun openSystemSettings() {
        val activity = activity
        if (activity != null) {
            try {
                // Opens this app's details page in system settings; a failure to launch is logged,
                // not raised.
                val uri = Uri.parse("package:" + activity.packageName)
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri)
                intent.addFlags(268435456)
                ActivityLauncher.startActivity(activity, intent)
            } catch (e: Exception) {
                Logger2.error(TAG, e, "openSystemSettings failed ")
            }
        }
    }

    private fun onClickAlwaysShow() {
        // The icons update before the policy write, so the selection shows at once.
        // Touch-exploration users get focus moved to the tapped row so the new state is announced.
        applyShowModeIcons(0)
        ZMPolicyDataHelper.getInstance().setIntPolicy(102, 0)
        // The same sequence is repeated by onClickOnlyNearby with mode 1.
        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            AccessibilityUtils.sendAccessibilityFocusEvent(binding.panelAlwaysShow)
        }
        DisplayUtils.refresh(binding.panelAlwaysShow)
    }

    private fun onClickOnlyNearby() {
        applyShowModeIcons(1)
        ZMPolicyDataHelper.getInstance().setIntPolicy(102, 1)
        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            AccessibilityUtils.sendAccessibilityFocusEvent(binding.panelOnlyNearby)
        }
        DisplayUtils.refresh(binding.panelOnlyNearby)
    }

    private fun onClickAutoConnectAudio() {
        // No activity means no host for either picker, so the click is ignored.
        if (activity == null) {
            return
        }
        // Tablets get a dialog that reports back through fragmentResultTargetId. Other devices
        // open the full-screen fragment from a ZMActivity, and any other host is reported as a
        // ClassCastException instead of crashing.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            AutoConnectAudioDialogFragment.show(
                getFragmentManagerByType(1),
                1020,
                fragmentResultTargetId
            )
        } else if (activity is ZMActivity) {
            // The is-check above already ensures a ZMActivity, so the null check only satisfies
            // the nullable activity type.
            val zmActivity = activity as ZMActivity?
            if (zmActivity != null) {
                AutoConnectAudioFragment.show(zmActivity, 1020)
            }
        } else {
            // Reports the unexpected host type so the picker simply does not open.
            ErrorReporter.report(
                ClassCastException(
                    "SettingMeetingV2Fragment-> onClickAutoConnectAudio: " + activity
                )
            )
        }
    }

    private fun onClickConnectionBehavior() {
        if (activity != null) {
            ZMCConnectionBehaviorFragment.show(activity as ZMActivity, 1019)
        }
    }

    private fun onClickKubiRobot() {
        // Below S, or with the permissions already granted, the toggle proceeds. Otherwise the
        // permission request goes out with code 1016 and the click stops. When the permissions are
        // granted, handlePermissionResult calls this method again and the toggle happens then.
        if (ZmOsUtils.isAtLeastS() && !ZmPermissionUIUtils.checkAndRequestPermissions(
                this, 
                arrayOf(
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT"
                ), 
                1016
            )) {
            return
        }
        // Flips the box before persisting; setKubiRobotEnabled may flip it back when the effective
        // state differs.
        val chkEnableKubiRobot = binding.chkEnableKubiRobot
        chkEnableKubiRobot.isChecked = !chkEnableKubiRobot.isChecked
        setKubiRobotEnabled(chkEnableKubiRobot.isChecked)
    }

    private fun onClickVideoPreview() {
        val chkTurnOnVideo = binding.chkTurnOnVideoWithoutPreview
        chkTurnOnVideo.isChecked = !chkTurnOnVideo.isChecked
        // The stored value is the opposite of the checkbox, because the row reads "turn on video
        // without preview".
        PTSettingHelper.setVideoPreviewEnabled(!chkTurnOnVideo.isChecked)
    }

    private fun onClickMuteAudioTone() {
        val chkMuteAudioTone = binding.chkMuteAudioTone
        chkMuteAudioTone.isChecked = !chkMuteAudioTone.isChecked
        setMuteAudioToneEnabled(chkMuteAudioTone.isChecked)
    }

    private fun onClickMeetingReminderAutoCallMe() {
        // Reads the old state, then writes the inverse to both the checkbox and AutoCallUtil.
        val currentState = binding.chkMeetingReminderAutoCallMe.isChecked()
        val newState = !currentState
        binding.chkMeetingReminderAutoCallMe.isChecked = newState
        AutoCallUtil.setAutoCallMeEnabled(newState)
    }

    private fun onClickShowTimer() {
        val chkShowTimer = binding.chkShowTimer
        chkShowTimer.isChecked = !chkShowTimer.isChecked
        setShowTimerEnabled(chkShowTimer.isChecked)
    }

    private fun onClickShowJoinLeaveTip() {
        val chkShowJoinLeaveTip = binding.chkShowJoinLeaveTip
        chkShowJoinLeaveTip.isChecked = !chkShowJoinLeaveTip.isChecked
        val helper = ZMPolicyDataHelper.getInstance()
        // Persists to boolean policy 474 only; nothing else on the page depends on it.
        helper.setBooleanPolicy(474, chkShowJoinLeaveTip.isChecked)
    }

    private fun onClickShowNoVideo() {
        val chkShowNoVideo = binding.chkShowNoVideo
        chkShowNoVideo.isChecked = !chkShowNoVideo.isChecked
        // Inverted like the preview row: a checked "show no video" box stores hide-no-video-users
        // as false.
        PTSettingHelper.setHideNoVideoUsers(!chkShowNoVideo.isChecked)
    }

    private fun onClickMeetingControls() {
        val chkMeetingControl = binding.chkMeetingControl
        chkMeetingControl.isChecked = !chkMeetingControl.isChecked
        val helper = ZMPolicyDataHelper.getInstance()
        // Stored as boolean policy 192 with no other UI side effects.
        helper.setBooleanPolicy(192, chkMeetingControl.isChecked)
    }

    private fun onClickDriveMode() {
        val chkDriveMode = binding.chkDriveMode
        chkDriveMode.isChecked = !chkDriveMode.isChecked
        setDriveModeEnabled(chkDriveMode.isChecked)
    }

    private fun onClickTurnOnAutoCopyMeetingLink() {
        val chkAutoCopy = binding.chkTurnOnAutoCopyMeetingLink
        chkAutoCopy.isChecked = !chkAutoCopy.isChecked
        val helper = ZMPolicyDataHelper.getInstance()
        // Written as boolean policy 479 here, while the initial state comes from
        // MeetingOptionBinder in bindOptionStates.
        helper.setBooleanPolicy(479, chkAutoCopy.isChecked)
    }

    private fun onClickAnimatedReaction() {
        val chkReaction = binding.chkAnimatedReaction
        chkReaction.isChecked = !chkReaction.isChecked
        // Only the animated reaction preference changes; the row's visibility is decided once in
        // bindOptionStates.
        PTSettingHelper.setAnimatedReactionEnabled(chkReaction.isChecked)
    }

    private fun onClickReactionSkinTone() {
        if (activity != null) {
            if (activity is ZMActivity) {
                // The non-null assertion holds because the is-check proves the activity is a
                // ZMActivity.
                EmojiReactionSkinToneFragment.show((activity as ZMActivity?)!!, 1021)
            } else {
                ErrorReporter.report(
                    ClassCastException(
                        "SettingMeetingV2Fragment-> onClickReactionSkinTone: " + activity
                    )
                )
            }
        }
    }

    private fun onClickEnableAskLeaving() {
        val chkEnableAskLeave = binding.chkEnableAskLeave
        chkEnableAskLeave.isChecked = !chkEnableAskLeave.isChecked
        // Written through KubiPrefs, while bindOptionStates reads the "ask_leave_enabled"
        // preference.
        KubiPrefs.setAskLeaveEnabled(chkEnableAskLeave.isChecked)
    }

    private fun onClickAlwaysShowCaptions() {
        val currentState = binding.chkAlwaysShowCaptions.isChecked
        val newState = !currentState
        // Writes the property before updating the checkbox, so the box shows the new state only
        // after the value is set.
        ZMAppPropDataHelper.getInstance().setBooleanValue(
            "android.prop.key.meeting.cc.enable.always.show.captions", 
            newState
        )
        binding.chkAlwaysShowCaptions.isChecked = newState
    }

    private fun onClickEnableAutoDetectZR() {
        // Captures the state before the click; the branch below depends on this old value, not the
        // new one.
        val isEnableAutoDetectZR = binding.chkAutoDetectZR.isChecked()
        val newState = !isEnableAutoDetectZR
        binding.chkAutoDetectZR.isChecked = newState
        // Policy 100 stores 1 for on and 0 for off. refreshZoomRoomOptions and
        // refreshPairRoomOptions treat any nonzero value as on.
        ZMPolicyDataHelper.getInstance().setIntPolicy(100, if (newState) 1 else 0)
        // If the box was checked before the click, detection and the pair-room options refresh at
        // once. Otherwise the needed permissions are checked first.
        if (isEnableAutoDetectZR) {
            ZmConfMgr.getInstance().refreshAutoDetectZR()
            refreshPairRoomOptions()
        } else {
            // On S and later the Bluetooth scan and connect permissions are needed. On M through
            // R, fine location is needed instead. Older versions go straight to the refresh.
            if (ZmOsUtils.isAtLeastS()) {
                if (!PermissionUtil.hasPermissions(
                        requireContext(), 
                        arrayOf(
                            "android.permission.BLUETOOTH_SCAN",
                            "android.permission.BLUETOOTH_CONNECT"
                        )
                    )) {
                    // Requests with code 1025. The policy is already written, so the options are
                    // refreshed now, and handlePermissionResult starts the Zoom Room scan once
                    // every permission is granted.
                    PermissionUtil.requestPermissions(
                        requireActivity(),
                        arrayOf(
                            "android.permission.BLUETOOTH_SCAN",
                            "android.permission.BLUETOOTH_CONNECT"
                        ), 
                        1025
                    )
                    // Returns before refreshAutoDetectZR, so with the permissions missing,
                    // detection is not refreshed from this click.
                    refreshPairRoomOptions()
                    return
                }
            } else if (ZmOsUtils.isAtLeastM() && !PermissionUtil.hasPermissions(
                    requireContext(), 
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                )) {
                PermissionUtil.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1025
                )
                refreshPairRoomOptions()
                return
            }
            // Reached when the needed permissions are present or when the platform is older than
            // M.
            ZmConfMgr.getInstance().refreshAutoDetectZR()
            refreshPairRoomOptions()
        }
    }

    private fun onClickShowPairRoomIcon() {
        val chkShowPairRoomIcon = binding.chkShowPairRoomIcon
        chkShowPairRoomIcon.isChecked = !chkShowPairRoomIcon.isChecked
        val helper = ZMPolicyDataHelper.getInstance()
        // Policy 471 feeds both the checkbox and refreshPairRoomOptions' visibility test, so the
        // extra options appear or disappear right after this write.
        helper.setBooleanPolicy(471, chkShowPairRoomIcon.isChecked)
        refreshPairRoomOptions()
    }

    private fun isBluetoothPermissionMissing(bannerView: ZMPrismBannerView?): Boolean {
        // The permission set depends on the platform: S and later need the Bluetooth scan and
        // connect pair, older versions fine location. The banner shows when any one of them is
        // missing.
        val permissions = if (ZmOsUtils.isAtLeastS()) arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        ) else arrayOf<String>("android.permission.ACCESS_FINE_LOCATION")
        return !PermissionUtil.hasPermissions(requireContext(), permissions)
    }

    private fun setupBannerLinks(bannerView: ZMPrismBannerView?) {
        val prismMessage = bannerView?.findViewById<ZMPrismTextView>(R.id.prismMessage)
        if (prismMessage != null) {
            // Without LinkMovementMethod the clickable spans from fromHtml would render but not
            // receive taps.
            prismMessage.movementMethod = LinkMovementMethod.getInstance()
            prismMessage.isClickable = true
            prismMessage.setLinksClickable(true)
        }
    }

    private fun refreshBluetoothBanner() {
        val banner = binding.bannerBluetoothPermission
        // Re-evaluated on each Zoom Room refresh, so granting permissions elsewhere and returning
        // hides the banner on the next resume.
        if (isBluetoothPermissionMissing(banner)) {
            val context = requireContext()
            // "system_settings" is substituted into the string resource; the click callback below
            // fires for the resulting link.
            val message = context.getString(
                R.string.zm_meeting_setting_nearby_auto_detection_permission_1068669,
                "system_settings"
            )
            // Any link tap in the message opens this app's settings page, where the missing
            // permissions can be granted.
            val charSequence = 
                TextLinkUtil.fromHtml(context, message, { _, _, _ -> openSystemSettings() }, R.color.zm_v2_txt_action)
            banner.setMessage(charSequence)
            setupBannerLinks(banner)
            // The message and link handling are set before show, so the banner appears already
            // clickable.
            banner.show()
        } else {
            banner.dismiss()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Only a successful Bluetooth-enable request (1017) restarts the
        // flow, skipping the adapter check since the user just enabled it. Cancelling leaves the
        // page as it is.
        if (requestCode == 1017 && resultCode == -1) {
            refreshKubiConnection(false)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is not handled inline; it is posted to the event task manager as a
        // UiApplyTask, and the task manager must exist or this call throws.
        getNonNullEventTaskManagerOrThrowException().post(
            UiApplyTask(requestCode, permissions, grantResults)
        )
    }

    private fun handlePermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray?) {
        // A null grantResults array means there is nothing to handle. The loop walks permissions
        // and grantResults by the same index.
        if (grantResults != null) {
            var permissionNum = permissions.size
            for (i in 0 until permissionNum) {
                // For 1018 the flow restarts only when fine location is granted (0). A denial
                // leaves scanning stopped.
                if (1018 == requestCode && "android.permission.ACCESS_FINE_LOCATION".equals(permissions[i]) && 0 == grantResults[i]) {
                    refreshKubiConnection(true)
                } else if (1016 == requestCode && hasKubiPermissions()) {
                    // The toggle must run only once for the whole permission request
                    onClickKubiRobot()
                    return
                } else if (1025 == requestCode) {
                    // For 1025 every result must be granted before the Zoom Room scan starts.
                    // Example: results [0, -1] leave isGrantedAll false and start nothing.
                    var isGrantedAll = true
                    for (grantResult in grantResults) {
                        if (grantResult != 0) {
                            isGrantedAll = false
                            break
                        }
                    }
                    // One check covers the whole 1025 request, and the return stops the outer loop
                    // from repeating it for each permission.
                    if (isGrantedAll) {
                        ZMSpacesZRMgr.getInstance().startScanZR()
                    }
                    return
                }
            }
        }
    }
}
