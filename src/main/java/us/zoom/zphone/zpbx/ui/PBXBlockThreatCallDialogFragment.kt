package us.zoom.zphone.zpbx.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import us.zoom.proguard.BlockNumberManager
import us.zoom.proguard.BlockNumberParams
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.NetworkUtil
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager

class PBXBlockThreatCallDialogFragment : DialogFragment() {

    /**
     * Set in onCreate from arguments; bindViews asserts it is non-null, so the fragment must be
     * built with newInstance.
     */
    private var bean: BlockNumberParams? = null

    private var editText: EditText? = null

    /**
     * May be null, in which case the reason label falls back to "Other Reasons".
     */
    private var reasonItem: ParcelableListItem? = null

    private fun bindViews(parent: View) {
        editText = parent.findViewById(R.id.threat_call_edittext)
        val clContainer = parent.findViewById<View>(R.id.threat_call_container)!!
        val tvHeader = parent.findViewById<TextView>(R.id.threat_call_number)!!
        val btnBlock = parent.findViewById<Button>(R.id.threat_call_block_btn)!!
        val btnCancel = parent.findViewById<Button>(R.id.threat_call_cancel_btn)!!
        val textReason = parent.findViewById<TextView>(R.id.threat_call_desc)!!
        clContainer.setOnTouchListener { _, _ ->
            // Hide the soft keyboard when the container is touched
            val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(editText?.windowToken, 0)
            // Returning false leaves the touch unconsumed, so normal handling still runs after the
            // keyboard is hidden.
            false
        }
        btnCancel.setOnClickListener { dismissDialog() }
        val paramBean = bean!!
        val number = paramBean.number
        val header = context?.getString(R.string.zm_sip_block_number_title_125232, number).toString()
        val reason = context?.getString(R.string.zm_sip_block_number_threat_message_359118).toString()
        tvHeader.setText(header)
        textReason.setText(reason)
        btnBlock.setOnClickListener {
            // Maps the reason type 0 to "Spam Calls", 1 to "Threat Calls", and null or any other value
            // to "Other Reasons".
            val numType = reasonItem?.type
            val str: String = if (numType == null || numType != 0) {
                if (numType != null && numType == 1) "Threat Calls" else "Other Reasons"
            } else {
                "Spam Calls"
            }
            val content = editText?.text.toString()
            var result = false
            // Without a data network, result stays false, so the failure message is shown and no
            // block is attempted.
            if (NetworkUtil.hasDataNetwork(context)) {
                val currentBean = bean
                // Number-only params go to BlockNumberManager; all others go to the call history
                // manager with the comment.
                result = if (currentBean != null && currentBean.isNumberOnly) {
                    BlockNumberManager.getInstance().blockNumber(bean, str, content)
                } else {
                    PbxCallHistoryManager.instance.blockPhoneNumberWithComment(bean, str, content)
                }
            }
            if (!result) {
                val string = getString(R.string.zm_sip_block_number_fail_125232, bean!!.number)
                // The message is handed to the call manager's delayCallAction, not shown directly
                // here.
                CmmSIPCallManager.getInstance().delayCallAction(string)
            }
            dismissDialog()
        }
    }

    private fun dismissDialog() {
        // Allowing state loss lets the dialog close even after the activity has saved its state;
        // the activity window's soft input mode is then reset.
        dismissAllowingStateLoss()
        val window = requireActivity().window
        if (window != null) {
            window.setSoftInputMode(3)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bean = requireArguments().getParcelable(ARG_BEAN_KEY)
        reasonItem = requireArguments().getParcelable(ARG_REASON_ITEM_KEY)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.ZmBlockNumberDialogStyle)
        // A tap outside the dialog cancels it, the same as the cancel button without the mode
        // reset.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No view is created when the fragment has no dialog.
        val dialog = getDialog() ?: return null
        val windowR = dialog.window
        if (windowR != null) {
            windowR.setLayout(-1, -2)
        }
        val windowR2 = dialog.window
        if (windowR2 != null) {
            windowR2.setGravity(17)
        }
        // On phones the decor view's minimum width is set to the screen width so the dialog spans
        // it; tablets keep the layout's width.
        if (!DisplayUtils.isTablet(dialog.context)) {
            val windowR3 = dialog.window
            val decor = windowR3?.decorView
            if (decor != null) {
                decor.minimumWidth = resources.displayMetrics.widthPixels
            }
        }
        return inflater.inflate(R.layout.zm_block_threat_call_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    companion object {
        private const val ARG_BEAN_KEY = "args_bean"

        private const val ARG_REASON_ITEM_KEY = "args_reason_item"

        @JvmStatic
        fun newInstance(bean: BlockNumberParams, reasonItem: ParcelableListItem): PBXBlockThreatCallDialogFragment {
            val fragment = PBXBlockThreatCallDialogFragment()
            val b = Bundle()
            b.putParcelable(ARG_BEAN_KEY, bean)
            b.putParcelable(ARG_REASON_ITEM_KEY, reasonItem)
            fragment.arguments = b
            return fragment
        }
    }
}
