/*
 * Shows and edits the billing record of one phone call, looked up in BillingManager by the call id
 * passed in the arguments. onCreateView binds the views and then runs four steps in order.
 * bindBillingDetails loads the bill-to target. registerListeners wires clicks and the contact
 * callbacks. restoreBillingState sets the timers, the pause state and the saved text, and it must
 * come after bindBillingDetails because that step stops both chronometers. The click handler, the
 * bill-to menu and the two contact listeners all share callId, contactId and contactName, and Save
 * writes them back.
 */
package us.zoom.zphone.zpbx.ui.billing.view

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
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PhoneProtos

import us.zoom.module.api.IMainService
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.BillingManager
import us.zoom.proguard.ContactActions
import us.zoom.proguard.ContactDialogHelper
import us.zoom.proguard.ContactsIntegrationCallback
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageOperationHelper
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentBillingDetailsViewBinding
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.zpbx.ui.billing.BillableState
import us.zoom.zphone.zpbx.ui.SipParticipantItem

/**
 * Acts as its own click and touch listener, so onClick and onTouch dispatch on the id of the view
 * that fired.
 */
@StabilityInferred(parameters = 0)
class BillingDetailsViewFragment : ZMDialogFragment(), View.OnClickListener, View.OnTouchListener {
    companion object {
        const val TAG = "BillingDetailsViewFragment"
        /**
         * Argument key under which show stores the call id; onCreateView reads it back with the
         * same key, and a missing key leaves callId null.
         */
        const val CALL_ID_ARG = "call_id"

        /**
         * Opens this fragment through SimpleActivity with the call id packed into its arguments; a
         * null call id is stored as is, and every later BillingManager and CmmSIPCallManager
         * lookup then receives null.
         */
        fun show(activity: ZMActivity, callId: String?) {
            val args = Bundle()
            args.putString(CALL_ID_ARG, callId)
            SimpleActivity.show(activity, BillingDetailsViewFragment::class.java.name, args, 0)
            Logger2.log(TAG, "show billing details view fragment")
        }
    }

    private lateinit var titleView: TextView
    private lateinit var cancelButton: Button
    private lateinit var saveButton: Button
    private lateinit var billingDetailsLayout: LinearLayout
    private lateinit var billableHoursBannerLayout: RelativeLayout
    private lateinit var callChronometer: Chronometer
    private lateinit var pausedLabel: TextView
    private lateinit var billingStatusButton: Button
    private lateinit var contactBannerLayout: ConstraintLayout
    private lateinit var createContactButton: Button
    private lateinit var addToContactButton: Button
    private lateinit var billableHoursLayout: RelativeLayout
    private lateinit var billableHoursChronometer: Chronometer
    private lateinit var billableHoursPromptView: TextView
    private lateinit var editArrowView: ImageView
    private lateinit var clientCodeEdit: EditText
    private lateinit var billingNotesEdit: EditText
    private lateinit var billToLayout: ConstraintLayout
    private lateinit var billToTargetText: TextView
    private lateinit var billToArrowImage: ImageView
    
    private var callId: String? = null
    /**
     * contactId is set only when the bill-to target is a known contact; when it is null,
     * contactName holds a raw phone number instead of a name, and that number is what the two
     * contact listeners compare against.
     */
    private var contactId: String? = null
    private var contactName: String? = null
    
