/*
 * Collects a new emergency location through a form and submits it through
 * EmergencyCallNewLocViewModel. After the view is built, a Wi-Fi check and, in bootstrap mode, a
 * notice come before the country list loads. The loaded list picks a default country, and that
 * country's state, city and zip options decide which inputs show and which values are required.
 * The state, city and country pickers run in EmergencyCallSelectLocFragment and report back
 * through onActivityResult, which updates selectedCountry and selectedState for submitAddress to
 * read. The view model's LiveData drives the waiting dialog, the suggestion bottom sheet and the
 * final close or error dialogs.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.EmergencyAddress
import us.zoom.proguard.EmergencyCountry
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.PBXHelper
import us.zoom.proguard.StateItem
import us.zoom.proguard.ZmUiHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager

/**
 * The fragment is its own click listener for both buttons and the three picker rows, and onClick
 * dispatches on the view id.
 */
class EmergencyCallNewLocFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * Every view reference stays null until onViewCreated and is always accessed through safe
     * calls, so a call made before binding does nothing.
     */
    private var addressLine1Input: EditText? = null
    private var addressLine2Input: EditText? = null

    /**
     * The state has two widgets: stateInput holds typed text and stateTextView holds a drop-down
     * pick. updateStateViews shows at most one of them, depending on the country's stateOption.
     */
    private var stateInput: EditText? = null
    private var stateTextView: TextView? = null

    /**
     * The city uses the same pair as the state: cityInput for typed text and cityTextView for the
     * picker result, switched by updateCityViews.
     */
    private var cityInput: EditText? = null
    private var cityTextView: TextView? = null

    private var zipCodeInput: EditText? = null

    private var countryTextView: TextView? = null

    private var cancelButton: Button? = null
    private var confirmButton: Button? = null

    /**
     * These groups hide or show a whole row, label included, when the country's option is HIDE.
     */
    private var stateGroup: Group? = null
    private var cityGroup: Group? = null
    private var zipCodeGroup: Group? = null

    /**
     * Set only by applyCountry. It decides which widget submitAddress reads for each field and
     * which validation rules apply.
     */
    private var selectedCountry: EmergencyCountry? = null
    /**
     * Set by applyState and cleared by resetStateAndCity whenever the country changes, so a state
     * from another country never survives.
     */
    private var selectedState: StateItem? = null

    /**
     * At most one waiting dialog is tracked, and showWaiting dismisses the old one before it
     * creates a new one.
     */
    private var waitingDialog: WaitingDialog? = null
    /**
     * Holds the last address that passed validation, so the suggestion sheet can show it beside
     * the suggested one. While it is null, suggestion events are dropped.
     */
    private var pendingAddress: EmergencyAddress? = null

    private val viewModel: EmergencyCallNewLocViewModel by viewModels()
    /**
     * A copy of the last list from the view model, handed to the country picker. It stays empty
     * until the first response arrives.
     */
    private var countryList: ArrayList<EmergencyCountry> = arrayListOf()

    companion object {
        private const val TAG = "EmergencyCallNewLocFragment"

        // Network type reported for a Wi-Fi connection.
        private const val DATA_WIFI = 1

        // These codes tell onActivityResult which picker returned, so they must stay distinct from
        // one another.
        private const val REQUEST_CODE_SELECT_COUNTRY = 1000
        private const val REQUEST_CODE_SELECT_STATE = 1001
        private const val REQUEST_CODE_SELECT_CITY = 1002

        // Opens this fragment by class name inside a SimpleActivity with empty arguments.
        @JvmStatic
        fun show(fragment: Fragment?) {
            SimpleActivity.show(fragment, EmergencyCallNewLocFragment::class.java.name, Bundle(), 0, 3, false, 0)
        }

        @JvmStatic
        fun showInContainer(manager: FragmentManager?) {
            ZmContainerDialogFragment.show(manager, EmergencyCallNewLocFragment::class.java.name, Bundle())
        }

        // If the caller already sits in a ZmContainerDialogFragment, a new instance is pushed into
        // that container. Otherwise, if the caller is a ZMDialogFragment, a new container is
        // opened. Any other caller gets nothing.
        @JvmStatic
        fun attachToParent(fragment: Fragment) {
            val parent = fragment.parentFragment
            when {
                parent is ZmContainerDialogFragment -> {
                    parent.showFragment(EmergencyCallNewLocFragment())
                }

                fragment is ZMDialogFragment -> {
                    showInContainer(fragment.getFragmentManagerByType(2))
                }
            }
        }
    }

    /**
     * Binds every view before observers are attached, because the observer handlers write into
     * these views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        addressLine1Input = view.findViewById(R.id.edtAddrLine1)
        addressLine2Input = view.findViewById(R.id.edtAddrLine2)
        stateInput = view.findViewById(R.id.edtState)
        stateTextView = view.findViewById(R.id.tvState)
        cityInput = view.findViewById(R.id.edtCity)
        cityTextView = view.findViewById(R.id.tvCity)
        zipCodeInput = view.findViewById(R.id.edtZipCode)
        countryTextView = view.findViewById(R.id.tvCountry)
        cancelButton = view.findViewById(R.id.btnCancel)
        confirmButton = view.findViewById(R.id.btnConfirm)
        stateGroup = view.findViewById(R.id.gpState)
        cityGroup = view.findViewById(R.id.gpCity)
        zipCodeGroup = view.findViewById(R.id.gpZipCode)
        cancelButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        stateTextView?.setOnClickListener(this)
        cityTextView?.setOnClickListener(this)
        countryTextView?.setOnClickListener(this)

        observeViewModel()
        // Posting defers the Wi-Fi check and any dialog it opens until after onViewCreated has
        // returned, running it later on the UI thread.
        cancelButton?.post { showLoadingDialog() }
    }


    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed rather
     * than when the fragment is.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner, ::handleLoading)
        viewModel.addresses.observe(viewLifecycleOwner, ::handleCountryResponse)
        viewModel.suggestion.observe(viewLifecycleOwner, ::handleSuggestionAddrEvent)
        viewModel.result.observe(viewLifecycleOwner, ::handleServerEvent)
    }

    /**
     * There are three outcomes. Off Wi-Fi, a message appears and pressing OK closes the fragment.
     * In bootstrap mode, a non-cancelable notice appears and countries load only after OK.
     * Otherwise countries load at once.
     */
    private fun showLoadingDialog() {
        if (NetworkUtil.getDataNetworkType(context) != DATA_WIFI) {
            showMessageDialog(R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046, clickListener = { _, _ ->
                finishFragment(true)
            })
            return
        }

        if (PBXHelper.isBootstrapMode()) {
            showMessageDialog(R.string.zm_emergency_call_loc_bootstrap_msg_475046, false) { _, _ ->
                viewModel.loadCountries()
            }
            return
        }

        viewModel.loadCountries()
    }

    /**
     * Does nothing when the fragment is detached or the host is not a ZMActivity, so in that case
     * the click listener, such as finishFragment, never runs.
     */
    private fun showMessageDialog(
        msgId: Int,
        cancelable: Boolean = true,
        clickListener: DialogInterface.OnClickListener? = null
    ) {
        if (!isAdded) return
        val act = activity as? ZMActivity ?: return
        DialogUtils.showAlertDialog(act, msgId, R.string.zm_btn_ok, cancelable, clickListener)
    }

    /**
     * Picks each field's source from the selected country's options, validates the result, then
     * stores pendingAddress and asks the view model to create the location. The outcome arrives
     * later through the observed LiveData, not as a return value.
     */
    private fun submitAddress() {
        if (NetworkUtil.getDataNetworkType(context) != DATA_WIFI) {
            showMessageDialog(R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046)
            return
        }
        val addr1 = addressLine1Input?.text.toString()
        val addr2 = addressLine2Input?.text.toString()
        val selectedCountry = selectedCountry
        val selectedState = selectedState
        // A drop-down state uses the picked StateItem's stateCode, which is null when nothing was
        // picked, so validation fails. HIDE sends an empty string, and any other option sends
        // typed text. For example, REQUIRED with "  " typed fails isStateValid.
        val state = if (selectedCountry?.stateOption == EmergencyCallLocRequireOption.DROP_DOWN_LIST.value) {
            selectedState?.stateCode
        } else if (selectedCountry?.stateOption == EmergencyCallLocRequireOption.HIDE.value) {
            ""
        } else {
            stateInput?.text.toString()
        }

        // A drop-down city is read from the text shown in cityTextView, which handleCityResult
        // fills in.
        val city = if (selectedCountry?.cityOption == EmergencyCallLocRequireOption.DROP_DOWN_LIST.value) {
            cityTextView?.text.toString()
        } else if (selectedCountry?.cityOption == EmergencyCallLocRequireOption.HIDE.value) {
            ""
        } else {
            cityInput?.text.toString()
        }

        // The zip code has no drop-down branch, so every option except HIDE reads zipCodeInput.
        val zipCode = if (selectedCountry?.zipCodeOption == EmergencyCallLocRequireOption.HIDE.value) {
            ""
        } else {
            zipCodeInput?.text.toString()
        }
        val countryName = selectedCountry?.countryCode
        if (selectedCountry != null && countryName != null &&
            !countryName.isBlank() && !addr1.isBlank() &&
            isStateValid(selectedCountry, state) &&
            isCityValid(selectedCountry, city) &&
            isZipCodeValid(selectedCountry, zipCode)
        ) {
            // Saved before the request so that a later suggestion event can show the user's own
            // entry next to the server's.
            pendingAddress = EmergencyAddress(
                countryName, state, city, zipCode, addr1, addr2,
                null
            )
            viewModel.createLocation(
                addrLine1 = addr1,
                addrLine2 = addr2,
                stateCode = state,
                city = city,
                zipCode = zipCode,
                countryCode = countryName
            )
        } else {
            showMessageDialog(R.string.zm_emergency_call_loc_not_complete_error_msg_475046)
        }

        // Reached on both the success and the incomplete-form paths once the Wi-Fi check passes,
        // so the keyboard closes either way.
        KeyboardUtils.hideSoftKeyboard(activity)
    }

    /**
     * Turns the view model's loading flag into showing or dismissing the single waiting dialog.
     */
    fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            showWaiting()
        } else {
            dismissWaiting()
        }
    }


    /**
     * Skipped when the fragment is detached. Any previous dialog is dismissed first so two
     * spinners never stack.
     */
    private fun showWaiting() {
        if (!isAdded) return
        val act = activity as? ZMActivity ?: return
        waitingDialog?.dismiss()
        waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting).apply {
            show(act.supportFragmentManager, WaitingDialog::class.java.name)
        }
    }

    private fun dismissWaiting() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    /**
     * Maps each of the four options to a visibility set. A stateOption that matches none of them
     * leaves the current visibility as it is.
     */
    private fun updateStateViews(country: EmergencyCountry) {
        val stateStatus = country.stateOption
        when (stateStatus) {
            EmergencyCallLocRequireOption.HIDE.value -> {
                stateGroup?.visibility = View.GONE
                stateTextView?.visibility = View.GONE
                stateInput?.visibility = View.GONE
            }
            EmergencyCallLocRequireOption.REQUIRED.value -> {
                stateGroup?.visibility = View.VISIBLE
                stateTextView?.visibility = View.GONE
                stateInput?.visibility = View.VISIBLE
                stateInput?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
            EmergencyCallLocRequireOption.OPTIONAL.value -> {
                stateGroup?.visibility = View.VISIBLE
                stateTextView?.visibility = View.GONE
                stateInput?.visibility = View.VISIBLE
                stateInput?.setHint(R.string.zm_emergency_call_hint_optional_475046)
            }
            EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                stateGroup?.visibility = View.VISIBLE
                stateTextView?.visibility = View.VISIBLE
                stateInput?.visibility = View.GONE
                // The hint goes on the text view because the EditText is hidden for drop-down
                // lists.
                stateTextView?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
        }
    }

    private fun updateCityViews(country: EmergencyCountry) {
        val cityStatus = country.cityOption
        when (cityStatus) {
            EmergencyCallLocRequireOption.HIDE.value -> {
                cityGroup?.visibility = View.GONE
                cityTextView?.visibility = View.GONE
                cityInput?.visibility = View.GONE
            }
            EmergencyCallLocRequireOption.REQUIRED.value -> {
                cityGroup?.visibility = View.VISIBLE
                cityTextView?.visibility = View.GONE
                cityInput?.visibility = View.VISIBLE
                cityInput?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
            EmergencyCallLocRequireOption.OPTIONAL.value -> {
                cityGroup?.visibility = View.VISIBLE
                cityTextView?.visibility = View.GONE
                cityInput?.visibility = View.VISIBLE
                cityInput?.setHint(R.string.zm_emergency_call_hint_optional_475046)
            }
            EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                cityGroup?.visibility = View.VISIBLE
                cityTextView?.visibility = View.VISIBLE
                cityInput?.visibility = View.GONE
                cityTextView?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
        }
    }

    /**
     * The zip code has no picker text view, so only its group and input are toggled.
     */
    private fun updateZipCodeViews(country: EmergencyCountry) {
        val zipCodeStatus = country.zipCodeOption
        when (zipCodeStatus) {
            EmergencyCallLocRequireOption.HIDE.value -> {
                zipCodeGroup?.visibility = View.GONE
            }
            EmergencyCallLocRequireOption.REQUIRED.value -> {
                zipCodeGroup?.visibility = View.VISIBLE
                zipCodeInput?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
            EmergencyCallLocRequireOption.OPTIONAL.value -> {
                zipCodeGroup?.visibility = View.VISIBLE
                zipCodeInput?.setHint(R.string.zm_emergency_call_hint_optional_475046)
            }
            // A drop-down zip code is not supported, so the row is logged and hidden.
            EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                Logger2.error(TAG, "[updateZipCodeStatus] something wrong, zip code not support DROP_DOWN_LIST.")
                zipCodeGroup?.visibility = View.GONE
            }
        }
    }

    /**
     * Re-picking a country with the same code returns early, which keeps typed state and city. A
     * new country relabels the row, lays out all three fields, then clears state and city. The
     * address lines and zip are left as they are.
     */
    private fun applyCountry(countryBean: EmergencyCountry) {
        if (selectedCountry?.countryCode == countryBean.countryCode) {
            return
        }
        selectedCountry = countryBean
        countryTextView?.text = countryBean.displayName()
        updateStateViews(countryBean)
        updateCityViews(countryBean)
        updateZipCodeViews(countryBean)
        resetStateAndCity(countryBean)
        clearInputs()
    }

    /**
     * Clears both state widgets and the selected state so that submitAddress cannot send a state
     * from the previous country.
     */
    private fun resetStateAndCity(countryBean: EmergencyCountry) {
        stateTextView?.text = null
        stateInput?.setText(null)
        selectedState = null
        // When both state and city are drop-down lists, the city picker waits for a state.
        cityTextView?.isEnabled =
            countryBean.stateOption != EmergencyCallLocRequireOption.DROP_DOWN_LIST.value ||
                    countryBean.cityOption != EmergencyCallLocRequireOption.DROP_DOWN_LIST.value
    }

    /**
     * Re-picking the same state code is a no-op. A new state enables the city picker and clears
     * the city, since the city list depends on the state.
     */
    private  fun applyState(stateBean: StateItem) {
        if (selectedState?.stateCode == stateBean.stateCode) {
            return
        }
        selectedState = stateBean
        stateTextView?.text = stateBean.displayName()
        cityTextView?.isEnabled = true
        clearInputs()
    }

    /**
     * Clears only the city widgets, and both are cleared whichever one is visible.
     */
    private fun clearInputs() {
        cityTextView?.text = null
        cityInput?.setText(null)
    }

    /**
     * REQUIRED and DROP_DOWN_LIST need a non-blank value, while HIDE, OPTIONAL and any unknown
     * option always pass. The two validators below follow the same rule.
     */
    private fun isCityValid(countryInfo : EmergencyCountry, city: String?) : Boolean {
        return when (countryInfo.cityOption) {
            EmergencyCallLocRequireOption.REQUIRED.value,
            EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                !city.isNullOrBlank()
            }

            else -> true
        }
    }

    private fun isStateValid(countryInfo : EmergencyCountry, state: String?) : Boolean {
        return when (countryInfo.stateOption) {
            EmergencyCallLocRequireOption.REQUIRED.value,
            EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                !state.isNullOrBlank()
            }

            else -> true
        }
    }

    private fun isZipCodeValid(countryInfo : EmergencyCountry, zipCode: String?) : Boolean {
        return when (countryInfo.zipCodeOption) {
            EmergencyCallLocRequireOption.REQUIRED.value,
            EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                !zipCode.isNullOrBlank()
            }
            else -> true
        }
    }

    /**
     * A non-OK result, such as the user backing out of a picker, is logged and ignored. Unknown
     * request codes fall through the when and are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            Logger2.error(TAG, "[onActivityResult] something wrong, resultCode: $resultCode")
            return
        }
            when(requestCode) {
                REQUEST_CODE_SELECT_COUNTRY -> handleCountryResult(data)
                REQUEST_CODE_SELECT_STATE -> handleStateResult(data)
                REQUEST_CODE_SELECT_CITY -> handleCityResult(data)
            }
    }

    /**
     * If the extra is missing, the current country and the fields that depend on it stay as they
     * are.
     */
    private fun handleCountryResult(data : Intent?) {
        val countryBean: EmergencyCountry = data?.getParcelableExtra("result_country_info")
            ?: run {
                Logger2.error(TAG, "[handleCountryResult] error, countryBean is null.")
                return
            }
        applyCountry(countryBean)
    }

    private fun handleStateResult(data: Intent?) {
        val stateBean: StateItem = data?.getParcelableExtra("result_state_info")
            ?: run {
                Logger2.error(TAG, "[handleStateResult] error, stateBean is null.")
                return
            }
            applyState(stateBean)
    }

    /**
     * An empty or missing name is ignored. The city is kept only as display text, which
     * submitAddress reads back for drop-down cities.
     */
    private fun handleCityResult(data : Intent?) {
        val cityName: String = data?.getStringExtra("result_city_name") ?: ""
        if (cityName.isEmpty()) {
            Logger2.error(TAG, "[handleCityResult] error, cityName is empty.")
            return
        }
        cityTextView?.text = cityName
    }

    /**
     * getContentIfNotHandled yields the content only once, so a repeat delivery of the same event
     * falls into else and only logs.
     */
    private fun handleServerEvent(event: ConsumableEvent<FinishAction>) {
        when (val action = event.getContentIfNotHandled()) {
            is FinishAction.CloseAndFinish -> {
                    finishFragment(true)
                    // The fragment is finished first, and the tip is then shown through
                    // CmmSIPCallManager.
                    CmmSIPCallManager.getInstance().showTip(getString(R.string.zm_emergency_call_loc_toast_updated_addr_475046), false)
            }

            is FinishAction.KeepOpen -> {
                showMessageDialog(R.string.zm_emergency_call_loc_create_error_msg_475046)
            }

            is FinishAction.ConditionalFinish -> {
                // When isFinish is true, the dialog cannot be cancelled and its OK closes the
                // fragment. When it is false, the dialog can be dismissed and the form stays open
                // for another try.
                showMessageDialog(
                    msgId = R.string.zm_alert_unknown_error,
                    cancelable = !action.isFinish,
                    clickListener = if (action.isFinish) { { _, _ ->
                        finishFragment(true)
                    } } else null
                )
            }

            else -> {
                Logger2.info(TAG, "[handleServerEvent], event has been handled.")
            }
        }
    }

    fun handleSuggestionAddrEvent(event: ConsumableEvent<EmergencyAddress>) {
        val address = event.getContentIfNotHandled() ?: return
        val originalAddress = pendingAddress ?: return
        (activity ?: return)
            .let {
                EmergencyLocSuggestionBottomSheet.show(
                    it.supportFragmentManager,
                    address,
                    originalAddress
                ) { suggestedAddress ->
                    if (!suggestedAddress.addressLine1.isNullOrEmpty() &&
                        !suggestedAddress.countryCode.isNullOrEmpty()
                    ) {
                        // Resubmits with usingSuggestion = false. Like the first submission, its
                        // outcome arrives through the observed result LiveData.
                        viewModel.createLocation(
                            addrLine1 = suggestedAddress.addressLine1,
                            addrLine2 = suggestedAddress.addressLine2,
                            stateCode = suggestedAddress.stateCode,
                            city = suggestedAddress.cityName,
                            zipCode = suggestedAddress.zipCode,
                            countryCode = suggestedAddress.countryCode,
                            usingSuggestion = false
                        )
                    }
                }
            }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> {
                finishFragment(true)
            }

            R.id.btnConfirm -> {
                submitAddress()
            }

            // Opens the state picker only on Wi-Fi and with a non-empty country code. Tablets use
            // launchForResult with fragmentResultTargetId, and other devices use launch, both with
            // the same request code.
            R.id.tvState -> {
                if (NetworkUtil.getDataNetworkType(context) != DATA_WIFI) {
                    showMessageDialog(R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046)
                    return
                }
                val countryCode = selectedCountry?.countryCode
                if (!countryCode.isNullOrEmpty()) {
                    val countryStateInfo = EmergencyLocInfo.CountryInfo(countryCode)
                    if (ZmDeviceUtils.isTabletNew(context)) {
                    EmergencyCallSelectLocFragment.launchForResult(
                        this,
                        countryStateInfo,
                        REQUEST_CODE_SELECT_STATE,
                        fragmentResultTargetId)
                    } else {
                        EmergencyCallSelectLocFragment.launch(
                            this,
                            countryStateInfo,
                            REQUEST_CODE_SELECT_STATE
                        )
                    }
                }
            }

            R.id.tvCity -> {
                if (NetworkUtil.getDataNetworkType(context) != DATA_WIFI) {
                    showMessageDialog(R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046)
                    return
                }
                val countryCode = selectedCountry?.countryCode
                // Passes the picked state's stateId, which is null when no state was chosen, as it
                // is when the state is typed or hidden.
                val stateCode = selectedState?.stateId
                if (!countryCode.isNullOrEmpty()) {
                    val cityInfo = EmergencyLocInfo.CountryStateInfo(countryCode, stateCode)
                    if (ZmDeviceUtils.isTabletNew(context)) {
                        EmergencyCallSelectLocFragment.launchForResult(
                            this,
                            cityInfo,
                            REQUEST_CODE_SELECT_CITY,
                            fragmentResultTargetId
                        )
                    } else {
                        EmergencyCallSelectLocFragment.launch(
                            this,
                            cityInfo,
                            REQUEST_CODE_SELECT_CITY
                        )
                    }
                }
            }

            R.id.tvCountry -> {
                if (NetworkUtil.getDataNetworkType(context) != DATA_WIFI) {
                    showMessageDialog(R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046)
                    return
                }
                // Passes whatever countryList holds, which is empty before the first country
                // response.
                val addrList = EmergencyLocInfo.AddressListInfo(this.countryList)
                if (ZmDeviceUtils.isTabletNew(context)) {
                    EmergencyCallSelectLocFragment.launchForResult(
                        this,
                        addrList,
                        REQUEST_CODE_SELECT_COUNTRY,
                        fragmentResultTargetId
                    )
                } else {
                    EmergencyCallSelectLocFragment.launch(
                        this,
                        addrList,
                        REQUEST_CODE_SELECT_COUNTRY
                    )
                }
            }
        }
    }

    /**
     * Stores a copy, then picks a default country. An empty list shows a non-cancelable error
     * whose OK closes the fragment.
     */
    private fun handleCountryResponse(countryList: List<EmergencyCountry>) {
        this.countryList = ArrayList(countryList)
        // Prefer the US entry, otherwise fall back to the first country.
        val defaultCountry = countryList.firstOrNull { it.countryCode == "US" }
            ?: countryList.getOrNull(0)
            ?: run {
                Logger2.error(TAG, "[handleCountryResponse] the country list is empty!")
                showMessageDialog(R.string.zm_alert_unknown_error, false) { _, _ ->
                    finishFragment(true)
                }
                return
            }
        // If a later emission has the same default country, applyCountry returns early and keeps
        // what the user entered.
        applyCountry(defaultCountry)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_emergency_call_new_loc, container, false)
    }

    /**
     * Registers under fragmentResultTargetId, the id that the tablet launches pass to
     * launchForResult, before any picker can be opened.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // ZmUiHelper's shared instance is released after the superclass teardown.
        ZmUiHelper.getInstance().release()
    }

}
