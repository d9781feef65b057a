/*
 * Shows a full-height bottom sheet where the user picks Wi-Fi or cellular mode, adds or deletes a
 * verified mobile number, and grants contact access. Requests go out as PbxCellularCompanionMgr
 * calls, and their results come back through companionListener, which is registered in onCreate
 * and removed in onDestroy along with the event bus subscription. Each callback calls refreshAll,
 * which rebuilds the contact row, the mode rows and the number row from the manager's state. The
 * click handlers then read those checked switches to work out the next request. Binding a number
 * takes two events in order: a PhoneChangedEvent stores the number and country code, and a later
 * SaveRequestEvent sends them with the verification code.
 */
package us.zoom.zphone.zpbx.ui.cellular

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import org.greenrobot.eventbus.Subscribe
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.PhoneChangedEvent
import us.zoom.proguard.SaveRequestEvent
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.activity.PermissionRequester
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.ZmPbxCellularCarrierSettingLayoutBinding
import us.zoom.zphone.server.CmmSIPCallManager

class CellularModeSettingDialog : ZMPrismBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Assigned only in onCreateView, so refreshAll and the click handlers need the view to exist
     * before they run.
     */
    private lateinit var binding: ZmPbxCellularCarrierSettingLayoutBinding

    private var sessionToken: String? = null
    /**
     * Set from PhoneChangedEvent and read in onVerifyCodeSubmitted; while this or countryCode is
     * empty, a save request binds nothing.
     */
    private var phoneNumber: String? = null
    private var countryCode: String? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Ties the contact request in requestContactPermission to the refresh branch in
     * onRequestPermissionsResult.
     */
    private val permissionRequestCode = 13

    /**
     * Only this entry point sets the dialog cancelable and tags it with TAG.
     */
    companion object DialogLauncher {
        const val TAG = "CellularModeSettingDialog"

        /**
         * showNow commits at once, so the dialog is attached as soon as this returns.
         */
        @JvmStatic
        fun showDialog(fm: FragmentManager) {
            CellularModeSettingDialog()
                .apply { isCancelable = true }
                .showNow(fm, TAG)
        }
    }

    /**
     * Every callback ends in refreshAll, so the sheet follows the manager's state after info
     * loads, a mode change, a verification, a bind or an unbind.
     */
    private val companionListener = object : IPBXCellularCompanionServiceEventSinkUI.EventSinkAdapter() {
        override fun onCellularCompanionInfoDone(success: Boolean) {
            super.onCellularCompanionInfoDone(success)
            refreshAll()
        }

        // The refresh and the closing of the waiting dialog run before the error check, so both
        // happen on success and on failure.
        override fun onCellularCompanionModeUpdated(errorCode: Int) {
            super.onCellularCompanionModeUpdated(errorCode)
            refreshAll()
            dismissWaitingDialogs()
            // A non-zero errorCode shows an error toast; if the dialog has no window, the method
            // returns without one.
            if (errorCode != 0) {
                ZMPrismToast.make(
                    dialog?.window ?: return,
                    getString(us.zoom.videomeetings.R.string.zm_mm_channel_email_create_error_dialog_title_649232)
                ).setSentimentIcon(3).show()
            }
        }

        // Clears the waiting dialog that applyModeChange shows, like
        // onCellularCompanionModeUpdated but without the error toast.
        override fun onCellularCompanionModeVerified() {
            refreshAll()
            dismissWaitingDialogs()
        }

        override fun onMobileNumberBound(number: String, isoCode: String, errorCode: Int) {
            super.onMobileNumberBound(number, isoCode, errorCode)
            // Contact access is asked for after every bind callback, whatever the errorCode.
            requestContactPermission()
            refreshAll()
        }

        override fun onMobileNumberUnbound(number: String, errorCode: Int) {
            super.onMobileNumberUnbound(number, errorCode)
            refreshAll()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so callbacks can arrive before onCreateView
        // assigns binding.
        IPBXCellularCompanionServiceEventSinkUI.getInstance().addListener(companionListener)
        ZmEventBus.getInstance().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ZmPbxCellularCarrierSettingLayoutBinding.inflate(layoutInflater)
        // Runs before the view is returned; if dialog is null at this point, setupDialogToolbar
        // does nothing.
        setupDialogToolbar()
        with(binding) {
            addPhoneNumberLayout.setOnClickListener(this@CellularModeSettingDialog)
            validateNumberLayout.setOnClickListener(this@CellularModeSettingDialog)
        }
        // Fills the rows from the manager's current state before the first callback arrives.
        refreshAll()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        IPBXCellularCompanionServiceEventSinkUI.getInstance().removeListener(companionListener)
        ZmEventBus.getInstance().unregister(this)
    }

    /**
     * Strips all whitespace from the stored number, so "555 123 4567" is sent as "5551234567",
     * together with the code and request type from the event.
     */
    @Subscribe
    fun onVerifyCodeSubmitted(event: SaveRequestEvent) {
        if (!StringUtils.isEmpty(phoneNumber) && !StringUtils.isEmpty(countryCode)) {
            val normalizedNumber = phoneNumber!!.replace(
                regex = "\\s+".toRegex(),
                replacement = ""
            )
            PbxCellularCompanionMgr.requestBindMobileNumber(
                normalizedNumber,
                countryCode!!,
                event.getVerifyCode(),
                event.getRequestType()
            )
        }
    }

    /**
     * Only stores the values; nothing is sent until a SaveRequestEvent arrives.
     */
    @Subscribe
    fun onPhoneNumberEvent(event: PhoneChangedEvent) {
        countryCode = event.getCountryCode()
        sessionToken = event.getSessionToken()
        phoneNumber = event.getPhoneNumber()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onClick(v: View) {
        if (v == binding.addPhoneNumberLayout) {
            PhoneNumberValidationFragment.show(parentFragmentManager)
        } else if (v == binding.validateNumberLayout) {
            showDeleteNumberConfirm()
        } else if (v == binding.contactAccessLayout) {
            requestContactPermission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A result other than 0 means the permission was not granted, and the loop returns at the
        // first one, so refresh and save happen only when every permission was granted. An empty
        // permissions array skips the loop.
        for (index in permissions.indices) {
            if (grantResults[index] != 0) {
                if (permissions[index] != null) {
                    // When no rationale should be shown, the system will not ask again, so the
                    // user is sent to PermissionUnableAccessDialog instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permissions[index]!!
                        )
                    ) {
                        PermissionUnableAccessDialog.showDialog(
                            requireActivity().supportFragmentManager,
                            permissions[index]
                        )
                        return
                    }
                }
                return
            }
        }
        // Results for other request codes pass through without a refresh.
        if (requestCode == permissionRequestCode) {
            refreshAll()
            PbxCellularCompanionMgr.saveUnstableRelayNumbers()
        }
    }

    /**
     * Turning cellular off is always sent. Turning it on is sent only if checkCanUseCellularMode
     * allows it, and otherwise the add-number guide is shown. The waiting dialog opens only when
     * the manager accepts the request.
     */
    private fun applyModeChange(enableWifi: Boolean, enableCellular: Boolean) {
        if (!enableCellular || PbxCellularCompanionMgr.checkCanUseCellularMode()) {
            if (PbxCellularCompanionMgr.requestUpdateCellularCompanionMode(enableWifi, enableCellular)) {
                // This non-cancelable dialog stays open until onCellularCompanionModeUpdated or
                // onCellularCompanionModeVerified closes it.
                showWaitingDialog(false)
            }
        } else {
            showAddPhoneNumberGuide()
        }
    }

    /**
     * Asks for both read and write access in one request, and skips the request when both are
     * already granted.
     */
    private fun requestContactPermission() {
        if (!hasContactPermissions()) {
            PermissionRequester.requestPermissions(
                this,
                arrayOf(
                    "android.permission.READ_CONTACTS",
                    "android.permission.WRITE_CONTACTS"
                ),
                permissionRequestCode
            )
        }
    }

    private fun showWaitingDialog(cancelable: Boolean) {
        // The tag set here must match the one dismissWaitingDialogs looks up.
        val fm = fragmentManager ?: return
        WaitingDialog.newInstance(us.zoom.videomeetings.R.string.zm_msg_waiting).apply {
            setCancelable(cancelable)
            show(fm, "CellularWaitingDialog")
        }
    }

    /**
     * Finds the dialog by the tag used in showWaitingDialog; if none is shown, the safe casts
     * leave nothing to dismiss.
     */
    private fun dismissWaitingDialogs() {
        val dialog = fragmentManager?.findFragmentByTag("CellularWaitingDialog") as? ZMDialogFragment
        dialog?.dismissAllowingStateLoss()
    }

    /**
     * True when no number is verified or the verified resource id differs from the current one.
     * For example, with a verified number but verified id "A" and current id "B", the add row
     * comes back.
     */
    private fun shouldAddPhoneNumber(): Boolean {
        return StringUtils.isEmpty(PbxCellularCompanionMgr.getVerifiedMobileNumber()) ||
            !StringUtils.isSameString(
                PbxCellularCompanionMgr.getCurrentResourceId(),
                PbxCellularCompanionMgr.getVerifiedResourceId()
            )
    }

    private fun setupDialogToolbar() {
        // The title bar, close icon, background color and full height are set only when dialog is
        // non-null.
        dialog?.run {
            titleBar.visibility = View.VISIBLE
            titleBar.setTitle(getText(
                us.zoom.videomeetings.R.string.zm_pbx_menu_cellular_mode_network_access_957453
            ))
            titleBar.setNavigationAction(0)
            titleBar.addIcon(
                us.zoom.videomeetings.R.drawable.zm_prism_icon_close_medium,
                getString(us.zoom.videomeetings.R.string.zm_btn_close)
            ).setOnClickListener { dismiss() }
            setSheetBackgroundColor(requireActivity().getColor(us.zoom.videomeetings.R.color.background_bg_darker_neutral))
            setFullHeight(true)
        }
    }

    /**
     * Continue opens the same number validation screen as the add-number row; Cancel only closes
     * the alert.
     */
    private fun showAddPhoneNumberGuide() {
        ZMPrismAlertDialogBuilder(requireActivity())
            .setTitle(getString(us.zoom.videomeetings.R.string.zm_pbx_cellular_add_phone_number_guide_title_957453))
            .setMessage(getString(us.zoom.videomeetings.R.string.zm_pbx_cellular_add_phone_number_guide_content_957453))
            .setPositiveButton(
                getString(us.zoom.videomeetings.R.string.zm_signup_continue_442801)
            ) { _, _ -> PhoneNumberValidationFragment.show(parentFragmentManager) }
            .setNegativeButton(
                getString(us.zoom.videomeetings.R.string.zm_cmc_deeplink_btn_cancel_552125)
            ) { _, _ -> }
            .setCancelable(true)
            .show()
    }

    /**
     * Unbinding is requested only on confirm with a non-null verified number, and the rows update
     * later through onMobileNumberUnbound.
     */
    private fun showDeleteNumberConfirm() {
        ZMPrismAlertDialogBuilder(requireActivity())
            .setTitle(getString(us.zoom.videomeetings.R.string.zm_pbx_call_out_delete_title_755350))
            .setMessage(getString(us.zoom.videomeetings.R.string.zm_pbx_delete_cellular_mode_number_957453))
            .setPositiveButton(
                getString(us.zoom.videomeetings.R.string.zm_btn_confirm_19898)
            ) { _, _ ->
                val number = PbxCellularCompanionMgr.getVerifiedMobileNumber()
                if (number != null) {
                    PbxCellularCompanionMgr.requestUnbindMobileNumber(number)
                }
            }
            .setNegativeButton(
                getString(us.zoom.videomeetings.R.string.zm_cmc_deeplink_btn_cancel_552125),
                null
            )
            .show()
    }

    /**
     * The row is enabled and clickable only while permission is missing; once both permissions are
     * granted it shows the other label and ignores taps.
     */
    private fun updateContactPermissionUi() {
        if (!hasContactPermissions()) {
            binding.contactPermissionName.text = getString(
                us.zoom.videomeetings.R.string.zm_not_allow_host_unmute_btn_169817
            )
            binding.contactAccessLayout.isEnabled = true
            binding.contactAccessLayout.setOnClickListener(this)
        } else {
            binding.contactPermissionName.text = getString(
                us.zoom.videomeetings.R.string.zm_allow_host_unmute_btn_169817
            )
            binding.contactAccessLayout.isEnabled = false
            binding.contactAccessLayout.setOnClickListener(null)
        }
    }

    /**
     * 0 is the granted result; read and write must both be granted.
     */
    private fun hasContactPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireActivity(),
            "android.permission.READ_CONTACTS"
        ) == 0 && ContextCompat.checkSelfPermission(
            requireActivity(),
            "android.permission.WRITE_CONTACTS"
        ) == 0
    }

    /**
     * Enabled state is worked out in two passes. An active call disables only the two mode rows,
     * while a missing data network also disables the add-number row. For example, an active call
     * with a network leaves add-number enabled and both modes disabled.
     */
    private fun updateModeOptions() {
        if (CmmSIPCallManager.getInstance().hasActiveCall()) {
            binding.cellularModeLayout.isEnabled = false
            binding.wifiModeLayout.isEnabled = false
        } else {
            binding.cellularModeLayout.isEnabled = true
            binding.wifiModeLayout.isEnabled = true
        }
        binding.addPhoneNumberLayout.isEnabled = true
        if (!NetworkUtil.hasDataNetwork(requireActivity())) {
            binding.cellularModeLayout.isEnabled = false
            binding.wifiModeLayout.isEnabled = false
            binding.addPhoneNumberLayout.isEnabled = false
        }
        // Listeners are set again on every refresh and call the public click handlers below.
        binding.cellularModeLayout.setOnClickListener { v: View ->
            this@CellularModeSettingDialog.onCellularModeClick(v)
        }
        binding.wifiModeLayout.setOnClickListener { v: View ->
            this@CellularModeSettingDialog.onWifiModeClick(v)
        }
        // When cellular mode cannot be used, the switches show Wi-Fi on and cellular off whatever
        // the manager reports.
        if (PbxCellularCompanionMgr.checkCanUseCellularMode()) {
            binding.cellularModeOption.isChecked = PbxCellularCompanionMgr.isVerifiedCellularMode()
            binding.wifiModeOption.isChecked = PbxCellularCompanionMgr.isVerifiedWifiMode()
        } else {
            binding.cellularModeOption.isChecked = false
            binding.wifiModeOption.isChecked = true
        }
        // The spoken descriptions are built from the switch states just set, so the wording always
        // matches the display.
        if (binding.wifiModeOption.isChecked) {
            binding.wifiModeLayout.contentDescription = getString(
                us.zoom.videomeetings.R.string.zm_ax_switch_on_584257,
                getString(us.zoom.videomeetings.R.string.zm_pbx_menu_cellular_mode_setting_wifi_title_957453)
            )
        } else {
            binding.wifiModeLayout.contentDescription = getString(
                us.zoom.videomeetings.R.string.zm_ax_switch_off_584257,
                getString(us.zoom.videomeetings.R.string.zm_pbx_menu_cellular_mode_setting_wifi_title_957453)
            )
        }
        if (binding.cellularModeOption.isChecked) {
            binding.cellularModeLayout.contentDescription = getString(
                us.zoom.videomeetings.R.string.zm_ax_switch_on_584257,
                getString(us.zoom.videomeetings.R.string.zm_pbx_menu_cellular_mode_setting_cellular_title_957453)
            )
        } else {
            binding.cellularModeLayout.contentDescription = getString(
                us.zoom.videomeetings.R.string.zm_ax_switch_off_584257,
                getString(us.zoom.videomeetings.R.string.zm_pbx_menu_cellular_mode_setting_cellular_title_957453)
            )
        }
    }

    /**
     * Exactly one of the add row and the verified row is visible. The verified row's spoken label
     * spells out the number and then appends the delete label.
     */
    private fun updateValidateNumberUi() {
        val verifiedNumber = PbxCellularCompanionMgr.getVerifiedMobileNumber()
        if (shouldAddPhoneNumber()) {
            binding.addPhoneNumberLayout.visibility = View.VISIBLE
            binding.validateNumberLayout.visibility = View.GONE
        } else {
            binding.addPhoneNumberLayout.visibility = View.GONE
            binding.validateNumberLayout.visibility = View.VISIBLE
            binding.validateNumberTxt.text = verifiedNumber
            binding.validateNumberLayout.contentDescription = getString(
                us.zoom.videomeetings.R.string.zm_accessibility_button_99142,
                "${AccessibilityUtils.spellOut(
                    verifiedNumber
                )}${getString(us.zoom.videomeetings.R.string.zm_mm_lbl_delete_message_70196)}"
            )
        }
    }

    /**
     * Each of the three updates reads binding, so this must run only after onCreateView.
     */
    private fun refreshAll() {
        updateContactPermissionUi()
        updateModeOptions()
        updateValidateNumberUi()
    }

    // Turning off the only enabled mode asks to switch to the other mode instead
    fun onWifiModeClick(view: View) {
        // The request flips Wi-Fi and keeps cellular as it is. For example, both on gives
        // applyModeChange(false, true), while cellular on and Wi-Fi off gives (true, true).
        val currentCellular = binding.cellularModeOption.isChecked
        val currentWifi = binding.wifiModeOption.isChecked
        val requestedWifi = !currentWifi
        // With Wi-Fi as the only mode, the confirm offers cellular alone (Wi-Fi false, cellular
        // true).
        if (!currentCellular && currentWifi) {
            showModeSwitchConfirm(
                false,
                true,
                getString(us.zoom.videomeetings.R.string.zm_pbx_cellular_mode_switch_option_title_957453)
            )
        } else {
            applyModeChange(requestedWifi, currentCellular)
        }
    }

    /**
     * This mirrors onWifiModeClick for cellular. With Wi-Fi on and cellular off, the request is
     * applyModeChange(true, true), and applyModeChange shows the add-number guide if cellular mode
     * cannot be used.
     */
    fun onCellularModeClick(view: View) {
        val currentCellular = binding.cellularModeOption.isChecked
        val requestedCellular = !currentCellular
        val currentWifi = binding.wifiModeOption.isChecked
        // With cellular as the only mode, the confirm offers Wi-Fi alone (Wi-Fi true, cellular
        // false) rather than turning everything off.
        if (currentCellular && !currentWifi) {
            showModeSwitchConfirm(
                true,
                false,
                getString(us.zoom.videomeetings.R.string.zm_pbx_cellular_mode_switch_option_title2_957453)
            )
        } else {
            applyModeChange(currentWifi, requestedCellular)
        }
    }

    /**
     * Only the positive button sends the given flags through applyModeChange. Cancel and dismissal
     * leave the mode unchanged.
     */
    private fun showModeSwitchConfirm(
        enableWifi: Boolean,
        enableCellular: Boolean,
        title: String,
    ) {
        ZMPrismAlertDialogBuilder(requireActivity())
            .setTitle(title)
            .setMessage(getString(us.zoom.videomeetings.R.string.zm_pbx_cellular_mode_switch_option_content_957453))
            .setPositiveButton(
                getString(us.zoom.videomeetings.R.string.zm_pbx_cellular_mode_switch_option_confirm_957453)
            ) { _, _ -> applyModeChange(enableWifi, enableCellular) }
            .setNegativeButton(
                getString(us.zoom.videomeetings.R.string.zm_cmc_deeplink_btn_cancel_552125)
            ) { _, _ -> }
            .setCancelable(true)
            .show()
    }
}
