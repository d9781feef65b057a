/*
 * Lets the user enter a call-out verification code, posts it on the event bus, and waits for a
 * result from one of two service listeners. The companion's three entry points all store the
 * formatted number and verify type under the same argument keys that onViewCreated reads back.
 * onViewCreated wires the views, picks the prompt by verify type and registers both listeners,
 * which onDestroy removes. Confirm shows a waiting dialog and posts a save request. Whichever
 * listener fires then dismisses that dialog and closes the screen, posts a disable event, or shows
 * an error alert.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.belrozo.videobox.SimpleActivity

import us.zoom.proguard.DisableEvent
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.Logger2
import us.zoom.proguard.SaveRequestEvent
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.ui.cellular.IPBXCellularCompanionServiceEventSinkUI

@StabilityInferred(parameters = 0)
class PhoneSettingCallOutVerifyCodeFragment : PhoneSettingCallOutBaseFragment() {

    companion object {

        private const val TAG = "PhoneSettingCallOutVerifyCodeFragment"

        @JvmStatic
        fun showFromFragment(
            fragment: Fragment?,
            formatNumber: String,
            verifyType: Int
        ) {
            // Inside a container dialog the new screen is pushed onto that container. Any other
            // fragment, including null, goes through showFromManager with its child fragment
            // manager, which is null when the fragment is null.
            when (fragment) {
                is ZmContainerDialogFragment -> {
                    val verifyFragment = PhoneSettingCallOutVerifyCodeFragment().apply {
                        val args = Bundle().apply {
                            putString("format_number", formatNumber)
                            putInt("VERIFY_TYPE", verifyType)
                        }
                        arguments = args
                    }
                    fragment.showFragment(verifyFragment)
                }
                else -> {
                    showFromManager(fragment?.childFragmentManager, formatNumber, verifyType)
                }
            }
        }

        @JvmStatic
        fun showInSimpleActivity(
            fragment: Fragment?,
            formatNumber: String,
            verifyType: Int
        ) {
            // Uses the same argument keys as the other entry points, so onViewCreated reads them
            // the same way whichever path opened the screen.
            val args = Bundle()
            args.putString("format_number", formatNumber)
            args.putInt("VERIFY_TYPE", verifyType)
            SimpleActivity.show(
                fragment,
                PhoneSettingCallOutVerifyCodeFragment::class.java.name,
                args,
                0,
                2
            )
        }

        @JvmStatic
        fun showFromManager(
            fragmentManager: FragmentManager?,
            formatNumber: String,
            verifyType: Int
        ) {
            val arguments = Bundle().apply {
                putString("format_number", formatNumber)
                putInt("VERIFY_TYPE", verifyType)
            }
            // Opens a new container dialog that builds this fragment by class name and hands it
            // the bundle.
            ZmContainerDialogFragment.show(
                fragmentManager, PhoneSettingCallOutVerifyCodeFragment::class.java.name, arguments
            )
        }
    }
    
    private var phoneSecurityText: TextView? = null
    private var verifyCodeInput: EditText? = null
    private var confirmButton: Button? = null

    private var formatNumber: String? = null
    private var verifyType: Int = 0    // 1: verification by phone call, otherwise by text message

    /**
     * Handles the result of binding a mobile number. The waiting dialog is dismissed first in
     * every case. Code 0 closes the screen, 1008 shows an error with OK and Cancel only, and 6702
     * or any other code shows a retryable error.
     */
    private val cellularEventListener = object : IPBXCellularCompanionServiceEventSinkUI.EventSinkAdapter() {
        override fun onMobileNumberBound(number: String, isoCode: String, errorCode: Int) {
            super.onMobileNumberBound(number, isoCode, errorCode)
            dismissWaitingDialog()
            Logger2.info(
                TAG,
                "onRequestDoneForBindMobileNumber number:$number,isoCode:$isoCode,errorCode:$errorCode"
            )
            when (errorCode) {
                0 -> {
                    dismiss()
                }
                1008 -> {
                    showCancelableError(
                        getString(R.string.zm_cellular_number_bind_error_tips_1101791)
                    )
                }
                6702 -> {
                    showRetryableError(
                        getString(R.string.zm_pbx_call_out_phone_verify_code_error_tips1_553196)
                    )
                }
                else -> {
                    showRetryableError(
                        getString(R.string.zm_pbx_call_out_phone_verify_code_error_tips_553196)
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_verify_code, container, false)
    }

    /**
     * Handles the call-out update result. Success posts a DisableEvent instead of closing the
     * screen, while 6702 and other codes show the same retryable errors as the binding listener.
     */
    private val dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun onUpdateCallOutRequestDone(
            errorCode: Int, reqId: String?, updateId: String?
        ) {
            super.onUpdateCallOutRequestDone(errorCode, reqId, updateId)
            dismissWaitingDialog()
            Logger2.info(TAG, "requestVerificationInfo begin , %d", errorCode)
            when (errorCode) {
                0 ->
                    ZmEventBus.getInstance().post(DisableEvent())
                6702 ->
                    showRetryableError(
                        getString(R.string.zm_pbx_call_out_phone_verify_code_error_tips1_553196)
                    )
                else ->
                    showRetryableError(
                        getString(R.string.zm_pbx_call_out_phone_verify_code_error_tips_553196)
                    )
            }
        }
    }

    /**
     * The button state is re-evaluated after every edit, so it tracks whether the input is empty.
     * The button's clicks are routed to this fragment's onClick.
     */
    private fun bindListeners() {
        verifyCodeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButtonState()
            }
        })
        confirmButton?.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneSecurityText = view.findViewById(R.id.txtPhoneSecurity)
        verifyCodeInput = view.findViewById(R.id.editVerifyCode)
        confirmButton = view.findViewById(R.id.btnConfirm)
        formatNumber = arguments?.getString("format_number").toString()
        // getInt returns 0 for a missing key and the elvis gives 0 when there are no arguments, so
        // a missing type falls to the text-message prompt.
        verifyType = arguments?.getInt("VERIFY_TYPE") ?: 0
        if (verifyType == 1) {
            phoneSecurityText?.text = getString(R.string.zm_pbx_call_out_verify_code_call_me_msg_781014)
        } else {
            phoneSecurityText?.text = getString(
                R.string.zm_pbx_call_out_verify_code_msg_755350
            )
        }

        // Registration here is paired with removal in onDestroy, so results that arrive while the
        // fragment exists reach these listeners.
        bindListeners()
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        IPBXCellularCompanionServiceEventSinkUI.getInstance()
            .addListener(cellularEventListener)
    }

    /**
     * Null or empty text disables the button and styles it gray. Any non-empty text, even only
     * spaces, enables it with the dark styling.
     */
    private fun updateConfirmButtonState() {
        if (verifyCodeInput?.text?.toString().isNullOrEmpty()) {
            confirmButton?.isEnabled = false
            confirmButton?.setTextColor(
                context?.getColorStateList(
                    R.drawable.zm_button_text_color_on_gray
                )
            )
            confirmButton?.background = context?.getDrawable(
                R.drawable.zm_button_happypath_gray
            )
        } else {
            confirmButton?.isEnabled = true
            confirmButton?.setTextColor(
                context?.getColorStateList(
                    R.drawable.zm_button_text_color_on_dark
                )
            )
            confirmButton?.background = context?.getDrawable(
                R.drawable.zm_button_happypath
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
        IPBXCellularCompanionServiceEventSinkUI.getInstance()
            .removeListener(cellularEventListener)
    }

    /**
     * The alert is shown only while the host is a ZMActivity that is not finishing. Neither button
     * is given a handler, so this screen stays open for another try.
     */
    private fun showCancelableError(tips: String) {
        if (activity is ZMActivity && activity?.isFinishing == false) {
            DialogUtils.showAlertDialog(
                (activity as ZMActivity), true, getString(R.string.zm_title_error),
                tips, R.string.zm_encrypt_data_okay_386885, null,
                R.string.zm_draft_tab_cancel_478534, null
            )
        }
    }

    private fun showRetryableError(tips: String) {
        if (activity is ZMActivity && activity?.isFinishing == false) {
            // Verify type 1 labels the resend button for another call, and any other type labels
            // it for another text.
            val resendStringRes = if (verifyType == 1)
                R.string.zm_pbx_call_out_call_again_755350 else R.string.zm_pbx_call_out_text_again_755350
            // The resend button goes back to the number screen, which requests a new code; this
            // screen has neither the raw number nor the country code to request one itself.
            DialogUtils.showAlertDialog(
                (activity as ZMActivity), true, getString(R.string.zm_title_error),
                tips, R.string.zm_encrypt_data_okay_386885, null,
                resendStringRes
            ) { _, _ -> dismiss() }
        }
    }
    
    /**
     * The verify type travels with the code so the receiver knows which channel was used. The
     * waiting dialog stays up until one of the listeners above dismisses it.
     */
    private fun submitVerifyCode() {
        val verifyCode = verifyCodeInput?.text?.toString()
        if (null != verifyCode) {
            showWaitingDialog(false)
            ZmEventBus.getInstance().post(SaveRequestEvent(verifyCode, verifyType))
        }
    }

    /**
     * Only the confirm button is routed here. Clicks from any other view id are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnConfirm -> {
                submitVerifyCode()
            }
        }
    }
}
