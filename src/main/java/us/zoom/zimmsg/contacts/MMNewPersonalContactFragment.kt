/*
 * Shows a form for entering a new personal contact, sends it to the messenger as a create request
 * and closes once the messenger reports back. Tapping Done builds the request from the filled
 * fields and opens a waiting dialog. A listener that is registered while the view exists receives
 * the response. When client codes are enabled and one was typed, a second call attaches that code
 * to the new contact, and the form closes only after that call's callback. Each path ends the same
 * way: the waiting dialog closes, a success toast is queued and the form closes itself.
 */
package us.zoom.zimmsg.contacts

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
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
import us.zoom.proguard.ServiceHub
import us.zoom.proguard.ActivityColorHelper
import us.zoom.proguard.CloudContactConfig
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.PhoneNumberFormatter2
import us.zoom.proguard.StatusBarHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.widget.ToastHelper
import us.zoom.videomeetings.databinding.MmNewPersonalContactFragmentBinding
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zimmsg.module.ZoomMessengerHolder

class MMNewPersonalContactFragment : ZMDialogFragment() {
    /**
     * Set in onCreateView; each method reads it through a null check and returns or skips when it
     * is absent.
     */
    private var binding: MmNewPersonalContactFragmentBinding? = null
    /**
     * The open waiting dialog, if any; showWaitingDialog replaces it and dismissWaitingDialog
     * clears it.
     */
    private var waitingDialog: WaitingDialog? = null

    /**
     * Receives both the create response and the client-code callback; it is added in onViewCreated
     * and removed in onDestroyView.
     */
    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_PersonalContactResponse(response: IMProtos.PersonalContactResponse) {
            // Callbacks can arrive after the fragment is detached, when resources and dismissal
            // are no longer usable.
            if (!isAdded) {
                return
            }
            // Read before any branch, so the second step uses the code as it stood when the
            // response arrived.
            val clientCode = binding?.edtClientCode?.text?.toString().orEmpty()
            // A failed request only closes the waiting dialog, so the form stays open.
            if (!response.boolResult) {
                dismissWaitingDialog()
                return
            }
            // Only a type 0 response (the type submitPersonalContact sets) goes on to the
            // client-code step, and only when the feature is on and a code was typed. Every other
            // success closes the form right away.
            if (response.requestType != 0 || !config.enableClientCode() || clientCode.isEmpty()) {
                dismissWaitingDialog()
                toast(toast)
                dismiss()
                return
            }

            val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
            var contactId = response.personalContact.personalContactId
            val domain = zoomMessenger?.xmppDomain
            // The client code is set on the domain-qualified contact id
            if (!domain.isNullOrEmpty() && !contactId.endsWith(domain)) {
                contactId = "$contactId@$domain"
            }
            // When the call returns true the form stays open under the waiting dialog until
            // OnSetContactClientCode arrives. A false return closes the form here instead.
            if (zoomMessenger != null && !zoomMessenger.setContactClientCode(contactId, 10, arrayListOf(clientCode))) {
                dismissWaitingDialog()
                toast(toast)
                dismiss()
            }
        }