    /**
     * Fires when a personal contact is returned; if any of its five numbers equals the current
     * contactName, the bill-to target switches from that number to the contact and the create/add
     * contact banner is hidden.
     */
    private val personalContactListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_PersonalContactResponse(response: IMProtos.PersonalContactResponse) {
            // A failed response leaves the current target untouched.
            if (!response.boolResult) return
            val localContacts = response.personalContact
            val phoneNumbers = listOf(
                localContacts.phoneNumber,
                localContacts.homePhoneNumber,
                localContacts.officePhoneNumber,
                localContacts.mobile,
                localContacts.fax
            )
            // contains uses plain string equality, so a target stored as 5551234 does not match a
            // contact number saved as 555-1234.
            if (phoneNumbers.contains(contactName)) {
                contactName = localContacts.name
                contactId = ContactActions.normalizeJid(localContacts.personalContactId)
                updateBillToTarget(localContacts.name, false)
                contactBannerLayout.visibility = View.GONE
            }
        }
    }
    
    /**
     * Handles contacts created through the contacts integration; only the first created contact in
     * the list is checked.
     */
    private val contactFeedListener = object : ContactsIntegrationCallback {
        override fun onCreateContacts(
            result: Int,
            reqID: String?,
            createdContactList: IMProtos.CmmIntegrationContactFeedList?
        ) {
            // A null list, null infos or an empty list ends the callback with no change.
            val feed = createdContactList?.infosList?.firstOrNull() ?: return
            var matchedNumber: IMProtos.CmmIntegrationContactNumber? = null
            for (num in feed.phoneNumbersList) {
                // Unlike the personal contact listener, this compares with
                // StringUtils.isSamePhoneNumber instead of exact equality, and stops at the first
                // matching number.
                if (StringUtils.isSamePhoneNumber(num.number, contactName)) {
                    matchedNumber = num
                    break
                }
            }
            if (matchedNumber != null) {
                // The name is first and last name joined by one space, so an empty last name
                // leaves a trailing space in both contactName and the shown target.
                contactName = feed.firstName + " " + feed.lastName
                contactId = ContactActions.normalizeJid(feed.buddyJID)
                updateBillToTarget(feed.firstName + " " + feed.lastName, false)
                contactBannerLayout.visibility = View.GONE
            }
        }
    }

    /**
     * One delegate is shared by five views and branches on the host id to build the spoken text;
     * any other host keeps the default node info from super.
     */
    private val accessibilityDelegate = object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (host.id == R.id.layout_billable_hours_banner) {
                val hoursPart = getString(R.string.zm_pbx_billable_hours_827443)
                // Both this branch and the next read callChronometer, not
                // billableHoursChronometer; the code sets both bases and starts or stops both
                // timers together.
                val timePart = callChronometer.text
                // The paused suffix is added only while pausedLabel is visible, which the billing
                // status click and restoreBillingState toggle.
                val pausedPart = if (pausedLabel.visibility == View.VISIBLE) {
                    ",${getString(R.string.zm_msg_file_state_paused_97194)}"
                } else ""
                info.text = "$hoursPart, $timePart$pausedPart"
            } else if (host.id == R.id.layout_billable_hours) {
                val hoursPart = getString(R.string.zm_pbx_billable_hours_827443)
                val timePart = callChronometer.text
                // This row is announced with the same fixed pause and disabled wording whatever
                // the billing state is.
                val pausePart = getString(R.string.zm_msg_button_292937)
                val disabledPart = getString(R.string.zm_accessbility_btn_disabled_453189)
                info.text = "$hoursPart, $timePart, $pausePart,$disabledPart"
            } else if (host.id == R.id.et_client_code) {
                val clientCode = clientCodeEdit.text?.toString()
                // An empty field gets the label and hint as its node text; once it has content the
                // same string goes to hintText, so the typed text stays as the node text.
                if (clientCode.isNullOrEmpty()) {
                    info.text = "${getString(R.string.zm_billing_client_code_827443)},${getString(R.string.zm_billing_client_code_edit_hint_827443)}"
                } else {
                    info.hintText = "${getString(R.string.zm_billing_client_code_827443)},${getString(R.string.zm_billing_client_code_edit_hint_827443)}"
                }
            } else if (host.id == R.id.et_billing_notes) {
                val notes = billingNotesEdit.text?.toString()
                if (notes.isNullOrEmpty()) {
                    info.text = getString(R.string.zm_pbx_billing_details_billing_notes_827443)
                } else {
                    info.hintText = getString(R.string.zm_pbx_billing_details_billing_notes_827443)
                }
            } else if (host.id == R.id.layout_bill_to) {
                val billToLabel = getString(R.string.zm_pbx_billing_to_874735)
                val contentDesc = billToTargetText.contentDescription
                var fullDesc = "$billToLabel, $contentDesc"
                // The arrow is visible only for conference or monitoring calls (set in
                // updateBillToTarget), and then the description is wrapped in the button format
                // string so it is announced as an actionable control.
                if (billToArrowImage.visibility == View.VISIBLE) {
                    fullDesc = getString(R.string.zm_accessibility_button_99142, fullDesc)
                }
                info.text = fullDesc
            }
        }
    }

    private val callStateListener = object : ICallServiceListenerUI.ICallServiceListenerAdapter() {
        override fun OnCallTerminate(callId: String, reason: Int) {
            Logger2.log(TAG, "call terminate, finish billing details fragment")
            finishFragment(true)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for fragment results under fragmentResultTargetId as soon as the fragment is
        // created, before any view exists.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ZmFragmentBillingDetailsViewBinding.inflate(
            inflater, container, false
        )
        titleView = binding.tvTitle
        cancelButton = binding.btCancel
        saveButton = binding.btSave
        billingDetailsLayout = binding.layoutBillingDetails
        billableHoursBannerLayout = binding.layoutBillableHoursBanner
        callChronometer = binding.chronometer
        pausedLabel = binding.tvPaused
        billingStatusButton = binding.btBillingStatus
        contactBannerLayout = binding.layoutContactBanner
        createContactButton = binding.btCreateContact
        addToContactButton = binding.btAddToContact
        billableHoursLayout = binding.layoutBillableHours
        billableHoursChronometer = binding.billableHours
        billableHoursPromptView = binding.tvBillableHoursPrompt
        editArrowView = binding.arrowEdit
        clientCodeEdit = binding.etClientCode
        billingNotesEdit = binding.etBillingNotes
        billToLayout = binding.layoutBillTo
        billToTargetText = binding.txtBillToTarget
        billToArrowImage = binding.imgBillToArrow
        // callId must be read before the next four calls, since each of them looks up the billing
        // record or the call item by it.
        callId = arguments?.getString(CALL_ID_ARG)
        // Order matters. bindBillingDetails stops both chronometers and sets the bill-to target.
        // registerListeners uses the call item to decide whether the bill-to row gets a click
        // listener. restoreBillingState then restarts the timers only if the record is running.
        bindBillingDetails()
        registerListeners()
        registerAccessibilityDelegates()
        restoreBillingState()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the two contact listeners added in registerListeners; the call listener is
        // handled separately in onPause.
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.removeListener(personalContactListener)
        ContactsIntegrationServiceHelperUI.getInstance().removeListener(contactFeedListener)
    }
    
    override fun onPause() {
        super.onPause()
        // The call-terminate listener is attached only between onResume and onPause, so a call
        // ending while this screen is not in the foreground is not observed here.
        ICallServiceListenerUI.instance.removeListener(callStateListener)
    }

    override fun onResume() {
        super.onResume()
        ICallServiceListenerUI.instance.addListener(callStateListener)
    }
    
    override fun onClick(v: View?) {
        if (v == null) return
        // Ids with no branch below fall through with no effect.
        when (v.id) {
            R.id.bt_cancel -> {
                finishFragment(true)
            }
            R.id.bt_save -> {
                // The client code is saved as typed; updateSaveButton makes this button
                // non-clickable while the code has 1, 2 or more than 16 characters.
                val clientCodeText = clientCodeEdit.text.toString()
                // The second argument is passed as null; contactName may be a contact name or a
                // raw number, depending on how the bill-to target was chosen.
                BillingManager.saveBillingDetails(callId, null, clientCodeText, billingNotesEdit.text.toString(), contactName)
                // contactId is null when the target is an unsaved number, so the stored contact
                // info then carries no contact id.
                BillingManager.saveContactInfo(callId, contactId, contactName)
                KeyboardUtils.hideSoftKeyboard(context, billingNotesEdit)
                finishFragment(true)
            }
            // Toggles between running and paused using the state stored in BillingManager, not the
            // button text; with no record, or a state other than START, RESUME or PAUSE, the click
            // does nothing.
            R.id.bt_billing_status -> {
                val record = BillingManager.getBillableItem(callId)
                if (record != null) {
                    val state = record.state
                    if (BillableState.START == state || BillableState.RESUME == state) {
                        pausedLabel.visibility = View.VISIBLE
                        billingStatusButton.text = getString(R.string.zm_pbx_billing_details_resume_827443)
                        billingStatusButton.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.inverse_inverse_global_default
                            )
                        )
                        billingStatusButton.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_billing_details_resume_btn
                        )
                        // Both timers stop together so the banner and the row keep showing the
                        // same frozen time.
                        callChronometer.stop()
                        billableHoursChronometer.stop()
                        BillingManager.pauseBilling(callId)
                    } else if (BillableState.PAUSE == state) {
                        pausedLabel.visibility = View.GONE
                        billingStatusButton.text = getString(R.string.zm_pbx_billing_details_pause_827443)
                        billingStatusButton.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.zm_pbx_billable_hours_button_color
                            )
                        )
                        billingStatusButton.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_billing_details_pause_btn
                        )
                        // On resume the timers are rebased from the stored value instead of
                        // continuing from their frozen display. A Chronometer shows now minus
                        // base, so a stored value of 90000 ms gives a base of now minus 90000 and
                        // both timers read 01:30. With no stored value the old base is kept, and
                        // the timers then include the paused time.
                        val startTime = BillingManager.getElapsedTime(callId)
                        if (startTime != null) {
                            val elapsedTime = SystemClock.elapsedRealtime() - startTime
                            callChronometer.base = elapsedTime
                            billableHoursChronometer.base = elapsedTime
                        }
                        callChronometer.start()
                        billableHoursChronometer.start()
                        // BillingManager is updated after the UI; the next click reads the state
                        // it sets here.
                        BillingManager.resumeBilling(callId)
                    }
                }
            }
            R.id.bt_create_contact -> {
                Logger2.log("BillingDetailsEditFragment", "show create contact dialog")
                // The dialog receives contactName, which is the unsaved number while the banner is
                // shown; a contact created from it comes back through contactFeedListener or
                // personalContactListener.
                ContactDialogHelper.showCreateContactDialog(context, contactName)
            }
            R.id.bt_add_to_contact -> {
                Logger2.log("BillingDetailsEditFragment", "show add to contact dialog")
                ContactDialogHelper.showAddToContactDialog(context, contactName)
            }

            R.id.layout_bill_to -> {
                // This branch is reached only for conference or monitoring calls, the only cases
                // in which registerListeners attaches the click listener.
                showBillToMenu()
            }
        }
    }
    
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Asks the parent not to intercept touches while a gesture on the notes field is under
        // way, so a drag reaches the field itself; ACTION_UP releases the parent again.
        if (v != null && event != null && v.id == R.id.et_billing_notes) {
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            } else {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        // Returning false lets the EditText still handle the event for focus, cursor and
        // scrolling.
        return false
    }
    
    /**
     * showWarn marks the target as an unsaved number. A warning icon is drawn at the end of the
     * text, and the warning is appended to the content description that the bill-to accessibility
     * branch reads.
     */
    private fun updateBillToTarget(name: String?, showWarn: Boolean) {
        billToTargetText.text = PhoneNumberFormatter.formatName(name, true)
        if (showWarn) {
            val warning = getString(R.string.zm_pbx_billing_to_warning_ax_desc_874735)
            billToTargetText.contentDescription = "$name, $warning"
            billToTargetText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                billToTargetText.resources.getDrawable(R.drawable.zm_ic_history_billing_alert),
                null
            )
        } else {
            billToTargetText.contentDescription = name
            billToTargetText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
        // Clickability and the arrow are recomputed on every update from the call type; a missing
        // call item counts as neither conference nor monitoring, so the row is disabled.
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        if ((callItem?.isConference() == true) || (callItem?.isMonitoring == true)) {
            billToLayout.isClickable = true
            billToArrowImage.visibility = View.VISIBLE
        } else {
            billToLayout.isClickable = false
            billToArrowImage.visibility = View.GONE
        }
    }
    
    /**
     * Builds two lists in the same order: optionsList with the billing data and menuAdapter with
     * the labels. The tapped position therefore indexes optionsList directly, and any change to
     * one loop must keep both lists in step.
     */
    private fun showBillToMenu() {
        val cmmSIPCallItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        // With no call item or no attached activity, no menu is shown.
        if (cmmSIPCallItem != null) {
            val parentActivity = activity
            if (parentActivity != null) {
                val zoomMessenger = ZoomMessengerHolder.getInstance()
                val menuAdapter = MessageOperationHelper<BaseMenuItem>(requireContext(), zoomMessenger)
                val menuDialog = SimpleContextMenuDialog.builder(parentActivity)
                val optionsList = ArrayList<ConferenceCallBillingItem>()
                if (cmmSIPCallItem.isConference()) {
                    val conferenceNode = cmmSIPCallItem.conferenceNode
                    if (conferenceNode != null) {
                        val participants = conferenceNode.pList
                        if (participants != null) {
                            val externalParticipants = ArrayList<PhoneProtos.ConferenceParticipantProto>()
                            for (participant in participants) {
                                // The local user is left out, so only other participants can be
                                // chosen for billing.
                                if (!participant.ismyself) {
                                    externalParticipants.add(participant)
                                }
                            }
                            for (externalParticipant in externalParticipants) {
                                val number = externalParticipant.number
                                val searchResult = ZMPhoneSearchHelper.getInstance().getSearchResult(number, false)
                                // A participant found by the phone search shows its display name
                                // and carries its jid as contact id; otherwise the formatted
                                // number is shown.
                                val hasResult = searchResult != null && searchResult.hasResult()
                                val displayNameFallback = PhoneNumberFormatter.formatNumber(number)
                                val displayName = if (hasResult) searchResult?.displayName else displayNameFallback
                                val jid = searchResult?.jid
                                // A null display name becomes an empty string in optionsList,
                                // while the adapter gets the null as is.
                                optionsList.add(ConferenceCallBillingItem(displayName ?: "", number, jid))
                                menuAdapter.add(BaseMenuItem(displayName, null))
                            }
                        }
                    }
                } else if (cmmSIPCallItem.isMonitoring) {
                    // Monitoring calls list participants through SipParticipantItem; a null number
                    // is treated as an empty string.
                    val monitoringParticipants = SipParticipantItem.buildConferenceItems(parentActivity, cmmSIPCallItem)
                    if (monitoringParticipants != null) {
                        for (userItem in monitoringParticipants) {
                            val number = userItem.number.orEmpty()
                            val searchResult = ZMPhoneSearchHelper.getInstance().getSearchResult(number, false)
                            val hasResult = searchResult != null && searchResult.hasResult()
                            val displayNameFallback = PhoneNumberFormatter.formatNumber(number)
                            val displayName = if (hasResult) searchResult?.displayName else displayNameFallback
                            val jid = searchResult?.jid
                            optionsList.add(ConferenceCallBillingItem(displayName ?: "", number, jid))
                            menuAdapter.add(BaseMenuItem(displayName, null))
                        }
                    }
                }

                menuDialog
                    .setAdapter(menuAdapter) { _, position ->
                        val selectedItem = optionsList[position]
                        // A known contact is billed by name, otherwise the raw number is used with a warning
                        if (!selectedItem.contactId.isNullOrEmpty()) {
                            contactName = selectedItem.displayName
                            contactId = selectedItem.contactId
                            updateBillToTarget(selectedItem.displayName, false)
                            contactBannerLayout.visibility = View.GONE
                        } else {
                            // contactName holds the bare number here, which is what the contact
                            // listeners later compare against once the user saves it through the
                            // banner.
                            contactName = selectedItem.number
                            contactId = null
                            updateBillToTarget(selectedItem.number, true)
                            contactBannerLayout.visibility = View.VISIBLE
                        }
                    }
                    .build()
                    .showDialog(getFragmentManagerByType(1))
            }
        }
    }

    /**
     * Sets up the static parts of the screen and loads the bill-to target from the stored record.
     */
    private fun bindBillingDetails() {
        titleView.text = getString(R.string.zm_pbx_billing_details_title_827443)
        billingDetailsLayout.visibility = View.VISIBLE
        billableHoursBannerLayout.visibility = View.VISIBLE
        billingStatusButton.visibility = View.VISIBLE
        editArrowView.isEnabled = false
        // Timers are stopped here and are restarted only by restoreBillingState when the record is
        // running, so a paused or missing record leaves them still.
        callChronometer.stop()
        billableHoursChronometer.stop()
        clientCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This keeps the Save button enabled/disabled based on input
                updateSaveButton()
            }
        })
        // Without a messenger instance nothing about the bill-to target is loaded, and contactName
        // and contactId stay null.
        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
        if (zoomMessenger != null) {
            val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
            // True when cloud contacts are on, or when personalContactsGetOption returns 1 and
            // personal contacts may be created; it decides both the warning icon and the contact
            // banner for an unsaved target.
            val canShowUnsavedContact = mainService?.enableCloudContact() == true ||
                    (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts())
            val billingRecord = BillingManager.getBillableItem(callId)
            val cmmSIPCallItem = CmmSIPCallManager.getInstance().getCallItem(callId)
            contactName = billingRecord?.contactName
            contactId = billingRecord?.contactId
            // The target is shown only when the call item exists; a non-empty contact id hides the
            // banner, and otherwise the banner is made visible only when canShowUnsavedContact is
            // true.
            if (cmmSIPCallItem != null) {
                if (contactId != null && contactId!!.isNotEmpty()) {
                    updateBillToTarget(contactName ?: "", false)
                    contactBannerLayout.visibility = View.GONE
                } else {
                    updateBillToTarget(contactName ?: "", canShowUnsavedContact)
                    if (canShowUnsavedContact) {
                        contactBannerLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Accepts an empty client code or one of 3 to 16 characters. For example, empty or ABC enables
     * Save, while AB or 17 characters disables it. Disabling greys the text, makes the button
     * non-clickable and announces it as disabled.
     */
    private fun updateSaveButton() {
        val clientCodeLength: Int = clientCodeEdit.text.length
        val isValid = clientCodeLength == 0 || (clientCodeLength > 0 && clientCodeEdit.text.length in 3..16)
        if (isValid) {
            saveButton.setTextColor(clientCodeEdit.resources.getColor(R.color.zm_v2_btn_blue_text_color))
            saveButton.isClickable = true
            saveButton.contentDescription = getString(R.string.zm_btn_save)
        } else {
            saveButton.setTextColor(clientCodeEdit.resources.getColor(R.color.state_state_disable))
            saveButton.isClickable = false
            saveButton.contentDescription = getString(R.string.zm_accessibility_disabled_507595, getString(R.string.zm_btn_save))
        }
    }

    private fun registerAccessibilityDelegates() {
        // All five views share accessibilityDelegate, which picks its text by each view's id, so a
        // view added here needs a matching branch there.
        ViewCompat.setAccessibilityDelegate(billableHoursBannerLayout, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(billableHoursLayout, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(clientCodeEdit, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(billingNotesEdit, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(billToLayout, accessibilityDelegate)
    }

    /**
     * Runs from onCreateView; the two contact listeners added here are removed in onDestroy.
     */
    private fun registerListeners() {
        cancelButton.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        billingStatusButton.setOnClickListener(this)
        createContactButton.setOnClickListener(this)
        addToContactButton.setOnClickListener(this)
        editArrowView.setOnClickListener(this)
        billingNotesEdit.setOnTouchListener(this)
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        // The bill-to row gets a click listener only for monitoring or conference calls, matching
        // the clickable state set in updateBillToTarget.
        if ((callItem?.isMonitoring == true) || (callItem?.isConference() == true)) {
            billToLayout.setOnClickListener(this)
        }
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.addListener(personalContactListener)
        ContactsIntegrationServiceHelperUI.getInstance().addListener(contactFeedListener)
    }

    /**
     * Rebuilds the timers, the pause state and the saved text from the stored record; with no
     * record the screen keeps the stopped timers and empty fields left by bindBillingDetails.
     */
    private fun restoreBillingState() {
        val billingRecord = BillingManager.getBillableItem(callId)
        if (billingRecord != null) {
            // Bases are set before either branch, so a paused record still shows its stored time
            // without running; the base arithmetic is the same as in the resume click.
            val startTime = BillingManager.getElapsedTime(callId)
            if (startTime != null) {
                val elapsedTime = SystemClock.elapsedRealtime() - startTime
                callChronometer.base = elapsedTime
                billableHoursChronometer.base = elapsedTime
            }
            val state = billingRecord.state
            if ((BillableState.START == state) || (BillableState.RESUME == state)) {
                pausedLabel.visibility = View.GONE
                billingStatusButton.text = getString(R.string.zm_pbx_billing_details_pause_827443)
                billingStatusButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.zm_pbx_billable_hours_button_color
                    )
                )
                billingStatusButton.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_billing_details_pause_btn
                )
                callChronometer.start()
                billableHoursChronometer.start()
            } else if (BillableState.PAUSE == state) {
                pausedLabel.visibility = View.VISIBLE
                billingStatusButton.text = getString(R.string.zm_pbx_billing_details_resume_827443)
                billingStatusButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.inverse_inverse_global_default
                    )
                )
                billingStatusButton.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_billing_details_resume_btn
                )
            }
            val clientCode = billingRecord.clientCode
            if (clientCode != null) {
                // setText fires the client code TextWatcher, and updateSaveButton is also called
                // directly, so a stored code of the wrong length opens with Save disabled.
                clientCodeEdit.setText(clientCode)
                updateSaveButton()
            }
            // Notes have no length rule and do not affect the Save button.
            val billingNotes = billingRecord.billingNotes
            if (billingNotes != null) {
                billingNotesEdit.setText(billingNotes)
            }
        }
    }
    
    /**
     * One choice in the bill-to menu; contactId holds the jid from the phone search, and is null
     * or empty for a number with no known contact.
     */
    data class ConferenceCallBillingItem(
        val displayName: String,
        val number: String,
        val contactId: String?
    )
}
