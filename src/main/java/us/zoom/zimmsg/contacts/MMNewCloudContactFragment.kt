/*
 * Collects a new cloud contact's name, e-mail, phone number with its type, folder and optional
 * client code, and sends them to the contacts integration service. Text watchers turn the Done
 * button on or off as fields change. Tapping Done checks the e-mail, builds a ContactRequestFeed
 * and calls createContact, and a waiting dialog then stays up until createContactListener fires.
 * That listener may then set the client code through the messenger and wait for
 * OnSetContactClientCode before closing. Both listeners are registered in onViewCreated and
 * removed in onDestroyView.
 */
package us.zoom.zimmsg.contacts

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.proguard.ServiceHub
import us.zoom.proguard.SignServiceHelper
import us.zoom.proguard.ActivityColorHelper
import us.zoom.proguard.CloudContactConfig
import us.zoom.proguard.ContactsIntegrationCallback
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.PhoneNumberFormatter2
import us.zoom.proguard.StatusBarHelper
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.ToastHelper
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.MmNewCloudContactFragmentBinding
import us.zoom.zcontacts.ZmContactApp
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * Form for adding a cloud contact (name, e-mail, phone, folder and optional client code).
 * Shown in a SimpleActivity on phones and in a container dialog on tablets.
 */
class MMNewCloudContactFragment : ZMDialogFragment(), View.OnClickListener {

    private var binding: MmNewCloudContactFragmentBinding? = null

    /**
     * Loaded once when the fragment is built, not when the view is created, so folders added later
     * are not offered until a new instance is made.
     */
    private var folders: List<IMProtos.CmmIntegrationContactFolder>? = null
    /**
     * Stays null until the user picks from showFolderPicker; submitContact sends a folder id only
     * when this is non-empty.
     */
    private var folderId: String? = null
    private var phoneType: ContactPhoneType = ContactPhoneType.CLOUD_MOBILE
    private var waitingDialog: WaitingDialog? = null

    init {
        folders = ZmContactApp.getInstance().getContactsIntegrationServiceHelper()?.getFolders()
    }

    /**
     * Done is usable only with a phone number, at least one name part, and a client code that is
     * empty or 3 to 16 characters long. For example, phone "555" with last name "Lee" and client
     * code "AB" disables Done, and "ABC" enables it.
     */
    private fun updateDoneButton() {
        val b = binding ?: return
        val isClientCodeValid = b.edtClientCode.text.length == 0 ||
                (b.edtClientCode.text.length in 3..16)
        if (b.edtPhoneNumber.text.isNotEmpty() && (
                b.edtFirstName.text.isNotEmpty() || b.edtLastName.text.isNotEmpty()
            ) && isClientCodeValid
        ) {
            b.btnDone.setTextColor(resources.getColor(R.color.zm_v2_btn_blue_text_color))
            // View.setOnClickListener makes a view clickable, so this must run after the listener
            // is attached in onViewCreated to keep Done off.
            b.btnDone.isClickable = true
            b.btnDone.contentDescription = resources.getString(R.string.zm_btn_done)
        } else {
            b.btnDone.setTextColor(resources.getColor(R.color.state_state_disable))
            b.btnDone.isClickable = false
            b.btnDone.contentDescription = resources.getString(
                R.string.zm_accessibility_disabled_507595,
                resources.getString(R.string.zm_btn_done)
            )
        }
    }

    /**
     * An empty e-mail passes, because the field is optional; only a non-empty, badly formed
     * address shows a toast and blocks submitContact.
     */
    private fun validateEmail(): Boolean {
        val b = binding ?: return false
        return if (b.edtEmail.text.isNotEmpty() &&
            !StringUtils.isValidEmail(b.edtEmail.text.toString())
        ) {
            ToastUtils.show(R.string.zm_lbl_invalid_email_112365, 1)
            false
        } else {
            true
        }
    }

