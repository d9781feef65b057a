/*
 * Verifies a phone number by letting the user pick text or voice delivery of a code and then
 * sending the request. The companion's factory methods pack the numbers and flags into an argument
 * bundle and open the fragment as a container dialog, inside a SimpleActivity, or inside an
 * existing container. onViewCreated reads those arguments, shows the masked number with its dial
 * code, and then registers two result listeners. Continue sends the request through the cellular
 * manager when removeLandlines is set, and through SipApi otherwise, then shows a waiting dialog.
 * The matching listener closes that dialog and, on result 0, opens the code-entry screen and posts
 * a PhoneChangedEvent; on any other result it shows an error dialog. Both listeners are removed in
 * onDestroy.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.proguard.CountryCodeHelper
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneChangedEvent
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.ui.cellular.IPBXCellularCompanionServiceEventSinkUI
import us.zoom.zphone.zpbx.ui.cellular.PbxCellularCompanionMgr

/**
 * Holds the verify-number screen; its click handling comes through onClick, which is installed on
 * the button and radios with setOnClickListener(this).
 */
@StabilityInferred(parameters = 0)
class PhoneSettingCallOutVerifyNumberFragment : PhoneSettingCallOutBaseFragment() {

    /**
     * All factory methods write the same argument keys that onViewCreated reads back, so a key
     * renamed here must also be renamed there.
     */
    companion object {
        /**
         * Tag for logging
         */
        private const val TAG = "PhoneSettingCallOutVerifyNumberFragment"

        /**
         * format number argument.
         */
        const val ARG_FORMAT_NUMBER = "format_number"

        /**
         * phone number argument.
         */
        private const val ARG_PHONE_NUMBER = "phone_number"

        /**
         * country code argument.
         */
        private const val ARG_COUNTRY_CODE = "country_code"

        /**
         * support call me argument.
         */
        private const val ARG_SUPPORT_CALL_ME = "support_call_me"

        /**
         * remove landlines argument.
         */
        private const val ARG_REMOVE_LANDLINES = "remove_landlines"

        /**
         * verify type argument
         */
        const val ARG_VERIFY_TYPE = "VERIFY_TYPE"

        /**
         * show dialog
         *
         * @param fragmentManager the fragment manager
         * @param formatNumber    the number with format
         * @param phoneNumber     the unformat number
         * @param countryCode     the country code
         */
        @JvmStatic
        fun showDialog(
            fragmentManager: FragmentManager?,
            formatNumber: String,
            phoneNumber: String,
            countryCode: String,
            isSupportCallMe: Boolean
        ) {
            // Only four arguments are set here, so removeLandlines reads as false and Continue
            // takes the SipApi path.
            val args = Bundle()
            args.putString(ARG_FORMAT_NUMBER, formatNumber)
            args.putString(ARG_PHONE_NUMBER, phoneNumber)
            args.putString(ARG_COUNTRY_CODE, countryCode)
            args.putBoolean(ARG_SUPPORT_CALL_ME, isSupportCallMe)

            // Passes the class name rather than an instance, so the container creates the fragment
            // and gives it this bundle as its arguments.
            ZmContainerDialogFragment.show(
                fragmentManager,
                PhoneSettingCallOutVerifyNumberFragment::class.java.name,
                args
            )
        }

        /**
         * Same as showDialog but also sets ARG_REMOVE_LANDLINES; when it is true, Continue goes
         * through PbxCellularCompanionMgr and the call-me radio gets a different label.
         */
        @JvmStatic
        fun showDialogWithLandlines(
            fragmentManager: FragmentManager?,
            formatNumber: String,
            phoneNumber: String,
            countryCode: String,
            isSupportCallMe: Boolean,
            isRemoveLandlines: Boolean
        ) {
            val args = Bundle()
            args.putString(ARG_FORMAT_NUMBER, formatNumber)
            args.putString(ARG_PHONE_NUMBER, phoneNumber)
            args.putString(ARG_COUNTRY_CODE, countryCode)
            args.putBoolean(ARG_SUPPORT_CALL_ME, isSupportCallMe)
            args.putBoolean(ARG_REMOVE_LANDLINES, isRemoveLandlines)

            ZmContainerDialogFragment.show(
                fragmentManager,
                PhoneSettingCallOutVerifyNumberFragment::class.java.name,
                args
            )
        }

        /**
         * show in SimpleActivity
         *
         * @param fragment    the fragment
         * @param formatNumber    the number with format
         * @param phoneNumber     the unformat number
         * @param countryCode     the country code
         */
        @JvmStatic
        fun showInActivity(
            fragment: Fragment?,
            formatNumber: String,
            phoneNumber: String,
            countryCode: String,
            isSupportCallMe: Boolean
        ) {
            // Builds the same four-key bundle as showDialog, with no landlines flag.
            val args = Bundle()
            args.putString(ARG_FORMAT_NUMBER, formatNumber)
            args.putString(ARG_PHONE_NUMBER, phoneNumber)
            args.putString(ARG_COUNTRY_CODE, countryCode)
            args.putBoolean(ARG_SUPPORT_CALL_ME, isSupportCallMe)

            // Hosts a new instance of this fragment in SimpleActivity with these arguments instead
            // of in a dialog.
            SimpleActivity.show(
                fragment,
                PhoneSettingCallOutVerifyNumberFragment::class.java.name,
                args, 0, 2
            )
        }

        /**
         * change to SimpleActivity
         *
         * @param fragment    the fragment
         * @param formatNumber    the number with format
         * @param phoneNumber     the unformat number
         * @param countryCode     the country code
         * @param isSupportCallMe    is the support to callMe
         * @param isRemoveLandLines  is remove landlines setting
         */
        @JvmStatic
        fun showActivity(
            fragment: Fragment?,
            formatNumber: String,
            phoneNumber: String,
            countryCode: String,
            isSupportCallMe: Boolean,
            isRemoveLandLines: Boolean
        ) {
            // Like showInActivity, but also carries the landlines flag, so the activity-hosted
            // screen can use the cellular path.
            val args = Bundle()
            args.putString(ARG_FORMAT_NUMBER, formatNumber)
            args.putString(ARG_PHONE_NUMBER, phoneNumber)
            args.putString(ARG_COUNTRY_CODE, countryCode)
            args.putBoolean(ARG_SUPPORT_CALL_ME, isSupportCallMe)
            args.putBoolean(ARG_REMOVE_LANDLINES, isRemoveLandLines)

            SimpleActivity.show(
                fragment,
                PhoneSettingCallOutVerifyNumberFragment::class.java.name,
                args,
                0,
                2
            )
        }

        /**
         * show dialog on parent
         * @param parentFragment the parentFragment
         * @param formatNumber   the number with format
         * @param phoneNumber    the unformat number
         * @param countryCode    the countryCode
         */
        @JvmStatic
        fun showInFragment(
            parentFragment: Fragment?,
            formatNumber: String,
            phoneNumber: String,
            countryCode: String,
            supportCallMe: Boolean
        ) {
            // Inside a container dialog, the new fragment is pushed into that same container
            // instead of stacking a second dialog.
            if (parentFragment is ZmContainerDialogFragment) {
                val fragment = PhoneSettingCallOutVerifyNumberFragment()
                val bundle = Bundle()
                bundle.putString(ARG_FORMAT_NUMBER, formatNumber)
                bundle.putString(ARG_PHONE_NUMBER, phoneNumber)
                bundle.putString(ARG_COUNTRY_CODE, countryCode)
                bundle.putBoolean(ARG_SUPPORT_CALL_ME, supportCallMe)
                fragment.arguments = bundle
                // The remove-landlines flag is not set on this path either, so it defaults to
                // false.
                parentFragment.showFragment(fragment)
            } else {
                // Any other parent, including null, falls back to a new dialog on the parent's
                // child fragment manager; for a null parent this passes a null manager.
                showDialog(
                    parentFragment?.childFragmentManager,
                    formatNumber,
                    phoneNumber,
                    countryCode,
                    supportCallMe
                )
            }
        }

        /**
         * show error message
         *
         * @param message the error message
         */
        private fun PhoneSettingCallOutVerifyNumberFragment.showErrorDialog(message: String) {
            // Skips the dialog when the fragment is detached or its activity is finishing, since
            // there is no window to show it in.
            val activity = this.activity
            if (activity == null || activity.isFinishing) {
                return
            }

            val builder = ZmAlertDialog.AlertDialogBuilder(activity)
            // The dialog is cancelable and its single button only dismisses it; nothing on screen
            // is reset, so the user can pick a type and press Continue again.
            val dialog = (builder.setTitle(R.string.zm_title_error).setMessage(message).setCancelable(true)
                .setPositiveButton(
                    R.string.zm_encrypt_data_okay_386885
                ) { dialogInterface, _ -> dialogInterface.dismiss() }
                .create())
            dialog.show()
        }

        /**
         * show error message
         *
         * @param message the error message
         */
        @JvmStatic
        private fun showErrorMessage(
            fragment: PhoneSettingCallOutVerifyNumberFragment,
            message: String
        ) {

            // Lets the anonymous listener objects reach the private extension through an explicit
            // fragment reference.
            fragment.showErrorDialog(message)
        }
    }

