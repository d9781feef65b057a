/*
 * Collects a phone number and calling code for call forwarding, plus a description when opened
 * with the voicemail request code. It runs as a dialog, as a page inside a container dialog, or in
 * its own activity. onViewCreated binds the views, picks a default country and restores a saved
 * selection. Text watchers keep the save button in step with the input. submitNumber turns the
 * typed number into a plus-prefixed form and a local part, and validates it in voicemail mode. On
 * tablets it hands the result to FragmentResultHelper; elsewhere it returns it as the activity
 * result and finishes.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.belrozo.videobox.CountryCodeItem
import com.belrozo.videobox.SimpleActivity

import java.util.Locale

import annotations.TrackedMethod

import us.zoom.business.utils.ZmPhoneUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.CountryCodeHelper
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.PhoneNumberFormatter2
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TabletResultHost
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager

/**
 * Acts as the click listener for the save and country buttons, and as its own TabletResultHost so
 * tablet results go through setTabletFragmentResult.
 */
@StabilityInferred(parameters = 0)
open class PhoneSettingCallForwardToNumberFragment : ZMDialogFragment(), View.OnClickListener, TabletResultHost {

    /**
     * Assigned in onViewCreated; reading any of these lateinit views before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btnSave: Button
    lateinit var editNumber: EditText
    private lateinit var btnSelectCountryCode: View
    lateinit var txtCountryCode: TextView
    /**
     * Looked up without a null check, so each use goes through a safe call.
     */
    private var numberTitle: ZMPrismTextView? = null
    private var numberErrorTips: ZMPrismTextView? = null
    private var catDescItem: View? = null
    var editDesc: EditText? = null
    /**
     * Supplies the code that getCountryCode returns; set by applyIsoCountryCode or a picker
     * result, or restored from saved state.
     */
    var selectedCountry: CountryCodeItem? = null
    /**
     * Default chosen in onViewCreated; submitNumber declares a local of the same name that shadows
     * it.
     */
    var isoCountryCode: String? = null

