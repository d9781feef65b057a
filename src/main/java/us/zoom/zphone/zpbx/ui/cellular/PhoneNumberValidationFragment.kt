/*
 * A bottom sheet where the user picks a country and types a phone number to add for cellular mode.
 * The country is first taken from the SIP call manager's country code, then from the device, and
 * is restored from saved state on recreation. Continue asks the companion manager to verify the
 * country. The asynchronous callback opens the number verification screen only if the answer
 * matches the country still selected. A separate country list callback records whether the chosen
 * country supports call-me, and that flag is handed on to the verification screen.
 */
package us.zoom.zphone.zpbx.ui.cellular

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.CountryCodeItem
import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.Locale
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneNumberFormatter2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.CountryCodeHelper
import us.zoom.proguard.ZmUiHelper
import us.zoom.proguard.ServiceLocator2
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmPhoneNumberValidationLayoutBinding
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallOutVerifyNumberFragment
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI

class PhoneNumberValidationFragment : ZMPrismBottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PhoneNumberValidationFragment"

        private const val REQUEST_COUNTRY_CODE=34

        /**
         * Shows the sheet at once under TAG. Because showNow is used, the fragment is attached
         * before this returns.
         */
        @JvmStatic
        fun show(fm: FragmentManager) {
            PhoneNumberValidationFragment().run {
                isCancelable = true
                showNow(fm, TAG)
            }
        }
    }

    private lateinit var binding: ZmPhoneNumberValidationLayoutBinding
    /**
     * Null until a country comes from the SIM or device fallback, from saved state, or from the
     * picker. Functions that read it either accept null or run only after it is set.
     */
    private var selectedCountry: CountryCodeItem? = null

    /**
     * Only a source for the initial selection. Later picker choices change selectedCountry but not
     * this value.
     */
    private var isoCountryCode: String? = null

    /**
     * Copied into the verify screen's arguments. It reflects the latest country list result for
     * the country selected at that moment.
     */
    private var supportCallMe = false

    private val countryVerifyListener = object : IPBXCellularCompanionServiceEventSinkUI.EventSinkAdapter() {
        // Results for any other country are ignored. This stops a late reply for a country the
        // user has since changed from moving to verification or showing an error.
        override fun onCountryCodeVerified(isoCode: String, errorCode: Int) {
            super.onCountryCodeVerified(isoCode, errorCode)
            Logger2.e(TAG, "onRequestDoneForVerifyCellularCountryCode ,isoCOde:${isoCode},errorCode:${errorCode}")
            if (StringUtils.isSameString(isoCode, getSelectedIsoCountryCode())) {
                if (errorCode == 0) {
                    navigateToVerifyNumber()
                    dismiss()
                } else {
                    dialog?.window?.let {
                        ZMPrismToast.make(it, getString(AppResources.string.zm_pbx_cellular_mode_country_not_allow_957453))
                            .setSentimentIcon(3)
                            .show()
                    }
                }
            }
        }

    }

    private val countryListListener = object : ISIPLocationMgrEventSinkUI.EmptyLocationListener() {
        // Runs for every country list result, which is requested on view creation and again after
        // each picker choice. A null list leaves the flag unchanged.
        override fun onCountriesResult(countryList: PhoneProtos.CmmSIPCountryListProto?, errorCode: Int) {
            countryList?.let {
                supportCallMe = false
                countryList.countriesList?.forEach {
                    if (StringUtils.isSameString(selectedCountry?.isoCountryCode, it.isoCode)) {
                        supportCallMe = it.supportCallMe
                        // This returns from onCountryList at the first match. If nothing matches
                        // it stays false; only a null countryList keeps the previous value.
                        return
                    }
                }
            }

        }
    }

    /**
     * Handles only a successful return from the picker started in showCountryPicker. The country
     * list is requested again even if no item came back, so supportCallMe can be recomputed for
     * the new selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_COUNTRY_CODE != requestCode || resultCode != Activity.RESULT_OK) {
            return
        }
        (data?.getSerializableExtra("countryCode") as CountryCodeItem?)?.also {
            selectedCountry = it
            updateCountryCodeText()
        }
        ZmUiHelper.getInstance().requestCountries()
    }

    /**
     * Tapping the root layout outside the field just hides the keyboard. The continue tap starts
     * the asynchronous country check rather than navigating directly.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.countryCodeTxtLayout.id -> {
                showCountryPicker()
            }

            binding.rootLayout.id -> {
                KeyboardUtils.hideSoftKeyboard(binding.phoneNumberEditText)
            }

            binding.continueBtn.id -> {
                requestCountryVerification()
            }
        }
    }

    /**
     * Registered here and removed in onDestroy, so verification results that arrive while the view
     * is being recreated are still delivered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IPBXCellularCompanionServiceEventSinkUI.getInstance().addListener(countryVerifyListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZmPhoneNumberValidationLayoutBinding.inflate(inflater, container, false)
        // Registered here but removed only in onDestroy, together with the verification listener.
        ISIPLocationMgrEventSinkUI.getInstance().addListener(countryListListener)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        ISIPLocationMgrEventSinkUI.getInstance().removeListener(countryListListener)
        IPBXCellularCompanionServiceEventSinkUI.getInstance().removeListener(countryVerifyListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("mSelectedCountryCode", selectedCountry)
    }

    /**
     * The top bar and listeners are set up before any country text is written.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTopBar()
        setupListeners()

        // Falls back to the device-derived ISO code when the manager's country code has no ISO
        // mapping.
        CountryCodeHelper.getIsoByCountryCode(CmmSIPCallManager.getInstance().countryCode.toString())?.let {
            isoCountryCode = it
        } ?: run {
            isoCountryCode = CountryCodeHelper.getIsoCountryCode(activity)
        }

        // On a first creation the default country is applied. After recreation the saved item
        // wins, even if it is null, and the text is updated only when an item exists.
        if (savedInstanceState == null) {
            setCountry(isoCountryCode)
        } else {
            selectedCountry =
                savedInstanceState.get("mSelectedCountryCode") as CountryCodeItem?
            selectedCountry?.let { updateCountryCodeText() }
        }
        // Refreshes the button for any restored text and asks for the country list that fills in
        // supportCallMe.
        updateContinueButtonState()
        ZmUiHelper.getInstance().requestCountries()

    }

    /**
     * Builds the item from the ISO code alone. The display name comes from a Locale with an empty
     * language, shown in the device's default locale, so "de" appears as its country name in the
     * user's language.
     */
    private fun setCountry(countryIsoCode: String?) {
        if (countryIsoCode.isNullOrEmpty()) return
        selectedCountry = CountryCodeItem(
            CountryCodeHelper.getCountryCodeByIso(countryIsoCode),
            countryIsoCode,
            Locale("", countryIsoCode.lowercase(Locale.US))
                .displayCountry
        )
        updateCountryCodeText()
    }

    /**
     * Does nothing when no country is selected. Navigation waits for onCountryCodeVerified.
     */
    private fun requestCountryVerification() {
        KeyboardUtils.hideSoftKeyboard(binding.phoneNumberEditText)
        getSelectedIsoCountryCode()?.let {
            PbxCellularCompanionMgr.requestVerifyCellularCountryCode(it)
        }
    }

    /**
     * The done action closes the sheet without validation. The sheet always opens fully expanded
     * and skips the collapsed state.
     */
    private fun setupTopBar() {
        dialog?.apply {
            titleBar.visibility = View.VISIBLE
            titleBar.setTitle(getText(AppResources.string.zm_pbx_menu_cellular_mode_add_phone_number_957453))
            titleBar.setNavigationAction(0)
            titleBar.updateNavigationIcon()
            val bar = titleBar
            val doneText = getText(AppResources.string.zm_btn_done)
            bar.addText(doneText)
                .setOnClickListener { this.dismiss() }
            setSheetBackgroundColor(AppContextHolder.getColor(AppResources.color.background_bg_darker_neutral))
            behavior.skipCollapsed = true
            setExpanded(true)
            setPeekHeight(-1)
        }
    }

    /**
     * Example with country code 44. The input "0123456" becomes "123456" and "+44123456" when the
     * raw-number flag is off. With the flag on it stays "0123456", giving "+440123456". The input
     * "5551234" becomes "+445551234".
     */
    private fun navigateToVerifyNumber() {
        KeyboardUtils.hideSoftKeyboard(binding.phoneNumberEditText)

        val countryCode = getCountryCode()
        var phoneNumber = getPhoneNumberText()

        // Returns silently on an empty number or a missing country. The caller still dismisses the
        // sheet afterwards.
        if (phoneNumber.isEmpty() || countryCode.isNullOrEmpty()) return

        // An international number is split into its national part; otherwise the selected country code is prefixed.
        var phoneNumberWithCountryCode: String
        if (phoneNumber.startsWith("+", ignoreCase = false)) {
            phoneNumberWithCountryCode = if (FeatureFlags2.isKeepRawNumberEnabled()) {
                phoneNumber
            } else {
                PhoneNumberFormatter2.formatWithCountryCode(phoneNumber, countryCode) ?: ""
            }
            // If the prefix found is "44" for "+44207...", the national part taken below is
            // "207...", skipping the plus sign and two digits. If no prefix is found, the plus is
            // removed from the field and nothing opens.
            val globalPrefix = PhoneNumberFormatter2.extractCountryCode(phoneNumberWithCountryCode)
            if (StringUtils.isEmpty(globalPrefix)) {
                binding.phoneNumberEditText.setText(phoneNumber.substring(1))
                return
            }
            phoneNumber = phoneNumberWithCountryCode.substring(globalPrefix.length + 1)
        } else if (phoneNumber.startsWith("0", ignoreCase = false)) {
            phoneNumber = if (FeatureFlags2.isKeepRawNumberEnabled()) {
                phoneNumber
            } else {
                phoneNumber.substring(1)
            }
            phoneNumberWithCountryCode = "+${countryCode}${phoneNumber}"
        } else {
            phoneNumberWithCountryCode = "+${countryCode}${phoneNumber}"
        }

        // Tablets get a dialog over the parent fragment manager, while other devices start an
        // activity from this fragment. Both receive the same arguments.
        selectedCountry?.isoCountryCode?.let {

            if (ZmDeviceUtils.isTabletNew(activity)) {
                PhoneSettingCallOutVerifyNumberFragment.showDialogWithLandlines(
                    parentFragmentManager,
                    phoneNumberWithCountryCode,
                    phoneNumber,
                    it,
                    supportCallMe,
                    true
                )
            } else {
                PhoneSettingCallOutVerifyNumberFragment.showActivity(
                    this,
                    phoneNumberWithCountryCode,
                    phoneNumber,
                    it,
                    supportCallMe,
                    true
                )
            }
        }
    }

    /**
     * Uses this fragment as the target with REQUEST_COUNTRY_CODE, so the choice comes back through
     * onActivityResult. If the main service is not available, nothing opens.
     */
    private fun showCountryPicker() {
        ServiceLocator2.getInstance()
            .getService(IMainService::class.java)?.showSelectCountryCodeFragment(
                parentFragmentManager,
                this,
                toString(),
                REQUEST_COUNTRY_CODE
            )
    }

    private fun setupListeners() {
        binding.apply {
            countryCodeTxtLayout.setOnClickListener(this@PhoneNumberValidationFragment)
            rootLayout.setOnClickListener(this@PhoneNumberValidationFragment)
            continueBtn.setOnClickListener(this@PhoneNumberValidationFragment)
            // Re-evaluates the continue button after every edit. Only emptiness is checked here,
            // and number format is handled at navigation time.
            phoneNumberEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) = updateContinueButtonState()
            })
        }
    }

    private fun updateContinueButtonState() {
        binding.apply {
            continueBtn.isEnabled = !StringUtils.isEmpty(phoneNumberEditText.text)
        }
    }

    /**
     * Requires selectedCountry to be non-null, so every caller sets it or checks it first.
     * Produces text such as "+44 United Kingdom".
     */
    private fun updateCountryCodeText() {
        binding.countryCodeTxt.text =
            "+${selectedCountry!!.countryCode} ${selectedCountry!!.countryName}"
    }

    private fun getPhoneNumberText() = binding.phoneNumberEditText.text.toString()
    private fun getCountryCode() = selectedCountry?.countryCode
    private fun getSelectedIsoCountryCode() = selectedCountry?.isoCountryCode

}
