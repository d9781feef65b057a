/*
 * Edits the single call-out phone number entry. It loads the first record from SipApi into two
 * CallOutInfo copies: editInfo, the working copy, and originalInfo, the baseline. The values reach
 * the views through CallOutViewModel LiveData, and edits to label, country, number and the press-1
 * option are compared against the baseline. The page state chosen in loadCallOutInfo sets the
 * button texts, the enabled flags and what Continue and Turn off do. Continue either submits
 * directly, asks to confirm a delete, or normalizes the number and opens a verify screen. Results
 * arrive asynchronously through event-bus subscribers and the data-service listener; these are
 * registered in onViewCreated and removed in onDestroy.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belrozo.videobox.CountryCodeItem
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import org.greenrobot.eventbus.Subscribe
import java.util.Locale
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.CallOutEnabledEvent
import us.zoom.proguard.CallOutInfo
import us.zoom.proguard.CallOutViewModel
import us.zoom.proguard.CountryCodeHelper
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.LabelChangedEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneChangedEvent
import us.zoom.proguard.PhoneNumberFormatter2
import us.zoom.proguard.SaveRequestEvent
import us.zoom.proguard.SaveStateEvent
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ZmUiHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI

/**
 * Implements View.OnClickListener so that the single onClick handler dispatches every tappable
 * view by its id.
 */
open class PhoneSettingCallOutFragment : ZMDialogFragment(), View.OnClickListener {

    // Page states: nothing configured, configured and enabled, configured but switched off
    private val STATE_NONE = 0

    /**
     * Chosen when the call configuration reports call-out enabled and a saved entry exists;
     * Continue reads "save change" and Turn off is shown.
     */
    private val STATE_EDITING = 100

    /**
     * Chosen when a saved entry exists but call-out is disabled; Continue reads "turn on" and Turn
     * off reads delete. canSave tests state >= STATE_EDITING, so it relies on this value being
     * above STATE_EDITING.
     */
    private val STATE_ENABLED = 200

    /**
     * Assigned only in loadCallOutInfo, which also runs again after a server removal event.
     */
    private var state = STATE_NONE

    private var noSetTipView: View? = null

    private var labelTextView: TextView? = null

    private var countrySelectView: View? = null

    private var countryCodeView: TextView? = null

    private var numberEdit: EditText? = null

    private var editNumberTipsView: TextView? = null

    private var press1CheckView: ZMCheckedTextView? = null

    private var press1OptionView: View? = null

    private var continueButton: Button? = null

    private var turnOffButton: Button? = null

    private var selectedCountry: CountryCodeItem? = null

    /**
     * Filled by onCountriesResult from the country whose iso matches editInfo.isoCode, then passed
     * to the verify screen. It stays false until a match is found.
     */
    private var supportCallMe = false

    /**
     * LiveData values are wrapped, and the observers read them with peekContent, so a redelivered
     * value still binds.
     */
    private val viewModel by viewModels<CallOutViewModel>()

    /**
     * Working copy, changed by the text watcher, label and phone events, the press-1 binding and
     * the country result. Its fields are what gets sent to SipApi.
     */
    private val editInfo = CallOutInfo()

    /**
     * Baseline set only in applyCallOutInfo. hasChanges and isChanged compare against it, and its
     * id is the one deleteCallOut sends.
     */
    private val originalInfo = CallOutInfo()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_call_out, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        noSetTipView = view.findViewById(R.id.optionCallOutLabelTargetNoSetTip)
        labelTextView = view.findViewById(R.id.labelTextId)
        countrySelectView = view.findViewById(R.id.btnSelectCountryCode)
        countryCodeView = view.findViewById(R.id.txtCountryCode)
        numberEdit = view.findViewById(R.id.editNumber)
        editNumberTipsView = view.findViewById(R.id.txtEditNumberTips)
        press1CheckView = view.findViewById(R.id.checkTogglePress1Connect)
        press1OptionView = view.findViewById(R.id.optionTogglePress1Connect)
        continueButton = view.findViewById(R.id.btnContinue)
        turnOffButton = view.findViewById(R.id.btnTurnOff)

