package us.zoom.zphone.zpbx.ui.coverview.summary

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.CallSummaryRecord
import us.zoom.proguard.CallSummaryRepository
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.ShareRecipient
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxHistoryCoverSummaryShareBinding
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXSimpleActivity
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardSelectFragment

/**
 * Screen for sharing one call summary with selected recipients. It can also open that summary's
 * share history.
 */
class PbxHistorySummaryShareFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PbxHistorySummaryShareFragment"

        /** Bundle key for passing call summary ID to fragment */
        private const val ARG_CALL_SUMMARY_ID = "CALL_SUMMARY_ID"

        /**
         * Static method to show share fragment in a PBXSimpleActivity
         *
         * @param activity The parent activity
         * @param callSummaryId The call summary ID to share
         */
        @JvmStatic
        fun show(activity: ZMActivity, callSummaryId: String?) {
            Launcher.show(activity, callSummaryId)
        }

        /**
         * Static method to show share fragment in a container dialog
         *
         * @param fragmentManager The fragment manager
         * @param callSummaryId The call summary ID to share
         */
        fun show(fragmentManager: FragmentManager, callSummaryId: String?) {
            Launcher.show(fragmentManager, callSummaryId)
        }
    }

    private var binding: ZmFragmentPbxHistoryCoverSummaryShareBinding? = null

    private var callSummaryId = ""
    private var progressDialog: ProgressDialog? = null

    /**
     * Callback listener for call summary share completion
     * Handles the response from the share operation
     */
    private val callSummaryListener = object : ISIPAICompanionEventSinkUI.ConfDocsUIProxy() {
        override fun onRequestShareCallSummary(
            result: Int,
            reqId: String?,
            summaryId: String?,
            recipientList: PhoneProtos.CallSummaryShareRecipientProtoList?
        ) {
            // The event sink is a process-wide singleton, so completions for other summaries reach
            // this listener too and are ignored here.
            if (summaryId != callSummaryId) return

            // The progress dialog is closed on both success and failure. A result of 0 counts as
            // success, and any other value shows the error toast and keeps the screen open.
            progressDialog?.dismiss()
            if (result == 0) {
                // Share successful - dismiss this fragment
                dismissSelf()
            } else {
                // Share failed - show error toast
                context?.let {
                    ZMPrismToast.show(it, R.string.zm_pbx_history_summary_share_error_611081, 0)
                }
            }
        }
    }

    init {
        // Registered when the instance is constructed, not in a lifecycle callback. It is removed
        // in onDestroyView.
        ISIPAICompanionEventSinkUI.getInstance().addListener(callSummaryListener)
    }

    /** List of recipients selected for sharing */
    private var recipients: ArrayList<ShareRecipient>? = null

    /**
     * Close the current fragment
     * Handles both tablet and phone layouts appropriately
     */
    private fun dismissSelf() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                // For tablet layout with container parent
                val fm = getFragmentManagerByType(1)
                // Inside a container, pop back to the previous page if there is one. Otherwise
                // this is the container's only page, so the whole container is closed.
                if (fm != null && fm.backStackEntryCount > 0) {
                    fm.popBackStackImmediate()
                } else {
                    parent.dismissAllowingStateLoss()
                }
            } else {
                // Fallback dismiss
                dismissAllowingStateLoss()
            }
        } else {
            // For phone layout, finish the fragment
            finishFragment(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers under fragmentResultTargetId, the same id passed to the recipient selector on
        // tablets, so its result can be routed back to this fragment.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZmFragmentPbxHistoryCoverSummaryShareBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ISIPAICompanionEventSinkUI.getInstance().removeListener(callSummaryListener)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments or an ID, no click or cancel listeners are attached and callSummaryId
        // stays at its initial value.
        val args = arguments ?: return
        val callSummaryId = args.getString(ARG_CALL_SUMMARY_ID) ?: return
        this.callSummaryId = callSummaryId

        // recipients is still null at this point, so the button starts disabled with the "select"
        // prompt.
        updateShareButton()

        getBinding().panelTitleBar.setActionListener(object : ZMPrismDefaultTopBar.TopBarActionListener {
            override fun onCancel() {
                dismissSelf()
            }
        })

        getBinding().btnShare.setOnClickListener(this)
        getBinding().shareWithView.setOnClickListener(this)
        getBinding().shareHistoryView.setOnClickListener(this)
    }

    /**
     * Get binding safely with assertion
     * @return Non-null binding instance
     */
    private fun getBinding() = binding!!

    /**
     * Open the select recent share contacts fragment
     * Passes current selection and handles result callback
     */
    private fun openSelectRecentShareContactFragment() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            // If there is no parent fragment, nothing opens. Request code 1000 must match the
            // check in onActivityResult.
            PBXVoicemailForwardSelectFragment.Launcher.showInFragment(
                parentFragment ?: return,
                "arg_share_summary",
                fragmentResultTargetId,
                recipients,
                1000
            )
        } else {
            PBXVoicemailForwardSelectFragment.Launcher.show(
                this,
                "arg_share_summary",
                recipients,
                1000
            )
        }
    }

    /**
     * Open the share history fragment
     * Shows the share history for this call summary
     */
    private fun openShareHistoryFragment() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            PbxHistorySummaryShareHistoryFragment.Launcher.showInContainer(parentFragment ?: return, callSummaryId)
        } else {
            PbxHistorySummaryShareHistoryFragment.Launcher.show(this, callSummaryId)
        }
    }

    /**
     * Send the call summary to selected recipients
     * Stamps the selected records with the share time and hands them to the repository
     */
    private fun sendShare() {
        // Only CallSummaryRecord recipients are sent, and other ShareRecipient types are dropped.
        // With no selection, nothing is sent and no dialog appears. If filtering leaves an empty
        // list, it is still passed on.
        val records = recipients?.filterIsInstance<CallSummaryRecord>() ?: return
        // currentTimeMillis is read once per record, so stamps within one share can differ by a
        // few milliseconds.
        records.forEach { it.setShareTime(System.currentTimeMillis()) }
        CallSummaryRepository.getInstance().shareCallSummary(callSummaryId, records)
        // The dialog is shown after the request is issued. Without an activity the share still
        // goes out, but no progress is shown.
        progressDialog = DialogUtils.showProgressDialog(activity ?: return, R.string.zm_msg_waiting)
    }

    /**
     * Update the share button state based on recipient selection
     * Enables/disables button and updates recipient count display
     */
    private fun updateShareButton() {
        // A null selection counts as zero recipients.
        val numRecipients = recipients?.size ?: 0
        getBinding().btnShare.isEnabled = numRecipients > 0
        getBinding().tvSelectedNum.text = if (numRecipients > 0) {
            getString(R.string.zm_pbx_history_summary_share_with_selected_611081, numRecipients)
        } else {
            getString(R.string.zm_pbx_history_summary_share_with_select_611081)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The returned list replaces the previous selection entirely. If the extra is missing,
        // recipients becomes null and the button is disabled again.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            recipients = data?.getParcelableArrayListExtra("args_share_recipient_list")
            updateShareButton()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.shareWithView -> openSelectRecentShareContactFragment()
            R.id.shareHistoryView -> openShareHistoryFragment()
            R.id.btnShare -> sendShare()
        }
    }

    object Launcher {

        fun show(activity: ZMActivity, callSummaryId: String?) {
            val bundle = Bundle()
            bundle.putString(ARG_CALL_SUMMARY_ID, callSummaryId)
            PBXSimpleActivity.show(activity, PbxHistorySummaryShareFragment::class.java.name, bundle, 0)
        }

        fun show(fragmentManager: FragmentManager, callSummaryId: String?) {
            val bundle = Bundle()
            bundle.putString(ARG_CALL_SUMMARY_ID, callSummaryId)
            ZmContainerDialogFragment.show(fragmentManager, PbxHistorySummaryShareFragment::class.java.name, bundle)
        }
    }
}