    private fun showFolderPicker() {
        val ctx = context ?: return
        // With a null folder list, tapping the folder row does nothing.
        val fs = folders ?: return
        val builder = ZMPrismAlertDialogBuilder(ctx)
        builder.setTitle(R.string.zm_cloud_contact_label_select_folder_title_836058)
        val folderNames: Array<CharSequence> = fs.map { it.folderName }.toTypedArray()
        // The index of the tapped row is used straight into fs, because folderNames was built from
        // fs in the same order.
        builder.setItems(folderNames) { dialog, which ->
            folderId = fs[which].folderId
            binding?.txtFolder?.text = fs[which].folderName
            dialog.dismiss()
        }.show()
    }

    private fun showPhoneTypePicker() {
        val phoneTypeList = arrayOf(
            ContactPhoneType.CLOUD_HOME,
            ContactPhoneType.CLOUD_WORK,
            ContactPhoneType.CLOUD_MAIN,
            ContactPhoneType.CLOUD_MOBILE
        )
        val ctx = context ?: return
        val builder = ZMPrismAlertDialogBuilder(ctx)
        builder.setTitle(R.string.zm_mm_contact_add_to_existing_fragment_select_label_836058)
        // Labels come from the same array that the tap handler indexes, so row 2 always maps to
        // CLOUD_MAIN.
        val args = Array<CharSequence>(phoneTypeList.size) { ctx.getString(phoneTypeList[it].textId) }
        builder.setItems(args) { dialog, which ->
            phoneType = phoneTypeList[which]
            binding?.txtPhoneType?.text = ctx.getString(phoneType.textId)
            dialog.dismiss()
        }.show()
    }

    private val createContactListener = object : ContactsIntegrationCallback {
        override fun onCreateContacts(
            result: Int,
            reqId: String?,
            cmmIntegrationContactFeeds: IMProtos.CmmIntegrationContactFeedList?
        ) {
            // The client code is read when the callback runs, so it reflects the field at that
            // moment, with an empty string if the view is gone.
            val clientCode = binding?.edtClientCode?.text?.toString() ?: ""
            // Neither result nor reqId is read. The client code step runs only for a single
            // returned contact, with client codes enabled and a code typed, and every other case
            // closes the form at once.
            if (cmmIntegrationContactFeeds != null && cmmIntegrationContactFeeds.infosList.size == 1 &&
                getContactService().enableClientCode() && clientCode.isNotEmpty()) {
                val feed = cmmIntegrationContactFeeds.infosList[0]
                val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
                // A true result means the client code request is in flight, and
                // OnSetContactClientCode closes the form. A false result, or no messenger, closes
                // it here instead.
                if (zoomMessenger == null || !zoomMessenger.setContactClientCode(
                        feed.userID, 33, arrayListOf(clientCode)
                    )
                ) {
                    dismissWaitingDialog()
                    showToast(successToastText)
                    dismiss()
                }
            } else {
                dismissWaitingDialog()
                showToast(successToastText)
                dismiss()
            }
        }
    }

    private fun dismissWaitingDialog() {
        // The reference is cleared below, so calling this twice leaves only the first call doing
        // anything.
        waitingDialog?.let {
            it.dismiss()
        }
        waitingDialog = null
    }