    companion object launcher {
        const val RESULT_FORMATTED_NUMBER = "result_formated_number"
        const val RESULT_PHONE_NUMBER = "result_phone_number"
        const val RESULT_COUNTRY_CODE = "result_country_code"
        const val RESULT_NUMBER_DESC = "result_number_desc"
        private const val REQUEST_CODE_SELECT_COUNTRY = 1000
        /**
         * When "request_code" equals this, the description row and title are shown, a description
         * is required to save and the number is validated before delivery.
         */
        const val REQUEST_CODE_VOICEMAIL = 1001

        private const val TAG = "PhoneSettingCallForwardToNumberFragment"

        @JvmStatic
        fun show(fragment: Fragment?, resultTargetId: String, requestCode: Int) {
            // Inside a container dialog the page is pushed into it; otherwise this delegates to
            // the FragmentManager overload with the child manager, which is null when fragment is
            // null.
            if (fragment is ZmContainerDialogFragment) {
                val callForwardToNumberFragment = PhoneSettingCallForwardToNumberFragment()
                val bundle = Bundle().apply {
                    FragmentResultHelper.putResultTarget(this, resultTargetId, requestCode)
                    // onViewCreated and submitNumber read "request_code" back to detect voicemail
                    // mode.
                    putInt("request_code", requestCode)
                }
                callForwardToNumberFragment.arguments = bundle
                fragment.showFragment(callForwardToNumberFragment)
            } else {
                show(fragment?.childFragmentManager, resultTargetId, requestCode)
            }
        }

        @JvmStatic
        fun show(fm: FragmentManager?, resultTargetId: String, requestCode: Int) {
            ZmContainerDialogFragment.show(
                fm,
                PhoneSettingCallForwardToNumberFragment::class.java.name,
                Bundle().apply {
                    FragmentResultHelper.putResultTarget(this, resultTargetId, requestCode)
                    putInt("request_code", requestCode)
                }
            )
        }

        @JvmStatic
        fun showInActivity(fragment: Fragment?, requestCode: Int) {
            // No result target is stored here, so on the activity path the answer comes back only
            // through setResult in finishWithResult.
            SimpleActivity.show(
                fragment,
                PhoneSettingCallForwardToNumberFragment::class.java.name,
                Bundle().apply {
                    putInt("request_code", requestCode)
                },
                requestCode,
                2
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same target id that showCountryPicker passes to the picker.
        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }

    /**
     * When the drawable loads, two spaces carrying the icon come first, then a space and the
     * message in red. For "Invalid", the red span runs from index 2 to 10. Without the icon it
     * runs from 0.
     */
    fun buildErrorMessage(context: Context, message: String): SpannableStringBuilder = SpannableStringBuilder().apply {
        val errorTips =
            ContextCompat.getDrawable(context, R.drawable.pbx_number_error_tip)
        if (errorTips != null) {
            // An ImageSpan draws its drawable using these bounds, so they are set to its intrinsic
            // size.
            errorTips.setBounds(
                0,
                0,
                errorTips.intrinsicWidth,
                errorTips.intrinsicHeight
            )
            append("  ", ImageSpan(errorTips, DynamicDrawableSpan.ALIGN_CENTER), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val start = length
        append(" ").append(message)
        setSpan(
            ForegroundColorSpan(context.getColor(R.color.zm_signin_error_red)),
            start,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @TrackedMethod
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed selection under the picker's request code replaces the country; cancel
        // or other codes leave it as it is.
        if (requestCode == REQUEST_CODE_SELECT_COUNTRY && resultCode == Activity.RESULT_OK) {
            // The cast throws ClassCastException if the extra holds another type; a missing extra
            // gives null and is ignored.
            val item = data?.getSerializableExtra("countryCode") as CountryCodeItem?
            if (item != null) {
                selectedCountry = item
                updateCountryCodeDisplay()
            }
        }
    }

    /**
     * Activity-hosted path: the caller gets RESULT_OK with the three number values and the
     * description text as extras.
     */
    private fun finishWithResult(
        activity: Activity?,
        formatedNumber: String,
        phoneNumber: String,
        countryCode: String
    ) {
        activity?.run {
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra(RESULT_FORMATTED_NUMBER, formatedNumber)
                    putExtra(RESULT_PHONE_NUMBER, phoneNumber)
                    putExtra(RESULT_COUNTRY_CODE, countryCode)
                    putExtra(RESULT_NUMBER_DESC, editDesc?.text.toString())
                }
            )
            finish()

            // The keyboard is hidden only when the host is a ZMActivity.
            if (this is ZMActivity) {
                KeyboardUtils.hideSoftKeyboard(this)
            }
        }
    }

    /**
     * Tablet path: the bundle carries the same four keys as the activity extras, and
     * setTabletFragmentResult sends it and dismisses this fragment.
     */
    private fun deliverResultToFragment(
        fragment: TabletResultHost?,
        formatedNumber: String,
        phoneNumber: String,
        countryCode: String
    ) {
        fragment?.run {
            val resultBundle = Bundle().apply {
                putString(RESULT_FORMATTED_NUMBER, formatedNumber)
                putString(RESULT_PHONE_NUMBER, phoneNumber)
                putString(RESULT_COUNTRY_CODE, countryCode)
                putString(RESULT_NUMBER_DESC, editDesc?.text.toString())
            }
            setTabletFragmentResult(resultBundle)

            (this as? Fragment)?.activity?.run {
                if (this is ZMActivity) {
                    KeyboardUtils.hideSoftKeyboard(this)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_forward_to_number,
            container,
            false
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the key that onViewCreated reads back when the view is recreated.
        outState.putSerializable("mSelectedCountryCode", selectedCountry)
    }

    override fun onPause() {
        activity?.let {
            KeyboardUtils.hideSoftKeyboard(it, editNumber)
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These four views are required: a missing id makes the !! throw NullPointerException.
        btnSave = view.findViewById<Button>(R.id.btnSave)!!
        editNumber = view.findViewById<EditText>(R.id.editNumber)!!
        btnSelectCountryCode = view.findViewById<View>(R.id.btnSelectCountryCode)!!
        txtCountryCode = view.findViewById<TextView>(R.id.txtCountryCode)!!
        val topBar = view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                topBar.setNavigationAction(2)
            }
            // Back and cancel both go through closeDialog, so each one hides the keyboard and, on
            // the activity path, reports a cancel.
            topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    closeDialog()
                }

                override fun onCancel() {
                    closeDialog()
                }
            })
        }

        numberTitle = view.findViewById(R.id.numberTitle)
        numberErrorTips = view.findViewById(R.id.numberErrorTips)
        catDescItem = view.findViewById(R.id.catDescItem)
        editDesc = view.findViewById(R.id.editDesc)

        // While the description is empty, screen readers announce the prompt followed by the title
        // instead of empty text.
        editDesc?.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (editDesc?.length() == 0) {
                    info.text = getString(R.string.zm_phone_sms_setting_number_desc_enter_961192) + " " + getString(R.string.zm_phone_sms_setting_number_desc_title_961192)
                }
            }
        }

        // updateSaveButton tests catDescItem's visibility, so showing it here also makes the
        // description mandatory.
        if (arguments?.getInt("request_code") == REQUEST_CODE_VOICEMAIL) {
            catDescItem?.visibility = View.VISIBLE
            numberTitle?.visibility = View.VISIBLE
        }

        setupListeners()

        // Initialize default country code for page start
        var isoCountry = CountryCodeHelper.getIsoByCountryCode(CmmSIPCallManager.getInstance().countryCode
            .toString())
        // Falls back to a code derived from the activity when the call manager's calling code maps
        // to no ISO value.
        if (isoCountry == null) {
            isoCountry = CountryCodeHelper.getIsoCountryCode(activity)
        }
        isoCountryCode = isoCountry

        // A fresh start applies the default. On recreation the saved item wins, even when it is
        // null.
        if (savedInstanceState == null) {
            applyIsoCountryCode(isoCountryCode)
        } else {
            selectedCountry = savedInstanceState["mSelectedCountryCode"] as CountryCodeItem?
            updateCountryCodeDisplay()
        }
    }

