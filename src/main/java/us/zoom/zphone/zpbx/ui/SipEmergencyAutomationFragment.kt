/*
 * Shows a countdown screen before an emergency call and calls the number from its arguments when
 * the user accepts or when the countdown runs out. onCreateView puts the number in the title and
 * shows the emergency address taken from the call manager's emergency info. onResume starts the
 * progress bar, and when it reaches zero placeEmergencyCall runs. If permissions are missing, the
 * number is kept in pendingNumber and a request with code 11 is made; the result comes back
 * through a posted PermissionResultTask, which places the call once everything is granted and then
 * dismisses.
 */
package us.zoom.zphone.zpbx.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.EventTask
import us.zoom.proguard.EventTarget
import us.zoom.proguard.LocaleUtils
import us.zoom.proguard.CallPeerParam
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.uicommon.widget.bar.ZmCircleProgressbar
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager

class SipEmergencyAutomationFragment : ZMDialogFragment() {

    companion object {
        const val EMERGENCY_NUMBER_KEY = "arg_emergency_number"

        /**
         * A null number is stored as is. The title then keeps its layout text, and
         * placeEmergencyCall does nothing.
         */
        fun newInstance(emergencyNumber: String?): SipEmergencyAutomationFragment {
            return SipEmergencyAutomationFragment().apply {
                arguments = bundleOf(EMERGENCY_NUMBER_KEY to emergencyNumber)
            }
        }
    }

    private var progressBar: ZmCircleProgressbar? = null
    private var closeButton: SimpleAnimCloseView? = null
    private var titleText: TextView? = null
    private var pendingNumber: String? = null
    private var addressTitleText: TextView? = null
    private var addressText: TextView? = null