    /**
     * View references are null until onViewCreated, so every use goes through a safe call.
     */
    private var phoneNumberText: TextView? = null
    private var continueButton: Button? = null
    private var verifyTypeContainer: View? = null
    private var verifyTypeGroup: RadioGroup? = null
    private var textMeRadio: RadioButton? = null
    private var callMeRadio: RadioButton? = null
    private var callMeTipsText: TextView? = null


    /**
     * Set in onViewCreated before the listeners are registered, so callbacks that read them find
     * them initialised.
     */
    private lateinit var phoneNumber: String
    private lateinit var isoCountryCode: String
    private lateinit var formatPhoneNumber: String
    private var supportCallMe = false

    /**
     * These values are sent as verifyType to both request APIs and passed on to the code-entry
     * screen; text-me, 0, is the starting choice.
     */
    private var TYPE_TEXT_ME = 0
    private val TYPE_CALL_ME = 1
    private var verifyType = TYPE_TEXT_ME
    /**
     * Chooses the request backend on Continue, the call-me label, and, through isCallMeAllowed,
     * whether the verify options appear.
     */
    private var removeLandlines = false

    /**
     * Decides only whether the option group and the tip are shown; whether call-me can actually be
     * picked depends on supportCallMe.
     */
    private fun isCallMeAllowed(): Boolean {
        return FeatureFlags2.isVerifyOptionsEnabled() || removeLandlines
    }