        // On tablets the top bar gets navigation action 2. Back and cancel both close the page the
        // same way.
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.apply {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }
            setActionListener(object : ZMPrismDefaultTopBar.TopBarActionListener {

                override fun onBack() {
                    dismissFragment()
                }

                override fun onCancel() {
                    dismissFragment()
                }
            })
        }

        // Must run before loadCallOutInfo, because when no entry exists that method copies
        // selectedCountry's iso into editInfo.
        restoreSelectedCountry(savedInstanceState)
        setupListeners()
        observeViewModel()
        loadCallOutInfo()
        // The view model is added as a lifecycle observer only after the initial updates above
        // have been pushed.
        lifecycle.addObserver(viewModel)

        ZmEventBus.getInstance().register(this)
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        ISIPLocationMgrEventSinkUI.getInstance().addListener(locationListener)

        // The reply arrives in locationListener.onCountriesResult, which sets supportCallMe.
        ZmUiHelper.getInstance().requestCountries()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in restoreSelectedCountry.
        outState.putSerializable("mSelectedCountryCode", selectedCountry)
    }

    /**
     * 恢复已经选择的国家
     */
    private fun restoreSelectedCountry(savedInstanceState: Bundle?) {
        // The iso comes from the cloud PBX country code and falls back to the activity's iso. On a
        // fresh start an item is built from that iso; after recreation the saved item is used
        // instead, so the user's earlier pick survives.
        val cloudPbx = SipApi.getCloudPbx()
        var iso = CountryCodeHelper.getIsoByCountryCode(cloudPbx?.getCountryCode())
        if (iso == null) {
            iso = CountryCodeHelper.getIsoCountryCode(activity)
        }

        if (savedInstanceState == null) {
            applyCountryCode(iso)
        } else {
            selectedCountry = savedInstanceState.get("mSelectedCountryCode") as CountryCodeItem?
            updateCountryViews()
        }
    }

    /**
     * A null or empty iso leaves selectedCountry untouched. For "US", Locale("",
     * "us").displayCountry gives the country name in the device's default language.
     */
    private fun applyCountryCode(isoCountryCode: String?) {
        if (isoCountryCode.isNullOrEmpty()) {
            return
        }

        val countryCode = CountryCodeHelper.getCountryCodeByIso(isoCountryCode)
        val countryName = Locale("", isoCountryCode.lowercase(Locale.US)).displayCountry
        selectedCountry = CountryCodeItem(countryCode, isoCountryCode, countryName)
        updateCountryViews()
    }

    private fun setupListeners() {
        noSetTipView?.setOnClickListener(this)
        countrySelectView?.setOnClickListener(this)
        numberEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // isChanged considers only the iso and the number, while hasChanges also covers
                // label, label type and option. canSave reads isChanged.
                editInfo.number = numberEdit?.text.toString()
                editInfo.isChanged =
                    !StringUtils.isSameString(editInfo.isoCode, originalInfo.isoCode)
                            || !StringUtils.isSameString(editInfo.number, originalInfo.number)

                updateButtonEnabled(state, hasChanges())
            }
        })
        press1OptionView?.setOnClickListener(this)
        continueButton?.setOnClickListener(this)
        turnOffButton?.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // bindNumberText calls setText, which fires afterTextChanged and so refreshes
        // editInfo.number. The country observer runs applyCountryCode again, replacing
        // selectedCountry.
        viewModel.labelData.observe(viewLifecycleOwner) { bindLabelText(it.peekContent()) }
        viewModel.numberData.observe(viewLifecycleOwner) { bindNumberText(it.peekContent()) }
        viewModel.press1CheckedData.observe(viewLifecycleOwner) { bindSupportCallMe(it.peekContent()) }
        viewModel.countryData.observe(viewLifecycleOwner) { bindCountryText(it.peekContent()) }
        viewModel.turnOffVisibleData.observe(viewLifecycleOwner) { bindOptionView(it.peekContent()) }
    }

    private fun loadCallOutInfo() {
        // Only the first entry of the list is used. States: config enabled with an entry gives
        // STATE_EDITING; config disabled with an entry gives STATE_ENABLED; disabled with none
        // gives STATE_NONE; enabled with none leaves state unchanged.
        var infoList = SipApi.getCallOutInfoList()
        if (infoList != null && infoList.size > 0) {
            val info = infoList[0]
            applyCallOutInfo(info)

            viewModel.updateLabelType(info.labelType)
            val label = getLabelForType(info.labelType)
            if (label != null) {
                viewModel.updateLabel(label)
            }

            val isoCode = info.isoCode
            if (isoCode != null) {
                viewModel.updateIsoCode(isoCode)
            }
            viewModel.updateNumber(info.number)
            // An option value of 1 means press-1-to-connect is checked; any other value means
            // unchecked.
            viewModel.updatePress1Checked(info.option == 1L)
        } else {
            viewModel.updateLabelType(0)
            // With no entry, editInfo takes the selected country's iso, or "" when there is none,
            // and call-out is switched off locally.
            editInfo.isoCode = selectedCountry?.isoCountryCode ?: ""
            SipApi.getCallConfiguration()?.setCallOutEnabled(false)
        }

        val configuration = SipApi.getCallConfiguration()
        if (configuration != null && configuration.isCallOutEnabled()) {
            if (infoList != null && infoList.size > 0) {
                state = STATE_EDITING
            }
        } else {
            state = if (infoList != null && infoList.size > 0) {
                STATE_ENABLED
            } else {
                STATE_NONE
            }
        }

        updateActionButtons(state)
    }

    private fun bindLabelText(label: CharSequence?) {
        labelTextView?.text = label
    }

    private fun bindNumberText(number: String?) {
        numberEdit?.setText(number)
    }

    private fun bindCountryText(country: String?) {
        applyCountryCode(country)
    }

    /**
     * A null value is ignored. true maps to option 1 and false to 0, then the button is
     * re-evaluated against the new option.
     */
    private fun bindSupportCallMe(supportCallMe: Boolean?) {
        if (supportCallMe != null) {
            press1CheckView?.isChecked = supportCallMe

            if (supportCallMe) {
                editInfo.option = 1L
            } else {
                editInfo.option = 0L
            }

            updateButtonEnabled(state, hasChanges())
        }
    }

    /**
     * A null value is ignored. true shows Turn off and false removes it from layout.
     */
    private fun bindOptionView(showOption: Boolean?) {
        if (showOption != null) {
            if (showOption) {
                turnOffButton?.visibility = View.VISIBLE
            } else {
                turnOffButton?.visibility = View.GONE
            }
        }
    }

    /**
     * Both copies are filled from the same proto, so hasChanges is false right after loading. A
     * null proto leaves both copies unchanged.
     */
    private fun applyCallOutInfo(callOutInfo: PhoneProtos.PBXCallOutInfoProto?) {
        if (callOutInfo != null) {
            editInfo.id = callOutInfo.id
            editInfo.label = callOutInfo.label
            editInfo.labelType = callOutInfo.labelType
            editInfo.number = callOutInfo.number
            editInfo.isoCode = callOutInfo.isoCode
            editInfo.option = callOutInfo.option

            originalInfo.id = callOutInfo.id
            originalInfo.label = callOutInfo.label
            originalInfo.labelType = callOutInfo.labelType
            originalInfo.number = callOutInfo.number
            originalInfo.isoCode = callOutInfo.isoCode
            originalInfo.option = callOutInfo.option
        }
    }

    /**
     * Reads the on-screen label and number text, not editInfo.
     */
    private fun hasLabelAndNumber(): Boolean {
        return !StringUtils.isEmpty(labelTextView?.text) && !StringUtils.isEmpty(numberEdit?.text)
    }

    /**
     * Compares all five editable fields; the id is not compared.
     */
    private fun hasChanges(): Boolean {
        return (!StringUtils.isSameString(editInfo.label, originalInfo.label)
                || editInfo.labelType != originalInfo.labelType
                || !StringUtils.isSameString(editInfo.isoCode, originalInfo.isoCode)
                || !StringUtils.isSameString(editInfo.number, originalInfo.number)
                || editInfo.option != originalInfo.option)
    }

    /**
     * True only in STATE_EDITING when a number was saved, a label is showing and the number field
     * is now empty. This is the case where Continue offers to delete the entry.
     */
    private fun isEditingWithoutLabel(): Boolean {
        return state == STATE_EDITING && originalInfo.number.isNotEmpty() && !StringUtils.isEmpty(labelTextView?.text) && StringUtils.isEmpty(
            numberEdit?.text
        )
    }

    /**
     * A null result from the formatter becomes "", which onContinueClick treats as nothing to
     * submit.
     */
    private fun getNormalizedNumber(): String {
        return PhoneNumberFormatter2.normalize(numberEdit?.text.toString()) ?: ""
    }

    private fun getSelectedCountryCode(): String? {
        return selectedCountry?.countryCode
    }

    /**
     * STATE_NONE can always save. The other states can save only when the iso or number differs
     * from the baseline. Example: state 200 with nothing changed gives false, so Continue
     * resubmits the stored entry without verification.
     */
    private fun canSave(): Boolean {
        return (state == STATE_NONE) || (state >= STATE_EDITING && editInfo.isChanged)
    }

    private fun dismissFragment() {
        finishFragment(false)
    }

    private fun onContinueClick() {
        KeyboardUtils.hideSoftKeyboard(activity, view)

        var number = getNormalizedNumber()
        val countryCode = getSelectedCountryCode()

        // The order of checks matters: the unchanged resubmit comes first, then the delete
        // confirmation, and only then the checks on number and country.
        if (!canSave()) {
            submitWithoutVerify()
            return
        }

        if (isEditingWithoutLabel()) {
            confirmDelete()
            return
        }

        // An empty number or a missing country code stops here without any message.
        if (number.isEmpty() || countryCode.isNullOrEmpty()) {
            return
        }

        val normalized: String
        // With the keep-raw flag the number is used as typed; otherwise it is formatted with the
        // selected country code, and a null result stops. If no country code can be extracted, the
        // field is reset to the number without "+" and the flow stops.
        if (number.startsWith("+")) {
            normalized = if (FeatureFlags2.isKeepRawNumberEnabled()) {
                number
            } else {
                PhoneNumberFormatter2.formatWithCountryCode(number, countryCode) ?: return
            }

            val code = PhoneNumberFormatter2.extractCountryCode(normalized)
            if (StringUtils.isEmpty(code)) {
                numberEdit?.setText(number.substring(1))
                return
            }

            // Drops the "+" and the extracted code. For a value starting "+44" with code "44", the
            // first three characters are removed.
            number = normalized.substring(code!!.length + 1)
        } else if (number.startsWith("0")) {
            if (!FeatureFlags2.isKeepRawNumberEnabled()) {
                number = number.substring(1)
            }
            normalized = "+$countryCode $number"
        } else {
            normalized = "+$countryCode $number"
        }

        // Without a selected iso the verify screen is not shown.
        val isoCountryCode = selectedCountry?.isoCountryCode ?: return
        // Tablets get a dialog and other devices a separate activity. Both receive the full
        // normalized number, the local part, the iso and supportCallMe.
        if (ZmDeviceUtils.isTabletNew(activity)) {
            PhoneSettingCallOutVerifyNumberFragment.showDialog(
                parentFragmentManager,
                normalized,
                number,
                isoCountryCode,
                supportCallMe
            )
        } else {
            PhoneSettingCallOutVerifyNumberFragment.showInActivity(
                this,
                normalized,
                number,
                isoCountryCode,
                supportCallMe
            )
        }
    }

    /**
     * The picked country comes back through onActivityResult with REQUEST_COUNTRY_CODE, delivered
     * to the target id registered in onCreate.
     */
    private fun openCountryPicker() {
        val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
        mainService?.showSelectCountryCodeFragment(getFragmentManagerByType(1), this, fragmentResultTargetId, REQUEST_COUNTRY_CODE)
    }

    /**
     * Passes the current label type and label. The user's choice comes back as a
     * LabelChangedEvent.
     */
    private fun openLabelSelector() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            PhoneSettingCallOutSelectLabelFragment.show(
                parentFragmentManager,
                editInfo.labelType,
                editInfo.label
            )
        } else {
            PhoneSettingCallOutSelectLabelFragment.showInActivity(
                this,
                editInfo.labelType,
                editInfo.label
            )
        }
    }

    /**
     * Sends an empty verify code and request type 0. The result arrives in
     * onUpdateCallOutRequestDone, which closes the waiting dialog.
     */
    private fun submitWithoutVerify() {
        showWaitingDialog(false)
        SipApi.requestUpdateCallOutInfo(
            editInfo.id,
            editInfo.number,
            editInfo.isoCode,
            editInfo.labelType,
            editInfo.label,
            editInfo.option,
            "",
            0
        )
    }

    /**
     * The dialog is shown only when the host is a ZMActivity; otherwise nothing happens. Choosing
     * delete calls deleteCallOut.
     */
    private fun confirmDelete() {
        val activity = activity
        if (activity is ZMActivity) {
            DialogUtils.showConfirmDialog(
                activity,
                true,
                getString(R.string.zm_pbx_call_out_delete_title_755350),
                getString(R.string.zm_pbx_call_out_delete_msg_755350),
                R.string.zm_mm_lbl_delete_message_70196,
                { _: DialogInterface?, _: Int -> deleteCallOut() },
                R.string.zm_btn_cancel,
                null
            )
        }
    }

    /**
     * Uses the server id held in originalInfo. The result arrives in onDeleteCallOutRequestDone.
     */
    private fun deleteCallOut() {
        showWaitingDialog(false)
        SipApi.requestDeleteCallOutInfo(originalInfo.id)
    }

    /**
     * Shows text such as "+1 United States". The content description is set even with no country,
     * from whatever the code view already shows.
     */
    private fun updateCountryViews() {
        val country = selectedCountry
        if (country != null) {
            countryCodeView?.text = "+${country.countryCode} ${country.countryName}"
        }

        countrySelectView?.contentDescription =
            getString(R.string.zm_accessibility_button_99142, countryCodeView?.text)
    }

    /**
     * Types 1 to 3 map to fixed strings, 4 uses the custom label in editInfo, and 0 or any other
     * value maps to the default string. With no context the result is null, and callers then skip
     * the label update.
     */
    private fun getLabelForType(labelType: Int): String? {
        return when (labelType) {
            1 -> context?.getString(R.string.zm_pbx_call_out_label_type_mobile_553196)
            2 -> context?.getString(R.string.zm_pbx_call_out_label_type_home_553196)
            3 -> context?.getString(R.string.zm_pbx_call_out_label_type_office_553196)
            4 -> editInfo.label
            0 -> context?.getString(R.string.zm_pbx_call_out_label_type_mobile_755350)
            else -> context?.getString(R.string.zm_pbx_call_out_label_type_mobile_755350)
        }
    }

    /**
     * STATE_EDITING keeps Continue disabled until an edit happens, while STATE_ENABLED enables it
     * at once. STATE_ENABLED leaves Turn off visibility as it was.
     */
    private fun updateActionButtons(state: Int) {
        if (state == STATE_NONE) {
            continueButton?.isEnabled = false
            viewModel.updateTurnOffVisible(false)
            return
        }

        if (state == STATE_EDITING) {
            viewModel.updateTurnOffVisible(true)
            continueButton?.isEnabled = false
            continueButton?.text =
                getString(R.string.zm_pbx_call_out_btn_save_change_mobile_755350)
            return
        }

        if (state == STATE_ENABLED) {
            continueButton?.isEnabled = true
            continueButton?.text = getString(R.string.zm_turn_on_680643)
            turnOffButton?.text = getString(R.string.zm_btn_delete)
        }
    }

    /**
     * In STATE_NONE and STATE_ENABLED, Continue is enabled exactly when a label and a number are
     * shown. In STATE_EDITING it follows isChange when both are present, or when a saved number
     * was cleared; otherwise it is disabled.
     */
    private fun updateButtonEnabled(state: Int, isChange: Boolean) {
        if (state != STATE_NONE && state != STATE_ENABLED) {
            if (state == STATE_EDITING) {
                if (hasLabelAndNumber()) {
                    continueButton?.isEnabled = isChange
                    return
                }

                if (isEditingWithoutLabel()) {
                    continueButton?.isEnabled = isChange
                } else {
                    continueButton?.isEnabled = false
                }
            }
        } else {
            continueButton?.isEnabled = hasLabelAndNumber()
        }
    }

    /**
     * Posted by the label selector. A null string for the type skips the label update, but the
     * button is still re-evaluated.
     */
    @Subscribe
    open fun onLabelEvent(obj: LabelChangedEvent) {
        editInfo.label = obj.label
        editInfo.labelType = obj.labelType

        getLabelForType(obj.labelType)?.let {
            viewModel.updateLabel(it)
        }

        updateButtonEnabled(state, hasChanges())
    }

    /**
     * Updates only editInfo; isChanged and the button state are not recomputed here.
     */
    @Subscribe
    open fun onPhoneEvent(event: PhoneChangedEvent) {
        editInfo.number = event.phoneNumber
        editInfo.isoCode = event.countryCode
    }

    /**
     * Sends editInfo together with the verify code and request type from the event. No waiting
     * dialog is shown on this path.
     */
    @Subscribe
    open fun onSaveEvent(event: SaveRequestEvent) {
        SipApi.requestUpdateCallOutInfo(
            editInfo.id,
            editInfo.number,
            editInfo.isoCode,
            editInfo.labelType,
            editInfo.label,
            editInfo.option,
            event.verifyCode,
            event.requestType
        )
    }

    /**
     * Ignored unless both a label and a number are shown.
     */
    @Subscribe
    open fun onEnabledEvent(event: CallOutEnabledEvent) {
        if (hasLabelAndNumber()) {
            viewModel.updateTurnOffVisible(true)
            SipApi.getCallConfiguration()?.setCallOutEnabled(true)
            finishFragment(false)
        }
    }

    /**
     * Takes the first country whose iso matches editInfo.isoCode. With no match the earlier
     * supportCallMe value stays, and the result code is not checked.
     */
    private val locationListener: ISIPLocationMgrEventSinkUI.EmptyLocationListener =
        object : ISIPLocationMgrEventSinkUI.EmptyLocationListener() {
            override fun onCountriesResult(
                countryListProto: PhoneProtos.CmmSIPCountryListProto?,
                result: Int
            ) {
                if (countryListProto != null) {
                    for (country in countryListProto.countriesList) {
                        if (StringUtils.isSameString(
                                editInfo.isoCode,
                                country.isoCode
                            )
                        ) {
                            supportCallMe = country.supportCallMe
                            break
                        }
                    }
                }
            }
        }

    private val dataServiceListener: IDataServiceListenerUI.IDataServiceListenerAdapter = object :
        IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun onCallOutInfoUpdate(
            eventType: Int,
            pbxCallOutInfoProto: PhoneProtos.PBXCallOutInfoProto
        ) {
            super.onCallOutInfoUpdate(eventType, pbxCallOutInfoProto)

            // Event type 3 switches call-out off, posts SaveStateEvent(false) and reloads, which
            // recomputes state from the current list.
            if (eventType == 3) {
                SipApi.getCallConfiguration()?.setCallOutEnabled(false)
                ZmEventBus.getInstance().post(SaveStateEvent(false))
                loadCallOutInfo()
            }
        }

        override fun onUpdateCallOutRequestDone(
            error_code: Int,
            req_id: String?,
            update_id: String?
        ) {
            super.onUpdateCallOutRequestDone(error_code, req_id, update_id)

            Logger2.info(
                TAG,
                "requestVerificationInfo begin , %d",
                error_code
            )
            dismissWaitingDialog()

            // On success the page closes only if a label and a number are still shown, and the
            // returned update id is stored first.
            if (error_code == 0) {
                if (hasLabelAndNumber()) {
                    SipApi.getCallConfiguration()?.setCallOutEnabled(true)
                    viewModel.updateTurnOffVisible(true)
                    ZmEventBus.getInstance().post(SaveStateEvent(true))

                    update_id?.let {
                        editInfo.id = it
                    }

                    dismissFragment()
                }
            } else if (!canSave()) {
                CmmSIPCallManager.getInstance().showErrorDialog(
                    getString(R.string.zm_title_error),
                    getString(R.string.zm_pbx_switch_to_carrier_error_des_102668),
                    1024
                )
            }
        }

        override fun onDeleteCallOutRequestDone(
            success: Boolean,
            req_id: String?,
            delete_id: String?
        ) {
            super.onDeleteCallOutRequestDone(success, req_id, delete_id)

            // The flag is cleared and the event posted before success is checked, so a failed
            // delete also leaves call-out switched off.
            SipApi.getCallConfiguration()?.setCallOutEnabled(false)
            ZmEventBus.getInstance().post(SaveStateEvent(false))

            dismissWaitingDialog()

            if (success) {
                dismissFragment()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on RESULT_OK with a non-null iso. It recomputes isChanged and the buttons,
        // then requests countries again so supportCallMe follows the new iso.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            val country = data?.getSerializableExtra("countryCode") as CountryCodeItem?
            country?.isoCountryCode?.let {
                viewModel.updateIsoCode(it)
                editInfo.isoCode = it
                editInfo.isChanged =
                    !StringUtils.isSameString(editInfo.isoCode, originalInfo.isoCode)
                            || !StringUtils.isSameString(editInfo.number, originalInfo.number)
                updateButtonEnabled(state, hasChanges())
                ZmUiHelper.getInstance().requestCountries()
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        val labelTarget = R.id.optionCallOutLabelTargetNoSetTip
        if (id == labelTarget) {
            openLabelSelector()
            return
        }

        val countryButton = R.id.btnSelectCountryCode
        if (id == countryButton) {
            openCountryPicker()
            return
        }

        val toggleOption = R.id.optionTogglePress1Connect
        if (id == toggleOption) {
            // The toggle goes through the view model; its observer then updates the check view and
            // editInfo.option.
            press1CheckView?.let {
                viewModel.updatePress1Checked(!it.isChecked)
            }
            return
        }

        val continueButtonId = R.id.btnContinue
        if (id == continueButtonId) {
            onContinueClick()
            return
        }

        val turnOffButtonId = R.id.btnTurnOff
        if (id == turnOffButtonId) {
            // In STATE_ENABLED this button deletes after confirmation. Otherwise it switches
            // call-out off locally, posts SaveStateEvent(false) and closes, without any server
            // request.
            if (state == STATE_ENABLED) {
                confirmDelete()
            } else {
                SipApi.getCallConfiguration()?.setCallOutEnabled(false)
                viewModel.updateTurnOffVisible(false)
                ZmEventBus.getInstance().post(SaveStateEvent(false))
                finishFragment(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the target id used by openCountryPicker, so the picker's result can reach this
        // fragment.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the three listeners added in onViewCreated.
        ZmEventBus.getInstance().unregister(this)
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
        ISIPLocationMgrEventSinkUI.getInstance().removeListener(locationListener)
    }

    open fun showWaitingDialog(cancelable: Boolean) {
        // Without a fragment manager no dialog is shown. The tag must match the one
        // dismissWaitingDialog looks up.
        val fm = fragmentManager ?: return

        val waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        waitingDialog.isCancelable = cancelable
        waitingDialog.show(fm, "WaitingDialog")
    }

    open fun dismissWaitingDialog() {
        val fm = fragmentManager ?: return

        // Only a ZMDialogFragment under that tag is dismissed. dismissAllowingStateLoss lets this
        // run from callbacks after state has been saved.
        val fragment = fm.findFragmentByTag("WaitingDialog")
        if (fragment is ZMDialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "PhoneSettingCallOutFragment"
        private const val REQUEST_COUNTRY_CODE = 1000

        @JvmStatic
        fun show(fragment: Fragment?) {
            // Opens the page inside SimpleActivity with an empty argument bundle.
            SimpleActivity.show(
                fragment,
                PhoneSettingCallOutFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }
    }
}