    /**
     * On a tablet, a ZmContainerDialogFragment parent is dismissed as a whole, and any other
     * parent setup dismisses only this dialog. On a phone, finishFragment(true) is used instead.
     */
    override fun dismiss() {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                parentFragment.dismiss()
            } else {
                super.dismiss()
            }
        } else {
            finishFragment(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(
            R.layout.zm_sip_emergency_automation_fragment,
            container,
            false
        )
        progressBar = inflate.findViewById(R.id.circleProgressBar)
        inflate.findViewById<SimpleAnimCloseView?>(R.id.btn_ignore).also { closeView ->
            closeButton = closeView
            closeView?.initClose()
            closeView?.setOnClickListener { dismiss() }
        }
        addressTitleText = inflate.findViewById(R.id.txtE911AddrTitle)
        addressText = inflate.findViewById(R.id.txtE911Addr)
        // Without a number, the title keeps the text from the layout.
        val argEmergencyNumber: String? = arguments?.getString(EMERGENCY_NUMBER_KEY)
        titleText = inflate.findViewById<TextView?>(R.id.tvTitle).also { textView ->
            argEmergencyNumber?.let { emergencyNumber ->
                textView?.text = getString(
                    R.string.zm_emergency_automation_title_356516,
                    emergencyNumber
                )
            }
        }
        inflate.findViewById<ImageView>(R.id.btnEndCall)?.setOnClickListener {
            dismiss()
        }
        inflate.findViewById<ImageView>(R.id.btnAcceptCall)?.setOnClickListener {
            placeEmergencyCall()
        }
        val emergencyInfo = CmmSIPCallManager.getInstance().emergencyInfo
        val address: CharSequence =
            PhoneNumberFormatter.formatGeoLocation(emergencyInfo?.emAddr)
        // Address type 1 is a detected address, 0 the default one; anything else has no address.
        when (emergencyInfo?.emAddrType) {
            1 -> {
                if (address.isNotEmpty()) {
                    addressTitleText?.text = getString(R.string.zm_sip_emergency_addr_detected_166817)
                    addressText?.text = address
                    addressTitleText?.visibility = View.VISIBLE
                    addressText?.visibility = View.VISIBLE
                } else {
                    addressTitleText?.visibility = View.VISIBLE
                    addressTitleText?.text = getString(R.string.zm_sip_e911_no_addr_166977)
                    addressText?.visibility = View.GONE
                }
            }
            0 -> {
                if (address.isNotEmpty()) {
                    addressTitleText?.text = getString(R.string.zm_sip_emergency_addr_default_767418)
                    addressText?.text = address
                    addressTitleText?.visibility = View.VISIBLE
                    addressText?.visibility = View.VISIBLE
                } else {
                    addressTitleText?.visibility = View.VISIBLE
                    addressTitleText?.text = getString(R.string.zm_sip_e911_no_addr_166977)
                    addressText?.visibility = View.GONE
                }
            }
            else -> {
                // This branch also covers a null emergency info, because emAddrType is then null.
                addressTitleText?.visibility = View.VISIBLE
                addressTitleText?.text = getString(R.string.zm_sip_e911_no_addr_166977)
                addressText?.visibility = View.GONE
            }
        }
        return inflate
    }

    /**
     * Carries one permission result so it can be delivered through the event task manager. It acts
     * only when the target is this fragment and that fragment is still added.
     */
    class PermissionResultTask(
        private val requestCode: Int,
        private val permissions: Array<String>,
        private val grantResults: IntArray
    ) : EventTask("SipEmergencyAutomationFragmentPermissionResult") {
        override fun run(target: EventTarget) {
            if (target is SipEmergencyAutomationFragment && target.isAdded) {
                target.handlePermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The result is posted instead of being handled here; PermissionResultTask applies it only
        // while the fragment is added.
        eventTaskManager?.post(
            "SipEmergencyAutomationFragmentPermissionResult",
            PermissionResultTask(requestCode, permissions, grantResults)
        )
    }

    override fun onResume() {
        super.onResume()
        progressBar?.let { progressBarView ->
            progressBarView.setTimeMill(10000L)
            progressBarView.start()
            // The call is placed automatically once the countdown reaches zero.
            progressBarView.setOnProgressUpdateListener { progress ->
                if (progress == 0) {
                    // The accept button and the end of the countdown both call this same method.
                    placeEmergencyCall()
                }
            }
        }
    }

    private fun placeEmergencyCall() {
        val emergencyNumber: String? = arguments?.getString(EMERGENCY_NUMBER_KEY)
        // A null or empty number does nothing, and the dialog stays open.
        if (!StringUtils.isEmpty(emergencyNumber)) {
            val currentActivity = activity
            // With no activity, or when LocaleUtils.hasPermissions reports false, the missing
            // permissions come from ZmPermissionUIUtils.
            val missingPermissions: Array<String>? =
                if (currentActivity != null && LocaleUtils.hasPermissions(currentActivity)) {
                    null
                } else {
                    ZmPermissionUIUtils.getMissingPermissions(this)
                }
            // A null or empty list means nothing is missing, so the call is placed at once.
            if (missingPermissions != null && missingPermissions.isNotEmpty()) {
                // The number is kept for handlePermissionsResult, which checks for the same
                // request code 11.
                pendingNumber = emergencyNumber
                zm_requestPermissions(missingPermissions, 11)
            } else {
                // The number is known to be non-empty here, so the non-null assertion holds.
                CmmSIPCallManager.getInstance().callPeer(CallPeerParam().apply { peerNumber = emergencyNumber!! })
                dismiss()
            }
        }
    }

    private fun handlePermissionsResult(
        requestCode: Int,
        permissions: Array<String>?,
        grantResults: IntArray?
    ) {
        // Results with another request code, or with null arrays, are ignored.
        if (permissions != null && grantResults != null && requestCode == 11) {
            for (index in permissions.indices) {
                // The first result that is not 0 ends the method without calling and without
                // dismissing. For example, with grants [0, -1] the second permission stops it, and
                // pendingNumber is kept.
                if (grantResults[index] != 0) {
                    // Without an activity the method returns before showing any dialog.
                    val currentActivity = activity ?: return
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            currentActivity,
                            permissions[index]
                        )
                    ) {
                        // The access dialog is shown only when the system would not show a
                        // rationale for that permission.
                        PermissionUnableAccessDialog.showDialog(
                            currentActivity.supportFragmentManager,
                            permissions[index]
                        )
                    }
                    return
                }
            }
            // This is reached only when every result is 0.
            pendingNumber?.let { number ->
                CmmSIPCallManager.getInstance().callPeer(CallPeerParam().apply { peerNumber = number })
            }
            // Clearing the number before dismissing means a second result with code 11 places no
            // call.
            pendingNumber = null
            dismiss()
        }
    }
}