    private val messengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun OnSetContactClientCode(reqId: String?, res: Int, errMsg: String?) {
            // Fragment resources need an attached context, so a callback that arrives after the
            // fragment is removed must stop here before successToastText is read.
            if (!isAdded) return
            dismissWaitingDialog()
            showToast(successToastText)
            dismiss()
        }
    }

    private fun submitContact() {
        // An invalid e-mail stops the submit before any request is built, which leaves the form
        // open for correction.
        if (!validateEmail()) return
        val builder = IMProtos.ContactRequestFeed.newBuilder()
        val b = binding
        if (b != null) {
            // Empty fields are left unset on the builder, so they are missing from the feed and
            // are not sent as empty strings.
            if (b.edtFirstName.text.isNotEmpty()) {
                builder.setFirstName(b.edtFirstName.text.toString())
            }
            if (b.edtLastName.text.isNotEmpty()) {
                builder.setLastName(b.edtLastName.text.toString())
            }
            if (b.edtEmail.text.isNotEmpty()) {
                builder.setEmail(b.edtEmail.text.toString())
            }
            if (b.edtPhoneNumber.text.isNotEmpty()) {
                builder.setPhoneNumber(b.edtPhoneNumber.text.toString())
                // The phone type is sent only together with a number; on its own it would have
                // nothing to describe.
                builder.setPhoneType(phoneType.value)
            }
            val fid = folderId
            if (!fid.isNullOrEmpty()) {
                builder.setFolderId(folderId)
            }
            // The service type comes from the current user's profile, and it is left unset when
            // there is no profile.
            SignServiceHelper.getInstance().getCurrentUserProfile()?.let { builder.setServiceType(it.cloudContactType) }
        }
        val feed = builder.build()
        val result = ZmContactApp.getInstance().getContactsIntegrationServiceHelper()?.createContact(feed)
        // A null result means there was no cloud contact manager. That case is treated like a
        // failed request, and the form closes.
        if (result == null || result == false) {
            dismiss()
        } else {
            showWaitingDialog()
        }
        // The interaction event is sent whatever the request outcome.
        TelemetryHelper.getInstance().sendClientInteractEvent(203, 42, 703, 1258, 272)
    }

    override fun dismiss() {
        // The keyboard is hidden through the first-name field, which only needs to supply a window
        // token.
        binding?.edtFirstName?.let { KeyboardUtils.hideSoftKeyboard(it) }
        closeFragment()
    }

    private fun closeFragment() {
        // On tablets the form lives in a container dialog, so a back-stack entry is popped if
        // there is one and the whole container is closed otherwise. On phones the hosting activity
        // path is used instead.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                val fm = getFragmentManagerByType(1)
                if (fm != null && fm.backStackEntryCount > 0) {
                    fm.popBackStackImmediate()
                } else {
                    parent.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    private fun getContactService(): CloudContactConfig {
        return ServiceHub.getInstance().getCloudContactConfig()
    }

    /**
     * This is resolved on each read, so it needs the fragment still attached; callers check
     * isAdded or run before closing.
     */
    private val successToastText: String
        get() = resources.getString(R.string.zm_mm_contact_add_success_toast_862079)

    private fun showWaitingDialog() {
        // Showing a dialog fragment needs an attached host with a fragment manager, so a missing
        // or non-ZMActivity host skips the dialog.
        if (!isAdded) return
        val activity = activity as? ZMActivity ?: return
        // Any earlier dialog is closed first so that a second submit does not stack two spinners.
        waitingDialog?.dismiss()
        val dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        dialog.show(activity.supportFragmentManager, WaitingDialog::class.java.name)
        waitingDialog = dialog
    }

    private fun showToast(msg: String) {
        val handler = Handler(Looper.getMainLooper())
        // The toast is posted about 1.5 seconds later on the main thread and holds only the
        // message, so it still shows after the form has closed.
        handler.postDelayed({ ToastHelper.show(msg, 1) }, 1500L)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnDone -> submitContact()
            R.id.btnBack -> dismiss()
            R.id.txtPhoneType -> showPhoneTypePicker()
            R.id.txtFolder -> showFolderPicker()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is kept for the other methods, which all read it through null checks.
        val b = MmNewCloudContactFragmentBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        // These removals match the registrations at the end of onViewCreated, so no callbacks
        // reach a destroyed view.
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.removeListener(messengerUIListener)
        ContactsIntegrationServiceHelperUI.getInstance().removeListener(createContactListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context the method returns before the listeners are registered.
        val ctx = context ?: return
        val phone = arguments?.getString(KEY_NUMBER, null)

        val b = binding
        if (b != null) {
            b.btnDone.setOnClickListener(this)
            b.btnBack.setOnClickListener(this)
            b.txtPhoneType.setOnClickListener(this)
            b.txtFolder.setOnClickListener(this)
            // Done starts disabled because the fields start empty.
            updateDoneButton()

            folders?.let {
                if (it.isNotEmpty()) {
                    // Only the label is set here; folderId stays unset until a folder is picked.
                    b.txtFolder.text = it[0].folderName
                }
            }
            b.txtPhoneType.text = ctx.getString(phoneType.textId)

            // Each of the four watched fields re-runs updateDoneButton after every edit, so Done
            // follows the current text.
            b.edtFirstName.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: android.text.Editable?) { updateDoneButton() }
            })
            b.edtLastName.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: android.text.Editable?) { updateDoneButton() }
            })
            b.edtPhoneNumber.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: android.text.Editable?) { updateDoneButton() }
            })
            b.edtClientCode.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: android.text.Editable?) { updateDoneButton() }
            })

            // The watchers are already attached, so setting a prefilled number here also re-checks
            // Done; a name is still needed before it turns on.
            if (!phone.isNullOrEmpty()) {
                b.edtPhoneNumber.setText(
                    Editable.Factory.getInstance().newEditable(
                        PhoneNumberFormatter2.formatNumber(phone, null)
                    )
                )
            }

            val enableClientCode = getContactService().enableClientCode()
            // The client code title and its field are hidden together when the feature is off. The
            // field stays empty then, which keeps the length check passing.
            b.titleClientCode.visibility = if (enableClientCode) View.VISIBLE else View.GONE
            b.catClientCode.visibility = if (enableClientCode) View.VISIBLE else View.GONE

            b.edtClientCode.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View, info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val accessibilityNodeInfoCompat = AccessibilityNodeInfoCompat.wrap(info)
                    // An empty field reads the label and hint as its text. Once something is
                    // typed, they move to the hint so that the typed code is read as the value.
                    if (b.edtClientCode.text.isNullOrEmpty()) {
                        accessibilityNodeInfoCompat.setText(
                            getString(R.string.zm_billing_client_code_827443) + "," +
                                    getString(R.string.zm_billing_client_code_edit_hint_827443)
                        )
                    } else {
                        accessibilityNodeInfoCompat.setHintText(
                            getString(R.string.zm_billing_client_code_827443) + "," +
                                    getString(R.string.zm_billing_client_code_edit_hint_827443)
                        )
                    }
                }
            })

            val config = ServiceHub.getInstance().getCloudContactUiConfig()
            // The default title in the layout is kept unless an action title is both enabled and
            // non-empty.
            if (config.isActionTitleEnabled()) {
                val actionTitle = config.getActionTitleForCloudContact(true)
                if (!actionTitle.isNullOrEmpty()) {
                    b.txtTitle.text = actionTitle
                }
            }
        }

        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.addListener(messengerUIListener)
        ContactsIntegrationServiceHelperUI.getInstance().addListener(createContactListener)
        StatusBarHelper.setStatusBarColor(
            activity,
            !DisplayUtils.isDarkMode(),
            R.color.zm_white,
            ActivityColorHelper.getColorMode(activity)
        )
    }

    companion object {
        val TAG = "MMNewCloudContactFragment"
        val KEY_NUMBER = "KEY_NUMBER"

        @JvmStatic
        fun showFromActivity(activity: FragmentActivity?, phoneNumber: String?) {
            // Hosts that are not a ZMActivity get nothing shown.
            if (activity is ZMActivity) {
                val args = Bundle()
                // A null number is stored as is, and onViewCreated then leaves the phone field
                // empty.
                args.putString(KEY_NUMBER, phoneNumber)
                SimpleActivity.show(activity, MMNewCloudContactFragment::class.java.name, args, 0, false)
            }
        }

        @JvmStatic
        fun showFromManager(manager: FragmentManager?, phoneNumber: String?) {
            // A null manager shows nothing.
            if (manager == null) return
            val args = Bundle()
            args.putString(KEY_NUMBER, phoneNumber)
            ZmContainerDialogFragment.show(
                manager, MMNewCloudContactFragment::class.java.name, args
            )
        }
    }
}