    /**
     * Receives results for requests sent through PbxCellularCompanionMgr, which happens when
     * removeLandlines is true.
     */
    private val cellularSinkListener = object : IPBXCellularCompanionServiceEventSinkUI.EventSinkAdapter() {
        override fun onMobileNumberBound(number: String, isoCode: String, errorCode: Int
        ) {
            super.onMobileNumberBound(number, isoCode, errorCode)
            // The waiting dialog is closed before the result is checked, so it goes away for both
            // success and failure.
            dismissWaitingDialog()
            Logger2.info(
                TAG,
                "onRequestDoneForBindMobileNumber" + " number:" + number + ",isoCode:" + isoCode + ",errorCode:" + errorCode
            )
            // Only a zero result closes this screen; any other result leaves it open with no
            // message.
            if (errorCode == 0) {
                dismiss()
            }
        }

        // Reply to requestSendVerifyCode; reqId is passed on in the event so later steps can refer
        // to this request.
        override fun onVerifyCodeSent(errCode: Int, reqId: String) {
            super.onVerifyCodeSent(errCode, reqId)
            Logger2.info(TAG, "onRequestDoneForSendVerifyCode, error_code:" + errCode)
            dismissWaitingDialog()
            when (errCode) {
                0 -> {
                    // On tablets the code screen is opened through the parent fragment, which the
                    // showInFragment path makes the container; otherwise a new SimpleActivity is
                    // started from this fragment.
                    if (ZmDeviceUtils.isTabletNew(context)) {
                        PhoneSettingCallOutVerifyCodeFragment.showFromFragment(
                            parentFragment,
                            formatPhoneNumber,
                            verifyType
                        )
                    } else {
                        PhoneSettingCallOutVerifyCodeFragment.showInSimpleActivity(
                            this@PhoneSettingCallOutVerifyNumberFragment,
                            formatPhoneNumber,
                            verifyType
                        )
                    }
                    // Posted after the code screen is opened, carrying the raw number, the
                    // formatted number, the ISO code and the request id.
                    val event =
                        PhoneChangedEvent(phoneNumber, formatPhoneNumber, isoCountryCode, reqId)
                    ZmEventBus.getInstance().post(event)
                }

                // Each listed nonzero code has its own string resource; any other nonzero code
                // falls to the generic message in the else branch.
                1142 -> showErrorMessage(this@PhoneSettingCallOutVerifyNumberFragment,
                    getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_invalid_tips_553196)
                )

                6705 -> showErrorMessage(
                    this@PhoneSettingCallOutVerifyNumberFragment,
                    getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_sms_tips_553196)
                )

                6706 -> showErrorMessage(
                    this@PhoneSettingCallOutVerifyNumberFragment,
                    getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_sms_error_tips_879338)
                )

