/*
 * Adapts the PSI incoming-call screen to group pickup calls, switching on isPsiCallItem in each
 * override and deferring to the parent screen otherwise. For such calls, accept starts
 * pickupGroupCall, and decline or end only dismisses. Hold and decline-with-message controls are
 * hidden, and the back press is not passed to the parent. A button listener is added in
 * registerCallListener and removed in onDestroy. It closes the screen when the pickup button
 * leaves status 2 or the pickup item is cleared, and otherwise refreshes the shown call.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.view.View
import us.zoom.proguard.IAvayaGroupPickCallItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.AppResources
import us.zoom.zphone.server.SipCallInfo
import us.zoom.zphone.zpsi.server.avaya.ButtonUniversalListenerUI
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper
import us.zoom.zphone.zpsi.ui.PSIIncomeFragment

class AvayaIncomeFragment : PSIIncomeFragment() {

    companion object {
        private const val TAG = "AvayaIncomeFragment"
    }

    private val callListener = object : ButtonUniversalListenerUI.ButtonListenerUI {
        override fun onStatusUpdated(buttonId: String, prevStatus: Int, curStatus: Int) {
            if(!isPsiCallItem()) return
            val button = CmmAvayaServiceHelper.instance.findButton(buttonId)
            // fnuType 3 is the group pickup button
            val isPickupCall = button?.fnuType == 3
            // A null button or any type other than 3 is ignored. A pickup button moving to any
            // status except 2 closes the screen.
            if(isPickupCall && curStatus != 2) {
                dismiss()
            }
        }

        override fun onGroupPickupItemUpdate(callId: String?) {
            if (!isPsiCallItem()) return
            // An empty id dismisses but does not return, so callId is still overwritten and
            // refreshCallState still runs.
            if(StringUtils.isEmpty(callId)) {
                dismiss()
            }
            this@AvayaIncomeFragment.callId = callId
            refreshCallState()
        }

    }

    override fun registerCallListener(): Boolean {
        // The parent's result is returned whatever happens with the added listener.
        val flag = super.registerCallListener()
        ButtonUniversalListenerUI.getInstance().addListener(callListener)
        return flag
    }

    override fun onClickAcceptCall() {
        Logger2.e(TAG, "[onClickAcceptCall], callId:%s,", callId)
        if (isPsiCallItem()) {
            // Returning here skips the parent's normal answer path for pickup calls.
            CmmAvayaServiceHelper.instance.pickupGroupCall()

            return
        }
        super.onClickAcceptCall()
    }

    override fun updateDeclineWithMsgButton() {
        if (isPsiCallItem()) {
            mBtnSendMsgWrapper?.visibility = View.GONE
            return
        }
        super.updateDeclineWithMsgButton()
    }

    override fun refreshCallState() {
        super.refreshCallState()
        if (isPsiCallItem()) {
            Logger2.e(TAG, "updateUI for IAvayaGroupPickCallItem")
            // For pickup calls the skip control is relabelled as ignore, after the parent has
            // drawn its own state.
            mSkipBtnImv?.setImageResource(AppResources.drawable.zm_sip_skip_call)
            mSkipTitleTxv?.setText(AppResources.string.zm_sip_sla_btn_ignore_82852)

        }
    }

    override fun setupHoldCallButtons() {
        if(isPsiCallItem())  return
        super.setupHoldCallButtons()
    }

    override fun onClickedEndCall(declineType: Int) {
        Logger2.e(TAG, "[onClickedEndCall], callId:%s,", callId)
        if (isPsiCallItem()) {
            dismiss()
            return
        }
        super.onClickedEndCall(declineType)
    }

    override fun updateDiversionInfo(itf: SipCallInfo?) {
        // Tests the SipCallInfo type itself rather than isPsiCallItem, so the pickup layout
        // follows whatever info object is passed.
        if(itf is IAvayaGroupPickCallItem) {
            Logger2.e(TAG, "setPanelType for IAvayaGroupPickCallItem")

            // Step 1: group pickup label
            mIdDiversionFlag?.visibility = View.VISIBLE
            mIdDiversionFlag?.setText(AppResources.string.zm_psi_avaya_pickup_for_917955)
            mIdDiversionFlag?.setTextAppearance(AppResources.style.ZmTextView_Button_Secondary_Small)
            // Step 2: group pickup name
            val groupName = itf.diversionName
            if (StringUtils.isEmpty(groupName)) {
                mIdDiversionCallerName?.visibility = View.GONE
            } else {
                mIdDiversionCallerName?.visibility = View.VISIBLE
                mIdDiversionCallerName?.text = groupName
            }
            // Step 3: group pickup number
            mIdDiversionCallerNumber?.visibility = View.GONE
            mIdPhoneNumber?.visibility = View.VISIBLE
            mIdPhoneNumber?.text = itf.calledNumber
            mIdPresenceState?.visibility = View.GONE
            return
        }
        super.updateDiversionInfo(itf)
    }

    override fun onBackPressed(): Boolean {
        // Pickup calls return false without consulting the parent's handling.
        if(isPsiCallItem()) return false
        return super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed only when the fragment is destroyed, so the listener stays attached while the
        // view is torn down and rebuilt.
        ButtonUniversalListenerUI.getInstance().removeListener(callListener)
    }
}
