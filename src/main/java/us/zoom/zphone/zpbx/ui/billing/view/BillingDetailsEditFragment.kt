/*
 * Lets the user edit a call's billing details (billable hours, client code, notes and the bill-to
 * contact) and stores them through BillingRepository. show passes a call id to the fragment.
 * onCreateView loads that call's BillingInfo, fills the views, and registers messenger and
 * contacts listeners. When a contact matching a phone-number bill target is created, updated or
 * returned, those listeners swap the number for the contact's name and jid and commit at once. The
 * screen toggles between the details pane and the hours picker via isEditingHours, which Cancel,
 * Save and commitBilling read and reset.
 */
package us.zoom.zphone.zpbx.ui.billing.view

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Chronometer
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos

import us.zoom.business.model.SelectContactsParamter
import us.zoom.module.api.IMainService
import us.zoom.proguard.BillingInfo
import us.zoom.proguard.BillingRepository
import us.zoom.proguard.BuddyMetaHelper
import us.zoom.proguard.ContactActions
import us.zoom.proguard.ContactDialogHelper
import us.zoom.proguard.ContactsIntegrationCallback
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentBillingDetailsEditBinding
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zphone.ZMPhoneSearchHelper

@StabilityInferred(parameters = 0)
class BillingDetailsEditFragment : ZMDialogFragment(), View.OnClickListener, View.OnTouchListener {

    companion object {
        const val TAG = "BillingDetailsEditFragment"
        const val CALL_ID_KEY = "call_id"

        /**
         * Opens the fragment inside a SimpleActivity by class name; callId may be null and is
         * stored in the arguments as is, then read back in onCreateView under CALL_ID_KEY.
         */
        fun show(activity: ZMActivity, callId: String?) {
            Logger2.info(TAG, "show billing details edit fragment")
            val args = Bundle().apply {
                putString(CALL_ID_KEY, callId)
            }
            SimpleActivity.show(
                activity,
                BillingDetailsEditFragment::class.java.name,
                args,
                0
            )
        }
    }

    /**
     * Snapshot loaded once per view creation; restoreBillingState and commitBilling read its
     * limits and saved values.
     */
    private var billingInfo: BillingInfo? = null
    /**
     * Selects the chronometer's starting value in restoreBillingState: true uses
     * maxBillableMillis, anything else uses billableMillis.
     */
    private var useBillableBase: Boolean? = null
    /**
     * Empty or null means the bill target is still a raw phone number, which drives the warning
     * icon and contact banner in setupView; it is passed to updateBillTo on commit.
     */
    private var contactJid: String? = null
    /**
     * Holds either a phone number or a display name; the listeners compare it against contact
     * phone numbers, so it stops matching once replaced by a name.
     */
    private var billTarget: String? = null
    /**
     * True while the hours picker replaces the details pane; Cancel and commitBilling use it to
     * return to the details pane instead of finishing or submitting.
     */
    private var isEditingHours = false

    // UI elements
    private lateinit var titleView: TextView
    private lateinit var cancelButton: Button
    private lateinit var saveButton: Button
    private lateinit var contactBanner: ConstraintLayout
    private lateinit var createContactButton: Button
    private lateinit var addToContactButton: Button
    private lateinit var billingDetailsLayout: LinearLayout
    private lateinit var billableHoursLayout: RelativeLayout
    private lateinit var billableHoursChronometer: Chronometer
    private lateinit var clientCodeEdit: EditText
    private lateinit var billingNotesEdit: EditText
    private lateinit var billingHoursPicker: BillingHoursTimePicker
    private lateinit var billToLayout: ConstraintLayout
    private lateinit var billToTargetText: TextView
    private lateinit var billToArrow: ImageView
    
    private var callId: String? = null
    /**
     * Registered in bindListeners and removed in onDestroy; both callbacks only act when the reply
     * can be tied to the current bill target.
     */
    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_PersonalContactResponse(response: IMProtos.PersonalContactResponse) {
            // A failed response leaves the bill target untouched.
            if (!response.getBoolResult()) {
                return
            }
            val contact = response.getPersonalContact()
            // Any of the contact's five number fields may match; list.contains uses equality, so a
            // null field never matches a non-null target.
            val list = listOf(
                contact.getPhoneNumber(),
                contact.getHomePhoneNumber(),
                contact.getOfficePhoneNumber(),
                contact.getMobile(),
                contact.getFax()
            )
            if (list.contains(billTarget)) {
                billTarget = contact.getName()
                // The jid is normalized before storage, the same way the contacts listener treats
                // feed jids.
                contactJid = ContactActions.normalizeJid(contact.getPersonalContactId())
                showBillTarget()
            }
        }