                6707 -> showErrorMessage(
                    this@PhoneSettingCallOutVerifyNumberFragment,
                    getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_voice_error_tips_879338)
                )

                6701 -> showErrorMessage(this@PhoneSettingCallOutVerifyNumberFragment,
                    getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_internal_error_tips_553196)
                )

                else -> showErrorMessage(
                    this@PhoneSettingCallOutVerifyNumberFragment,
                    getString(R.string.zm_pbx_switch_to_carrier_error_des_102668)
                )
            }
        }
    }

    /**
     * Receives results for SipApi.requestVerificationInfo, the path used when removeLandlines is
     * false; it handles results the same way onVerifyCodeSent does.
     */
    private val dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {

        override fun onVerificationRequestDone(
            errorCode: Int,
            reqId: String?
        ) {
            super.onVerificationRequestDone(errorCode, reqId)

            // The format string receives errorCode as its single %d argument.
            Logger2.info(
                TAG,
                "requestVerificationInfo begin , %d",
                errorCode,
            )

            // Closed before branching, matching the cellular listener, so no result leaves the
            // waiting dialog up.
            dismissWaitingDialog()
            when (errorCode) {
                0 -> {
                    if (ZmDeviceUtils.isTabletNew(context)) {
                        PhoneSettingCallOutVerifyCodeFragment.showFromFragment(
                            parentFragment,
                            formatPhoneNumber,
                            verifyType
                        )
                    } else {
                        PhoneSettingCallOutVerifyCodeFragment.showInSimpleActivity(
                            this@PhoneSettingCallOutVerifyNumberFragment,
                            formatPhoneNumber,
                            verifyType
                        )
                    }
                    // The outer fields are qualified with the fragment's this; the event carries
                    // reqId, which may be null on this path.
                    val event =
                        PhoneChangedEvent(this@PhoneSettingCallOutVerifyNumberFragment.phoneNumber, formatPhoneNumber, this@PhoneSettingCallOutVerifyNumberFragment.isoCountryCode, reqId)
                    ZmEventBus.getInstance().post(event)
                }

                // These codes map to the same messages as in the cellular listener; a change to
                // one mapping usually needs the same change in the other.
                1142 -> showErrorMessage(this@PhoneSettingCallOutVerifyNumberFragment,
                    getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_invalid_tips_553196)
                )

                6705 -> showErrorMessage(
                    this@PhoneSettingCallOutVerifyNumberFragment,
                    getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_sms_tips_553196)
                )

                6706 -> showErrorMessage(
                    this@PhoneSettingCallOutVerifyNumberFragment,
                    getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_sms_error_tips_879338)
                )

                6707 -> showErrorMessage(
                    this@PhoneSettingCallOutVerifyNumberFragment,
                    getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_voice_error_tips_879338)
                )

                6701 -> showErrorMessage(this@PhoneSettingCallOutVerifyNumberFragment,
                    getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_internal_error_tips_553196)
                )

                else -> showErrorMessage(
                    this@PhoneSettingCallOutVerifyNumberFragment,
                    getString(R.string.zm_pbx_switch_to_carrier_error_des_102668)
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_verify_number, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneNumberText = view.findViewById(R.id.txtSecurityPhoneNumber)
        continueButton = view.findViewById(R.id.btnContinue)
        // The container is looked up separately from the radio group because visibility is toggled
        // on the container, while selection is set on the group.
        verifyTypeContainer = view.findViewById(R.id.catRadioGroupVerify)
        verifyTypeGroup = view.findViewById(R.id.radioGroupVerifyType)
        textMeRadio = view.findViewById(R.id.radioTextMe)
        callMeRadio = view.findViewById(R.id.radioCallMe)
        callMeTipsText = view.findViewById(R.id.txtCallMeTips)

        // toString() on a missing string argument gives the text "null" rather than throwing.
        formatPhoneNumber = arguments?.getString(ARG_FORMAT_NUMBER).toString()
        phoneNumber = arguments?.getString(ARG_PHONE_NUMBER).toString()
        isoCountryCode = arguments?.getString(ARG_COUNTRY_CODE).toString()
        // getBoolean returns false for a missing key, and the elvis operator covers a null
        // arguments bundle.
        supportCallMe = arguments?.getBoolean(ARG_SUPPORT_CALL_ME) ?: false
        removeLandlines = arguments?.getBoolean(ARG_REMOVE_LANDLINES) ?: false

        val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
        // The number is shown masked; safeString guards the masking call against a null input.
        val maskPhoneNumber = mainService?.getMaskSensitiveInfo(StringUtils.safeString(phoneNumber))
        val countryCodeNumber = CountryCodeHelper.getCountryCodeByIso(isoCountryCode)
        // For example, a dial code of 44 and a masked number of ****1234 display as "+44
        // ****1234".
        phoneNumberText?.text = "+" + countryCodeNumber + " " + maskPhoneNumber

        // Registration happens after the fields above are set, since both listeners read them when
        // a result arrives.
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        IPBXCellularCompanionServiceEventSinkUI.getInstance().addListener(cellularSinkListener)

        // The initial radio state is applied before the click listeners are attached.
        setupVerifyOptions()
        bindClickListeners()
    }

    /**
     * Continue and both radios are routed to this fragment's onClick.
     */
    private fun bindClickListeners() {
        continueButton?.setOnClickListener(this)
        textMeRadio?.setOnClickListener(this)
        callMeRadio?.setOnClickListener(this)
    }

    /**
     * The option container is only ever made visible here, never hidden, so when call-me is not
     * allowed it keeps whatever visibility the layout gives it.
     */
    private fun setupVerifyOptions() {
        if (isCallMeAllowed()) {
            verifyTypeContainer?.setVisibility(View.VISIBLE)
        }
        // Applies the current verifyType, text-me on a fresh screen, so the checked radio, the
        // enabled state and the label are set from the start.
        selectVerifyType(verifyType)
    }

    /**
     * Stores the type that Continue will send and checks the matching radio; any value other than
     * the two types checks text-me.
     */
    private fun selectVerifyType(type: Int) {
        verifyType = type
        verifyTypeGroup?.check(
            when (type) {
                TYPE_TEXT_ME -> R.id.radioTextMe
                TYPE_CALL_ME -> R.id.radioCallMe
                else -> R.id.radioTextMe
            }
        )
        // Call-me is disabled unless the caller said it is supported; this runs on every
        // selection, so the enabled state always follows supportCallMe.
        callMeRadio?.setEnabled(supportCallMe)
        // The label depends on the path: one string for the cellular (remove-landlines) flow and
        // another for the SipApi flow.
        if (removeLandlines) {
            callMeRadio?.setText(getString(R.string.zm_callout_btn_callme_251315))
        } else {
            callMeRadio?.setText(getString(R.string.zm_pbx_call_out_call_me_755350))
        }
        // The tip is shown only when the options are visible but call-me cannot be chosen; for
        // example, with the feature flag on and supportCallMe false, the tip appears.
        if (isCallMeAllowed() && !supportCallMe) {
            callMeTipsText?.setVisibility(View.VISIBLE)
        }
    }


    /**
     * A null view or an unrelated id matches no branch and is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnContinue -> {
                // The backend chosen here must match the listener that handles the reply: cellular
                // results go to cellularSinkListener and SipApi results to dataServiceListener.
                if (removeLandlines) {
                    PbxCellularCompanionMgr.requestSendVerifyCode(
                        isoCountryCode,
                        phoneNumber,
                        verifyType
                    )
                } else {
                    SipApi.requestVerificationInfo(isoCountryCode, phoneNumber, verifyType)
                }
                // The waiting dialog stays up until one of the two listeners calls
                // dismissWaitingDialog.
                showWaitingDialog(false)            }

            // Radio clicks go through selectVerifyType so that verifyType, the checked state and
            // the tip stay consistent.
            R.id.radioTextMe -> selectVerifyType(TYPE_TEXT_ME)

            R.id.radioCallMe -> selectVerifyType(TYPE_CALL_ME)
        }
    }

    /**
     * Both listeners are removed here, which stops them from calling back into this fragment after
     * it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
        IPBXCellularCompanionServiceEventSinkUI.getInstance().removeListener(cellularSinkListener)
    }
}