        override fun OnSetContactClientCode(reqId: String?, res: Int, errMsg: String?) {
            if (!isAdded) {
                return
            }
            // Ends the two-step flow the same way as the direct path in
            // Indicate_PersonalContactResponse.
            dismissWaitingDialog()
            toast(toast)
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MmNewPersonalContactFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Paired with addListener in onViewCreated, so each view lifetime registers the listener
        // exactly once.
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.removeListener(messengerListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Put there by showInActivity or showInManager; a null or empty value leaves the mobile
        // field blank.
        val number = arguments?.getString(NUMBER_KEY, null)
        binding?.let {
            // Starts in the disabled wording; refreshDoneButton at the end of setup sets the real
            // state.
            it.btnDone.contentDescription = resources.getString(
                us.zoom.videomeetings.R.string.zm_accessibility_disabled_507595,
                resources.getString(us.zoom.videomeetings.R.string.zm_btn_done),
            )
            it.btnDone.setOnClickListener {
                // The waiting dialog opens only when the request was actually handed to the
                // messenger.
                if (submitPersonalContact()) {
                    showWaitingDialog()
                }
                TelemetryHelper.getInstance().sendClientInteractEvent(203, 42, 703, 1258, 273)
            }
            it.btnBack.setOnClickListener {
                dismiss()
            }
            it.edtName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    refreshDoneButton()
                }
            })
            it.edtClientCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    refreshDoneButton()
                }
            })
            if (!number.isNullOrEmpty()) {
                it.edtMobileNumber.setText(
                    Editable.Factory.getInstance().newEditable(PhoneNumberFormatter2.formatNumber(number, null))
                )
            }
            val clientCodeVisible = config.enableClientCode()
            it.titleClientCode.visibility = if (clientCodeVisible) View.VISIBLE else View.GONE
            it.catClientCode.visibility = if (clientCodeVisible) View.VISIBLE else View.GONE
            // While the field is empty, screen readers read the label and hint as its text. Once
            // the user has typed, the same string becomes the hint and the typed code is read as
            // the text.
            it.edtClientCode.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val wrappedInfo = AccessibilityNodeInfoCompat.wrap(info)
                    if (it.edtClientCode.text.isNullOrEmpty()) {
                        wrappedInfo.text = getString(us.zoom.videomeetings.R.string.zm_billing_client_code_827443) + "," + getString(
                            us.zoom.videomeetings.R.string.zm_billing_client_code_edit_hint_827443
                        )
                    } else {
                        wrappedInfo.hintText = getString(us.zoom.videomeetings.R.string.zm_billing_client_code_827443) + "," + getString(
                            us.zoom.videomeetings.R.string.zm_billing_client_code_edit_hint_827443
                        )
                    }
                }
            })
        }
        // Runs after setOnClickListener, which makes the button clickable, so the disabled state
        // computed here is the one that remains.
        refreshDoneButton()
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.addListener(messengerListener)
        StatusBarHelper.setStatusBarColor(
            getActivity(),
            !DisplayUtils.isTablet(),
            us.zoom.videomeetings.R.color.zm_white,
            ActivityColorHelper.getColorMode(getActivity()),
        )
    }

    override fun dismiss() {
        // Hides the keyboard using the name field's window before the fragment goes away.
        binding?.edtName?.let { KeyboardUtils.hideSoftKeyboard(it) }
        closeSelf()
    }

    private fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    /**
     * Returns false when there is no messenger or when createPersonalContact rejects the request.
     * The outcome arrives later through messengerListener.
     */
    private fun submitPersonalContact(): Boolean {
        val builder = IMProtos.PersonalContactRequest.newBuilder()
        binding?.apply {
            // The name is always set; refreshDoneButton keeps Done unclickable while it is empty.
            builder.setName(edtName.text.toString())
            // Optional fields are set only when non-empty, so blank inputs are left unset in the
            // request.
            if (edtEmail.length() > 0) {
                builder.setEmail(edtEmail.text.toString())
            }
            if (edtOfficeNumber.length() > 0) {
                builder.setOfficePhoneNum(edtOfficeNumber.text.toString())
            }
            if (edtHomeNumber.length() > 0) {
                builder.setHomePhoneNum(edtHomeNumber.text.toString())
            }
            if (edtMobileNumber.length() > 0) {
                builder.setMobile(edtMobileNumber.text.toString())
            }
            if (edtFaxNumber.length() > 0) {
                builder.setFax(edtFaxNumber.text.toString())
            }
            if (edtOtherNumber.length() > 0) {
                builder.setPhoneNum(edtOtherNumber.text.toString())
            }
            if (edtCompany.length() > 0) {
                builder.setCompany(edtCompany.text.toString())
            }
            builder.setRequestType(0)
        }
        val request = builder.build()
        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger ?: return false
        return zoomMessenger.createPersonalContact(request)
    }

    private fun refreshDoneButton() {
        val binding = binding ?: return
        // An empty client code is allowed; otherwise it must be 3 to 16 characters long
        val validClientCode = binding.edtClientCode.length() == 0 || (binding.edtClientCode.length() > 0 && binding.edtClientCode.text.length in 3..16)
        if (binding.edtName.length() == 0 || !validClientCode) {
            binding.btnDone.setTextColor(resources.getColor(us.zoom.videomeetings.R.color.state_state_disable))
            // Makes taps do nothing, so submitPersonalContact cannot run with an invalid form.
            binding.btnDone.isClickable = false
            binding.btnDone.contentDescription = resources.getString(
                us.zoom.videomeetings.R.string.zm_accessibility_disabled_507595,
                resources.getString(us.zoom.videomeetings.R.string.zm_btn_done),
            )
        } else {
            binding.btnDone.setTextColor(resources.getColor(us.zoom.videomeetings.R.color.zm_v2_btn_blue_text_color))
            binding.btnDone.isClickable = true
            binding.btnDone.contentDescription = resources.getString(us.zoom.videomeetings.R.string.zm_btn_done)
        }
    }

    private fun closeSelf() {
        // On tablets the form may be hosted in a container dialog and must close through that
        // host. Otherwise finishFragment closes it.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fragmentManager = getFragmentManagerByType(1)
                // Pops this page when the container's stack has entries; otherwise it closes the
                // whole container.
                if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStackImmediate()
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

    /**
     * Fetched anew on every read, so the visibility check in onViewCreated and the check in the
     * response handler each use the current config.
     */
    private val config: CloudContactConfig
        get() = ServiceHub.getInstance().getCloudContactConfig()

    /**
     * Resolved when called; the handlers call it before dismiss, while resources are still
     * reachable.
     */
    private val toast: String
        get() = resources.getString(us.zoom.videomeetings.R.string.zm_mm_contact_add_success_toast_862079)

    private fun showWaitingDialog() {
        if (!isAdded) {
            return
        }
        val activity = activity
        // Outside a ZMActivity no dialog is shown and waitingDialog stays null, so
        // dismissWaitingDialog does nothing.
        if (activity is ZMActivity) {
            // Closes a dialog left by an earlier tap so that only one is ever tracked.
            waitingDialog?.dismiss()
            val dialog = WaitingDialog.newInstance(us.zoom.videomeetings.R.string.zm_msg_waiting)
            dialog.show(activity.supportFragmentManager, WaitingDialog::class.java.name)
            waitingDialog = dialog
        }
    }

    private fun toast(text: String) {
        // Posted to the main looper with a 1500 ms delay, so the toast appears after the form has
        // closed.
        Handler(Looper.getMainLooper()).postDelayed({ ToastHelper.show(text, 1) }, 1500L)
    }

    companion object {
        val TAG: String = "MMNewPersonalContactFragment"
        /**
         * Argument key for the phone number to prefill in the mobile field.
         */
        val NUMBER_KEY: String = "KEY_NUMBER"

        /**
         * Opens the form as a full page, but only from a ZMActivity; other activities show
         * nothing.
         */
        @JvmStatic
        fun showInActivity(activity: FragmentActivity?, number: String?) {
            if (activity is ZMActivity) {
                SimpleActivity.show(activity, MMNewPersonalContactFragment::class.java.name, Bundle().apply {
                    putString(NUMBER_KEY, number)
                }, 0, false)
            }
        }

        /**
         * Hosts the form in a ZmContainerDialogFragment, which is the parent that closeSelf looks
         * for on tablets.
         */
        @JvmStatic
        fun showInManager(manager: FragmentManager?, number: String?) {
            if (manager == null) {
                return
            }
            ZmContainerDialogFragment.show(manager, MMNewPersonalContactFragment::class.java.name, Bundle().apply {
                putString(NUMBER_KEY, number)
            })
        }
    }
}