        override fun Indicate_SetPersonalContactResult(is_ok: Boolean, res_type: Int, jid: String?) {
            super.Indicate_SetPersonalContactResult(is_ok, res_type, jid)
            if (is_ok) {
                // Resolves the number through the phone search helper rather than the callback's
                // jid argument; the target changes only when both screen name and jid are
                // non-empty.
                val meta = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(billTarget)
                if (meta != null && !meta.getScreenName().isNullOrEmpty() && !meta.getJid().isNullOrEmpty()) {
                    billTarget = meta.getScreenName()
                    contactJid = meta.getJid()
                    showBillTarget()
                }
            }
        }
    }

    private val contactsListener = object : ContactsIntegrationCallback {
        override fun onCreateContacts(
            result: Int,
            reqID: String?,
            createdContactList: IMProtos.CmmIntegrationContactFeedList?
        ) {
            if (createdContactList != null) {
                // Only the first feed in the list is examined; later entries are ignored.
                val feed = createdContactList.getInfosList()?.firstOrNull()
                if (feed != null) {
                    val isMatch = feed.getPhoneNumbersList().any { number ->
                        StringUtils.isSameString(number.getNumber(), billTarget)
                    }
                    if (isMatch) {
                        // The name is built as first name, a space, then last name, for example
                        // "Ann" and "Lee" give "Ann Lee".
                        billTarget = feed.getFirstName() + " " + feed.getLastName()
                        contactJid = ContactActions.normalizeJid(feed.getBuddyJID())
                        showBillTarget()
                    }
                }
            }
        }

        override fun onUpdateContacts(
            result: Int,
            reqID: String?,
            updatedLists: IMProtos.CmmIntegrationContactFeedList?
        ) {
            super.onUpdateContacts(result, reqID, updatedLists)
            if (updatedLists != null) {
                val feed = updatedLists.getInfosList()?.firstOrNull()
                if (feed != null) {
                    val isMatch = feed.getPhoneNumbersList().any { number ->
                        StringUtils.isSameString(number.getNumber(), billTarget)
                    }
                    if (isMatch) {
                        billTarget = feed.getFirstName() + " " + feed.getLastName()
                        contactJid = ContactActions.normalizeJid(feed.getBuddyJID())
                        showBillTarget()
                    }
                }
            }
        }
    }

    /**
     * Builds spoken labels for the four views given this delegate in setAccessibilityDelegates,
     * reading current view state each time a node is initialized.
     */
    private val accessibilityDelegate = object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            when (host.id) {
                R.id.layout_billable_hours -> {
                    // Combines the label, the chronometer's current text and a button suffix, so
                    // the announced duration follows the displayed value.
                    val description = getString(R.string.zm_pbx_billable_hours_827443) + ", " +
                            billableHoursChronometer.text + "," +
                            getString(R.string.zm_msg_button_292937)
                    info.setText(description)
                }

                R.id.et_client_code -> {
                    // An empty field is announced by its label and hint as text; once it holds
                    // text, the label moves to the hint slot so the typed code is read as the
                    // value.
                    if (clientCodeEdit.text?.toString().isNullOrEmpty()) {
                        info.setText(
                            getString(R.string.zm_billing_client_code_827443) +
                                    "," + getString(R.string.zm_billing_client_code_edit_hint_827443)
                        )
                    } else {
                        info.setHintText(
                            getString(R.string.zm_billing_client_code_827443) +
                                    "," + getString(R.string.zm_billing_client_code_edit_hint_827443)
                        )
                    }
                }

                R.id.et_billing_notes -> {
                    if (billingNotesEdit.text?.toString().isNullOrEmpty()) {
                        info.setText(getString(R.string.zm_pbx_billing_details_billing_notes_827443))
                    } else {
                        info.setHintText(getString(R.string.zm_pbx_billing_details_billing_notes_827443))
                    }
                }

                R.id.layout_bill_to -> {
                    // Uses the target's content description, which setBillTargetText sets and
                    // which includes the warning when one is shown.
                    var desc = getString(R.string.zm_pbx_billing_to_874735) +
                            ", " + billToTargetText.contentDescription
                    // The arrow's visibility decides whether the description is wrapped in the
                    // button format string.
                    if (billToArrow.isVisible) {
                        desc = getString(R.string.zm_accessibility_button_99142, desc)
                    }
                    info.setText(desc)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers under the same fragmentResultTargetId that openContactPicker passes, tying the
        // picker's result back to this fragment.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every lateinit view is assigned before any helper below runs; setupView and the others
        // would throw if called earlier.
        val binding = ZmFragmentBillingDetailsEditBinding.inflate(inflater, container, false)
        titleView = binding.tvTitle
        cancelButton = binding.btCancel
        saveButton = binding.btSave
        contactBanner = binding.layoutContactBanner
        createContactButton = binding.btCreateContact
        addToContactButton = binding.btAddToContact
        billingDetailsLayout = binding.layoutBillingDetails
        billableHoursLayout = binding.layoutBillableHours
        billableHoursChronometer = binding.billableHours
        clientCodeEdit = binding.etClientCode
        billingNotesEdit = binding.etBillingNotes
        billingHoursPicker = binding.billingHoursTimePicker
        billToLayout = binding.layoutBillTo
        billToTargetText = binding.txtBillToTarget
        billToArrow = binding.imgBillToArrow
        callId = arguments?.getString(CALL_ID_KEY)
        // billingInfo and contactJid must be set before setupView, which reads contactJid to
        // decide between a contact name and a formatted number.
        billingInfo = BillingRepository.getBillingInfo(callId)
        useBillableBase = billingInfo?.useBillableBase
        contactJid = billingInfo?.contactJid

        // Order matters: setupView adds the client-code watcher before restoreBillingState calls
        // setText, so restored text also refreshes the save button.
        setupView()
        bindListeners()
        setAccessibilityDelegates()
        restoreBillingState()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registrations in bindListeners; without removal the listeners would keep
        // calling into views after the fragment is gone.
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.removeListener(messengerListener)
        ContactsIntegrationServiceHelperUI.getInstance().removeListener(contactsListener)
    }
    
    override fun onPause() {
        super.onPause()
        // Returns early when no view has focus, since there is no keyboard owner to hide.
        var focus = activity?.currentFocus ?: return
        KeyboardUtils.hideSoftKeyboard(focus)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 137 is the request code openContactPicker uses, and -1 equals Activity.RESULT_OK.
        if (requestCode == 137 && resultCode == -1 && data != null) {
            val list = data.getSerializableExtra("selectedItems") as ArrayList<*>?
            if (list != null && list.size == 1) {
                val meta = list[0] as ZmBuddyMetaInfo
                val displayName = meta.getScreenName()
                if (displayName != null) {
                    billTarget = displayName
                    contactJid = meta.getJid()
                    // The name is shown without the warning because a picked contact already has a
                    // jid; nothing is saved here until Save or a later commit.
                    setBillTargetText(displayName, false)
                }
                // The banner hides even when the screen name is null and the target is unchanged.
                contactBanner.isVisible = false
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        when (view.id) {
            R.id.bt_cancel -> {
                // Cancel inside the hours pane discards the picker's value and returns to the
                // details pane; only outside it does Cancel close the screen.
                if (isEditingHours) {
                    titleView.text = getString(R.string.zm_pbx_billing_details_title_827443)
                    billingDetailsLayout.isVisible = true
                    billingHoursPicker.isVisible = false
                    isEditingHours = false
                } else {
                    hideKeyboardAndFinish()
                }
            }

            R.id.bt_save -> {
                // commitBilling returns false when leaving the hours pane or when hours exceed the
                // limit, so the screen stays open in both cases.
                if (commitBilling()) {
                    hideKeyboardAndFinish()
                }
            }

            R.id.bt_create_contact -> {
                Logger2.info(TAG, "show create contact dialog")
                ContactDialogHelper.showCreateContactDialog(context, billTarget)
            }

            R.id.bt_add_to_contact -> {
                Logger2.info(TAG, "show add to contact dialog")
                ContactDialogHelper.showAddToContactDialog(context, billTarget)
            }

            R.id.layout_billable_hours -> {
                titleView.text = getString(R.string.zm_pbx_billable_hours_827443)
                billingDetailsLayout.isVisible = false
                billingHoursPicker.isVisible = true
                isEditingHours = true
                // Seeds the picker from the chronometer's displayed text so it starts at the
                // current value.
                billingHoursPicker.setTime(billableHoursChronometer.text.toString())
            }

            R.id.layout_bill_to -> openContactPicker()
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view == null || event == null) {
            return false
        }
        // While the notes field is touched the parent is told not to intercept, so scroll gestures
        // reach the multi-line field; releasing on ACTION_UP hands scrolling back.
        if (view.id == R.id.et_billing_notes) {
            if (event.action == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false)
            } else {
                view.getParent().requestDisallowInterceptTouchEvent(true)
            }
        }
        // Returning false lets the field's normal touch handling, such as cursor placement,
        // proceed.
        return false
    }

    private fun updateSaveButton() {
        // An empty code is allowed; otherwise length must be 3 to 16. For example "AB" (2) and a
        // 17-character code disable Save, while "ABC" or 16 characters enable it.
        if (clientCodeEdit.text.isNotEmpty() && 
            (clientCodeEdit.text.length < 3 || clientCodeEdit.text.length >= 17)
        ) {
            saveButton.setTextColor(clientCodeEdit.resources.getColor(R.color.state_state_disable))
            // Save is blocked by making it unclickable, and its description announces the disabled
            // state.
            saveButton.isClickable = false
            saveButton.contentDescription = getString(
                R.string.zm_accessibility_disabled_507595,
                getString(R.string.zm_btn_save)
            )
        } else {
            saveButton.setTextColor(clientCodeEdit.resources.getColor(R.color.zm_v2_btn_blue_text_color))
            saveButton.isClickable = true
            saveButton.contentDescription = getString(R.string.zm_btn_save)
        }
    }

    private fun hideKeyboardAndFinish() {
        // Hides the keyboard from the notes field before finishing so it does not linger over the
        // previous screen.
        KeyboardUtils.hideSoftKeyboard(context, billingNotesEdit)
        finishFragment(true)
    }

    private fun setAccessibilityDelegates() {
        ViewCompat.setAccessibilityDelegate(billableHoursLayout, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(clientCodeEdit, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(billingNotesEdit, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(billToLayout, accessibilityDelegate)
    }

    private fun bindListeners() {
        cancelButton.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        createContactButton.setOnClickListener(this)
        addToContactButton.setOnClickListener(this)
        billableHoursLayout.setOnClickListener(this)
        billingNotesEdit.setOnTouchListener(this)
        billToLayout.setOnClickListener(this)
        // Registered each time the view is created and removed in onDestroy.
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.addListener(messengerListener)
        ContactsIntegrationServiceHelperUI.getInstance().addListener(contactsListener)
    }

    private fun setupView() {
        titleView.text = getString(R.string.zm_pbx_billing_details_title_827443)
        billingDetailsLayout.visibility = View.VISIBLE
        // The chronometer is stopped so it shows a fixed duration set through its base rather than
        // ticking.
        billableHoursChronometer.stop()
        billingHoursPicker.isVisible = false
        
        // Registered before the early returns below, so the length check runs even when the
        // messenger is unavailable.
        clientCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveButton()
            }
        })
        
        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
        if (zoomMessenger == null) {
            return
        }
        
        val service = ServiceLocator2.getInstance().getService(IMainService::class.java)
        // && binds tighter than ||: the add option shows when cloud contacts are enabled, or when
        // personalContactsGetOption returns 1 and personal contact creation is enabled.
        val shouldShowAdd = (service?.enableCloudContact() == true) ||
                zoomMessenger.personalContactsGetOption() == 1 &&
                zoomMessenger.enableCreatePersonalContacts()
        
        billTarget = billingInfo?.billTarget
        // With no stored target the bill-to text and banner keep their layout defaults.
        if (billTarget.isNullOrEmpty()) {
            return
        }
        
        if (contactJid.isNullOrEmpty()) {
            // No jid means the target is a bare number; it is shown formatted, with the warning
            // and banner only when adding contacts is possible.
            val formatted = PhoneNumberFormatter.formatNumber(billTarget)
            setBillTargetText(formatted, shouldShowAdd)
            if (shouldShowAdd) {
                contactBanner.visibility = View.VISIBLE
            }
        } else {
            setBillTargetText(billTarget!!, false)
            contactBanner.visibility = View.GONE
        }
    }

    private fun openContactPicker() {
        val params = SelectContactsParamter().apply {
            isAnimBottomTop = true
            isOnlySameOrganization = false
            includeRobot = false
            isSingleChoice = true
            includeMe = false
            title = getString(R.string.zm_pbx_billing_to_874735)
            editHint = getString(R.string.zm_pbx_billing_to_search_hint_874735)
            showPresence = false
            showBtnBackInSingleChoice = true
        }
        // Request code 137 is checked again in onActivityResult to accept the picked contact.
        BuddyMetaHelper.openSelectContacts(this, params, null, fragmentResultTargetId, 137)
    }

    /**
     * Called from the listener callbacks once a contact is matched; it hides the banner and
     * commits at once, without closing the screen.
     */
    private fun showBillTarget() {
        if (billTarget == null) {
            return
        }
        // The non-null assertion relies on the null check above, since billTarget is a mutable
        // property.
        setBillTargetText(billTarget!!, false)
        contactBanner.visibility = View.GONE
        commitBilling()
    }

    private fun commitBilling(): Boolean {
        // Leaving the hours pane saves only the picked duration and returns false, so Save there
        // never submits or closes.
        if (isEditingHours) {
            titleView.text = getString(R.string.zm_pbx_billing_details_title_827443)
            billingDetailsLayout.visibility = View.VISIBLE
            billingHoursPicker.isVisible = false
            isEditingHours = false
            
            val changedMillis = billingHoursPicker.getSelectedTimeMill()
            BillingRepository.updateBillingDetails(callId, changedMillis, null, null, billTarget)
            val hms = billingHoursPicker.getSelectedTimeHMS()
            // The three picker components are zero-padded, for example Triple(1, 5, 9) becomes
            // "01:05:09".
            billableHoursChronometer.text = String.format(
                "%02d:%02d:%02d",
                hms.first,
                hms.second,
                hms.third
            )
            return false
        }
        
        val hours = billingHoursPicker.getSelectedTimeMill()
        // A null maxBillableMillis makes the let yield null, so the comparison is not true and no
        // limit applies.
        if (billingInfo?.maxBillableMillis?.let { hours > it } == true) {
            ToastUtils.showToast(
                getString(R.string.zm_pbx_billing_details_billable_hours_tip_859197),
                1,
                17
            )
            return false
        }
        
        // Passes null for the millis argument, so this call sends only the text fields and the
        // target.
        BillingRepository.updateBillingDetails(
            callId,
            null,
            clientCodeEdit.text.toString(),
            billingNotesEdit.text.toString(),
            billTarget
        )
        BillingRepository.updateBillTo(callId, contactJid, billTarget)
        // Submission follows both updates so the submitted details include the new bill-to data.
        BillingRepository.submitBillingDetails(callId)
        return true
    }

    private fun restoreBillingState() {
        // Without stored info the fields keep their empty defaults.
        val info = billingInfo ?: return
        // A missing maximum counts as 0, so with useBillableBase true the chronometer would show
        // zero.
        val longValue = info.maxBillableMillis?.toLong() ?: 0L
        val baseTime = if (useBillableBase == true) longValue else info.billableMillis.toLong()
        // A chronometer shows elapsedRealtime minus base, so subtracting baseTime makes it display
        // baseTime; for 3,723,000 ms it shows one hour, two minutes and three seconds.
        billableHoursChronometer.base = SystemClock.elapsedRealtime() - baseTime
        info.clientCode?.let {
            clientCodeEdit.setText(it)
            // Refreshes Save for the restored code, so a stored code of invalid length starts with
            // Save disabled.
            updateSaveButton()
        }
        info.billingNotes?.let {
            billingNotesEdit.setText(it)
        }
    }

    /**
     * Sets the visible name and its spoken description together so the bill-to accessibility label
     * matches what is drawn.
     */
    private fun setBillTargetText(name: String, showWarning: Boolean) {
        billToTargetText.text = name
        if (showWarning) {
            val warningDesc = getString(R.string.zm_pbx_billing_to_warning_ax_desc_874735)
            billToTargetText.contentDescription = "$name, $warningDesc"
            // The alert icon sits at the end edge; the relative form places it to the left in
            // right-to-left layouts.
            val alertIcon = billToTargetText.resources.getDrawable(R.drawable.zm_ic_history_billing_alert)
            billToTargetText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                alertIcon,
                null
            )
        } else {
            // Clearing all four drawables removes any earlier warning icon when the target becomes
            // a contact.
            billToTargetText.contentDescription = name
            billToTargetText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
    }
}
