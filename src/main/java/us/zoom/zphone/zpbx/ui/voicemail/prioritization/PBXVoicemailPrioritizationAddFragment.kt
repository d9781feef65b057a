/*
 * Lets the user add a voicemail prioritization topic in two steps. First the typed content goes to
 * the view model, which generates an intent from it. Then the generated name and description are
 * shown for the user to confirm or edit. The confirm button starts wired to onTopicSubmitClicked,
 * and bindIntent rewires it to onSubmitClicked, which sends the final proto to addIntent. The view
 * model's exit, loading, intent and error events, observed in onViewCreated, drive closing, the
 * waiting dialog, the confirm step and error alerts. Views sit in nullable fields, so every
 * handler simply skips a view that is missing.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.PBXVoicemailPrioritizationViewModel
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
open class PBXVoicemailPrioritizationAddFragment : ZMDialogFragment() {
    companion object {

        private const val TAG = "PBXVoicemailPrioritizationAddFragment"

        /**
         * Opens this fragment by class name with an empty argument Bundle, so the fragment reads
         * no arguments.
         */
        @JvmStatic
        fun showInSimpleActivity(fragment: Fragment) {
            SimpleActivity.show(
                fragment,
                PBXVoicemailPrioritizationAddFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }
    }

    private var descriptionView: TextView? = null

    private var topicNameView: TextView? = null

    private var submitButton: Button? = null

    private var topicContentInput: EditText? = null

    private var placeholderButton: Button? = null

    /**
     * Scoped to this fragment's own viewModelStore, so the view model is not shared with the
     * parent fragment or the activity.
     */
    private val viewModel: PBXVoicemailPrioritizationViewModel by createViewModelLazy(
        PBXVoicemailPrioritizationViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * Holds at most one shown dialog; showWaitingDialog dismisses any earlier one before replacing
     * it, and dismissWaitingDialog clears the reference.
     */
    private var waitingDialog: WaitingDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_voicemail_topics_add,
            container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Top bar
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.apply {
            // Back and cancel both route to exitFragment, which chooses how to close based on the
            // same tablet check.
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }
            setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    exitFragment()
                }

                override fun onCancel() {
                    exitFragment()
                }
            })
        }
        view.findViewById<Button>(R.id.btnConfirm)?.let {
            it.setOnClickListener(::onTopicSubmitClicked)
            // The initial description carries the disabled suffix, matching the empty input before
            // any text change updates it.
            it.contentDescription =
                "${getString(R.string.zm_btn_next)}, ${getString(R.string.zm_accessbility_btn_disabled_453189)}"
            submitButton = it
        }
        descriptionView = view.findViewById(R.id.txtDesc)
        topicNameView = view.findViewById(R.id.txtTopicName)
        view.findViewById<EditText>(R.id.etTopicContent)?.let {
            it.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The label depends on the topic name. While the name is empty (first step) the
                // button reads as "next"; once bindIntent has filled the name it reads as
                // "submit". For example, an empty name with input "abc" gives a clickable blue
                // button described as "next". Clearing the input makes it non-clickable and gray,
                // with the disabled suffix appended.
                override fun afterTextChanged(s: Editable?) {
                    val name = topicNameView?.text
                    val submitBtnDesc =
                        if (topicNameView != null && name != null && name.isEmpty()) {
                            getString(R.string.zm_btn_next)
                        } else {
                            getString(R.string.zm_pbx_voicemail_prioritization_add_submit_612094)
                        }
                    if (s != null && s.isNotEmpty()) {
                        submitButton?.apply {
                            isClickable = true
                            setTextColor(it.resources.getColor(R.color.zm_text_blue))
                            contentDescription = submitBtnDesc
                        }
                    } else {
                        submitButton?.apply {
                            isClickable = false
                            setTextColor(it.resources.getColor(R.color.zm_text_gray))
                            contentDescription =
                                "${submitBtnDesc}, ${getString(R.string.zm_accessbility_btn_disabled_453189)}"
                        }
                    }
                }

            })
            topicContentInput = it
        }

        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed and
        // cannot touch released views.
        viewModel.exitEvent().observe(viewLifecycleOwner, Observer(::onExitChanged))
        viewModel.loadingEvent().observe(viewLifecycleOwner, Observer(::onLoadingChanged))
        viewModel.intentEvent().observe(viewLifecycleOwner, Observer(::bindIntent))
        viewModel.errorEvent().observe(viewLifecycleOwner, Observer(::showErrorForCode))
    }

    /**
     * Hides the keyboard before closing. On tablets inside a ZmContainerDialogFragment, it pops
     * the child back stack if it has entries and otherwise dismisses the whole container. On other
     * tablets it dismisses this dialog, and on phones it finishes the fragment.
     */
    private fun exitFragment() {
        KeyboardUtils.hideSoftKeyboard(activity, view)
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val childFragmentManager = getFragmentManagerByType(1)
                if (childFragmentManager == null || childFragmentManager.backStackEntryCount <= 0) {
                    parentFragment.dismissAllowingStateLoss()
                } else {
                    childFragmentManager.popBackStackImmediate()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Second step: builds the proto from the name label set by bindIntent and the possibly edited
     * description. Empty content returns without calling the view model.
     */
    fun onSubmitClicked(view: View) {
        val content = topicContentInput?.text?.toString()
        if (content.isNullOrEmpty()) {
            return
        }
        val proto =
            PhoneProtos.CmmSIPCallVoicemailIntentProto.newBuilder()
                .setName(topicNameView?.text.toString())
                .setDescription(content)
                .build()

        viewModel.addIntent(proto)
    }

    /**
     * First step: sends the raw typed text to generateIntent. The result comes back through
     * intentEvent into bindIntent, and empty input is ignored.
     */
    fun onTopicSubmitClicked(view: View) {
        val content = topicContentInput?.text?.toString()
        if (content.isNullOrEmpty()) {
            return
        } else {
            viewModel.generateIntent(content)
        }
    }

    fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            showWaitingDialog()
        } else {
            dismissWaitingDialog()
        }
    }

    /**
     * Returns without showing anything if the fragment is detached or the host is not a
     * ZMActivity, so loading can proceed with no dialog.
     */
    private fun showWaitingDialog() {
        if (!isAdded) {
            return
        }

        val host = activity
        if (host !is ZMActivity) {
            return
        }
        waitingDialog?.dismiss()
        val dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        dialog.show(host.supportFragmentManager, WaitingDialog::class.java.name)
        waitingDialog = dialog
    }

    private fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    /**
     * A null intent or one with an empty description leaves the first step untouched. Otherwise
     * the UI switches to the confirm step: new description text, visible name, relabeled button
     * rebound to onSubmitClicked, and the input replaced with the generated description.
     */
    fun bindIntent(intent: PhoneProtos.CmmSIPCallVoicemailIntentProto?) {
        if (intent == null || intent.description.isNullOrEmpty()) {
            return
        }

        descriptionView?.text = getString(R.string.zm_pbx_voicemail_prioritization_add_confirm_desc_612094)
        topicNameView?.text = intent.name
        topicNameView?.visibility = View.VISIBLE

        submitButton?.apply {
            text = getString(R.string.zm_pbx_voicemail_prioritization_add_submit_612094)
            setOnClickListener(::onSubmitClicked)
        }

        topicContentInput?.let {
            // The length filter is set before the text, and TextView.setText runs filters, so a
            // 620-character generated description is cut to 500.
            it.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
            it.text = Editable.Factory.getInstance().newEditable(intent.description)

            it.requestFocus()
            // The keyboard opens 700 ms after focus. showKeyboard rechecks isAdded because the
            // fragment may have been removed during the delay.
            it.postDelayed({
                showKeyboard(it)
            }, 700)
        }
    }

    fun onExitChanged(exit: Boolean) {
        if (exit) {
            exitFragment()
        }
    }

    private fun showKeyboard(input: EditText) {
        if (!isAdded) {
            return
        }
        KeyboardUtils.showSoftKeyboard(activity, input)
        AccessibilityUtils.requestAccessibilityFocus(input)
    }

    /**
     * Code 3 means the topic already exists, and 508, 501 and 401 share one server-error message.
     * A null code or any other code shows nothing.
     */
    fun showErrorForCode(code: Int?) {
        when (code) {
            3 -> {
                showErrorMessage(R.string.zm_pbx_voicemail_prioritization_error_alread_exist_612094)
            }

            508, 501, 401 -> {
                showErrorMessage(R.string.zm_pbx_voicemail_prioritization_error_server_612094)
            }
        }
    }

    private fun showErrorMessage(msgId: Int) {
        // Alerts need a ZMActivity host; with no activity or another host type the error is
        // dropped silently.
        val context = activity ?: return
        if (context !is ZMActivity) {
            return
        }
        DialogUtils.showAlertDialog(
            context, null, context.getString(msgId),
            R.string.zm_btn_ok, null
        )
    }
}