    /**
     * Null or empty input leaves the selection alone. The region name comes from Locale, so "us"
     * shows as "United States" in an English locale.
     */
    fun applyIsoCountryCode(iso: String?) {
        if (iso.isNullOrEmpty()) return
        val phoneCode = CountryCodeHelper.getCountryCodeByIso(iso)

        val regionLabel = Locale(
            "",
            iso.lowercase(Locale.US)
        ).displayCountry

        selectedCountry = CountryCodeItem(phoneCode, iso, regionLabel)

        updateCountryCodeDisplay()
    }

    private fun setupListeners() {
        btnSave.setOnClickListener(this)
        btnSelectCountryCode.setOnClickListener(this)

        // Each edit re-checks the save button and clears any error left by the voicemail check in
        // submitNumber.
        editNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSaveButton()
                hideNumberErrorTips()
            }
        })

        // Description edits matter only for the save button's voicemail-mode requirement.
        editDesc?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                this@PhoneSettingCallForwardToNumberFragment.updateSaveButton()
            }
        })
    }

    private fun closeDialog() {
        activity?.let {
            KeyboardUtils.hideSoftKeyboard(it, view)
        }

        // When not shown as a dialog the page is activity-hosted, so the caller gets
        // RESULT_CANCELED before dismiss runs.
        if (!showsDialog) {
            requireActivity().setResult(Activity.RESULT_CANCELED)
        }

        dismiss()
    }

    /**
     * Reads the selected code and normalized number; if either is null or empty it returns without
     * feedback.
     */
    private fun submitNumber() {
        val activity = activity
        KeyboardUtils.hideSoftKeyboard(activity, view)
        var isoCountryCode = getCountryCode()
        var phoneNumberRaw = getNormalizedNumber()

        if (phoneNumberRaw.isNullOrEmpty() || isoCountryCode.isNullOrEmpty()) return

        val formattedNumber: String
        val phoneNumber: String

        when {
            phoneNumberRaw.startsWith("+") -> {
                // With the keep-raw flag on, the typed number is used as is. Otherwise it is
                // reformatted against the selected code, and a null result from the formatter
                // leaves the page open without delivering anything.
                val numberWithoutCallingCode = if (FeatureFlags2.isKeepRawNumberEnabled()) {
                    phoneNumberRaw
                } else {
                    PhoneNumberFormatter2.formatWithCountryCode(phoneNumberRaw, isoCountryCode) ?: return
                }

                // If no code can be extracted, the field is reset to the number without its plus
                // and nothing is delivered. Otherwise, if this returns "1" for "+14155550100", the
                // local part is "4155550100" and "1" replaces the selected code.
                val countryCodeFromNumber = PhoneNumberFormatter2.extractCountryCode(numberWithoutCallingCode)
                if (StringUtils.isEmpty(countryCodeFromNumber)) {
                    editNumber.setText(phoneNumberRaw.substring(1))
                    return
                }

                phoneNumber = numberWithoutCallingCode.substring(countryCodeFromNumber!!.length + 1)
                formattedNumber = numberWithoutCallingCode
                isoCountryCode = countryCodeFromNumber
            }
            // A leading zero is dropped unless the keep-raw flag is on. With code "44",
            // "07700900123" becomes "7700900123", formatted as "+447700900123".
            phoneNumberRaw.startsWith("0") -> {
                phoneNumberRaw = if (FeatureFlags2.isKeepRawNumberEnabled()) phoneNumberRaw else phoneNumberRaw.substring(1)
                formattedNumber = "+$isoCountryCode$phoneNumberRaw"
                phoneNumber = phoneNumberRaw
            }
            else -> {
                // Plain concatenation: code "1" and "4155550100" give "+14155550100".
                formattedNumber = "+$isoCountryCode$phoneNumberRaw"
                phoneNumber = phoneNumberRaw
            }
        }

        // The field shows only the local part, so a voicemail error below refers to what the user
        // now sees.
        editNumber.setText(phoneNumber)

        // A failed check shows the red tip and leaves the page open; the next edit hides it again.
        if (arguments?.getInt("request_code") == REQUEST_CODE_VOICEMAIL) {
            if (!ZmPhoneUtils.isValidPhoneNumber(phoneNumber, isoCountryCode, "")) {
                numberErrorTips?.visibility = View.VISIBLE
                context?.run {
                    numberErrorTips?.text = buildErrorMessage(this,
                        getString(R.string.zm_phone_sms_setting_voicemail_phone_number_error_tips_961192))
                }
                return
            }
        }

        // Tablets get a fragment result and a dismiss; other devices get an activity result and
        // finish.
        if (ZmDeviceUtils.isTabletNew(activity)) {
            deliverResultToFragment(
                this@PhoneSettingCallForwardToNumberFragment,
                formattedNumber,
                phoneNumber,
                isoCountryCode
            )
        } else {
            finishWithResult(activity, formattedNumber, phoneNumber, isoCountryCode)
        }
    }

    private fun getCountryCode(): String? = selectedCountry?.countryCode

    /**
     * Save-button checks and submitNumber both use this normalized text, so they judge the same
     * string.
     */
    private fun getNormalizedNumber(): String? = PhoneNumberFormatter2.normalize(editNumber.text.toString())

    private fun showCountryPicker() {
        // Nothing happens if the service locator returns no main service.
        val service = ServiceLocator2.getInstance().getService(IMainService::class.java)
        service?.showSelectCountryCodeFragment(
            getFragmentManagerByType(1),
            this,
            fragmentResultTargetId,
            REQUEST_CODE_SELECT_COUNTRY
        )
    }

    private fun hideNumberErrorTips() {
        numberErrorTips?.visibility = View.GONE
    }

    /**
     * Saving needs a country code and a normalized number of 5 to 36 characters: "1234" keeps it
     * disabled, "12345" enables it. In voicemail mode a non-empty description is also needed.
     */
    private fun updateSaveButton() {
        val validNumber = getNormalizedNumber()
        var enabled = !StringUtils.isEmpty(getCountryCode()) && !validNumber.isNullOrEmpty()
                && validNumber.length > 4
                && validNumber.length <= 36
        if (catDescItem?.visibility == View.VISIBLE) {
            enabled = enabled && !StringUtils.isEmpty(editDesc?.text)
        }
        btnSave.isEnabled = enabled
    }

    private fun updateCountryCodeDisplay() {
        // Shows "+code name", for example "+1 United States"; with no selection the previous text
        // stays.
        selectedCountry?.let {item ->
            txtCountryCode.text = "+" + item.countryCode + " " + item.countryName
        }

        // The button's spoken label is rebuilt from the current text even when no selection
        // changed it.
        btnSelectCountryCode.contentDescription = getString(R.string.zm_accessibility_button_99142, txtCountryCode.text)
    }

    override fun dismiss() {
        val ctx = context
        // On tablets inside a container, this page is popped if the container's stack has entries,
        // otherwise the whole container is dismissed. Outside a container only this fragment is
        // dismissed, and on other devices finishFragment(true) is used.
        if (ZmDeviceUtils.isTabletNew(ctx)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fragmentManagerByType = getFragmentManagerByType(1)
                if (fragmentManagerByType != null && fragmentManagerByType.getBackStackEntryCount() > 0) {
                    fragmentManagerByType.popBackStackImmediate()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSelectCountryCode -> showCountryPicker()
            R.id.btnSave -> submitNumber()
        }
    }

    /**
     * A null bundle is ignored and leaves the page open; otherwise the result is sent and the page
     * dismissed.
     */
    override fun setTabletFragmentResult(bundle: Bundle?) {
        if (bundle == null) return

        FragmentResultHelper.sendResult(this, bundle)
        dismiss()
    }

}
