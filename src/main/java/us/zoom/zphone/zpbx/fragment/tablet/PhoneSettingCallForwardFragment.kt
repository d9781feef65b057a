/*
 * Lets the user choose where unanswered phone calls are forwarded: to a directory contact, to a
 * phone number, to voicemail by mail, or nowhere. Clicks are turned into calls on the shared view
 * model. The view model's live values are observed back into static helpers in the companion,
 * which update radios, sections and checkboxes. Target and time-limit values come back from picker
 * screens through onActivityResult. Saving passes through an optional consent dialog, then a
 * waiting dialog, and ends in handleSaveResult, which either closes the screen or shows the error
 * message.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels

import com.belrozo.videobox.SimpleActivity

import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.PbxCallForwardViewModel as CallForwardViewModel
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchFragment
import us.zoom.zphone.server.SipApi

/**
 * Works as a dialog fragment inside a tablet container or as a full screen on phones; dismiss and
 * the picker launches in onClick branch on ZmDeviceUtils.isTabletNew for the same reason.
 */
class PhoneSettingCallForwardFragment :
    ZMDialogFragment(),
    View.OnClickListener {

    /**
     * Shared by the UI code and the static companion helpers. The fragment also adds it as a
     * lifecycle observer in onViewCreated.
     */
    private val viewModel: CallForwardViewModel by viewModels()

    /**
     * Every view reference stays null until onViewCreated assigns it. That is why each access uses
     * a safe call, so observers and helpers do nothing for a view that is missing.
     */
    private var confirmButton: Button? = null
    private var callForwardTypeGroup: RadioGroup? = null
    private var turnOffRadio: RadioButton? = null
    private var contactsRadio: RadioButton? = null
    private var numberRadio: RadioButton? = null
    private var mailRadio: RadioButton? = null

    /**
     * The target section has two mutually exclusive rows: a "not set" prompt and a row with the
     * chosen value and a clear button. updateTargetView switches between them.
     */
    private var targetCategory: ZMSettingsCategory? = null
    private var targetNoSetTipOption: LinearLayout? = null
    private var targetNoSetTipText: TextView? = null
    private var targetOption: LinearLayout? = null
    private var targetValueText: TextView? = null
    private var targetClearButton: ImageView? = null

    private var mailCategory: ZMSettingsCategory? = null
    private var mailTipsText: TextView? = null
    private var mailGreetingNameText: TextView? = null

    private var playGreetingCategory: ZMSettingsCategory? = null
    private var playGreetingTipsText: TextView? = null
    private var playGreetingOption: LinearLayout? = null
    private var playGreetingCheck: ZMCheckedTextView? = null

    private var press1Category: ZMSettingsCategory? = null
    private var press1TipsText: TextView? = null
    private var press1Option: LinearLayout? = null
    private var press1Check: ZMCheckedTextView? = null

    private var timeLimitCategory: ZMSettingsCategory? = null
    private var timeLimitOption: LinearLayout? = null
    private var timeLimitValueText: TextView? = null

    /**
     * Created lazily on the first save that passes checkSaveState, then reused. handleSaveResult
     * dismisses it once a result arrives.
     */
    private var waitingDialog: WaitingDialog? = null
    /**
     * Stays true until the first CONTACT or NUMBER selection, so the target loaded with the screen
     * is not cleared by that first selection. MAIL and TURN_OFF leave the flag unchanged.
     */
    private var isFirstSelection = true

    companion object {
        const val REQUEST_CODE_KEY = "request_code"

        /**
         * Extra names the contacts picker reply is read with in onActivityResult. Missing extras
         * fall back to -1 for the type and 0 for the extension level.
         */
        const val RESULT_TARGET_TYPE_KEY = "result_target_type"
        const val RESULT_JID_KEY = "result_jid"
        const val RESULT_TARGET_ID_KEY = "result_target_id"
        const val RESULT_EXTENSION_LEVEL_KEY = "result_extension_level"
        /**
         * Three distinct codes, so each branch in onActivityResult matches exactly one picker.
         */
        const val REQUEST_CODE_CONTACTS = 110
        const val REQUEST_CODE_NUMBER = 201
        const val REQUEST_CODE_TIME_LIMIT = 301

        const val WAITING_DIALOG_TAG = "DIALOG_TAG_WAITING"
        /**
         * Alias for View.GONE, used in place of the constant throughout the class.
         */
        private const val VISIBILITY_GONE = View.GONE

        /**
         * Opens this screen as a full activity hosted by SimpleActivity, with empty extras.
         * Nothing in this class reads its arguments.
         */
        @JvmStatic
        fun showInActivity(fragment: Fragment) {
            val extras = Bundle()
            SimpleActivity.show(
                fragment,
                PhoneSettingCallForwardFragment::class.java.name,
                extras,
                0,
                3,
                false,
                0
            )
        }

        /**
         * Wraps a new instance in a container dialog using the given manager. A null manager is
         * passed straight through to ZmContainerDialogFragment.show.
         */
        @JvmStatic
        fun showInDialog(fragmentManager: FragmentManager?) {
            val extras = Bundle()
            ZmContainerDialogFragment.show(
                fragmentManager,
                PhoneSettingCallForwardFragment::class.java.name,
                extras
            )
        }

        @JvmStatic
        fun showFromFragment(fragment: Fragment?) {
            // Inside an existing container, the new screen is pushed into that container rather
            // than opening a second dialog.
            if (fragment is ZmContainerDialogFragment) {
                val child = PhoneSettingCallForwardFragment()
                child.arguments = Bundle()
                fragment.showFragment(child)
            } else {
                // Any other fragment, or null, falls back to a new container on that fragment's
                // child manager; a null fragment yields a null manager.
                showInDialog(fragment?.childFragmentManager)
            }
        }

        // Entry points invoked by the observer and dialog callbacks.
        @JvmStatic
        fun bindSaveResult(fragment: PhoneSettingCallForwardFragment, result: Pair<Boolean, String?>?) {
            handleSaveResult(fragment, result)
        }

        @JvmStatic
        fun bindPlayGreetingCheck(fragment: PhoneSettingCallForwardFragment, checked: ConsumableEvent<Boolean>) {
            setPlayGreetingChecked(fragment, checked)
        }

        @JvmStatic
        fun bindPress1Check(fragment: PhoneSettingCallForwardFragment, checked: ConsumableEvent<Boolean>) {
            setPress1Checked(fragment, checked)
        }

        @JvmStatic
        fun bindTurnOffEnable(fragment: PhoneSettingCallForwardFragment, enabled: Boolean) {
            applyTurnOffEnable(fragment, enabled)
        }

        @JvmStatic
        fun bindWaitingDialog(fragment: PhoneSettingCallForwardFragment) {
            showWaitingIfPending(fragment)
        }

        @JvmStatic
        fun bindTargetView(fragment: PhoneSettingCallForwardFragment, target: ConsumableEvent<String>) {
            updateTargetView(fragment, target)
        }

        @JvmStatic
        fun bindForwardSelection(fragment: PhoneSettingCallForwardFragment, forwardType: ConsumableEvent<ForwardType?>) {
            updateForwardSelection(fragment, forwardType)
        }

        @JvmStatic
        fun bindPlayGreetingState(fragment: PhoneSettingCallForwardFragment, playGreeting: ConsumableEvent<Boolean>) {
            updatePlayGreetingState(fragment, playGreeting)
        }

        /**
         * Closes the alert; the button index is ignored.
         */
        @JvmStatic
        fun bindDismissDialog(dialog: ZMPrismDialog, which: Int) {
            dismissDialog(dialog, which)
        }

        @JvmStatic
        fun bindTimeLimitText(fragment: PhoneSettingCallForwardFragment, limit: ConsumableEvent<String>) {
            setTimeLimitText(fragment, limit)
        }

        /**
         * Runs the given action. The dialog and button index are accepted only to match the button
         * listener signature.
         */
        @JvmStatic
        fun bindDialogAction(action: () -> Unit, dialog: ZMPrismDialog, which: Int) {
            action()
        }

        @JvmStatic
        fun bindOptionEnables(fragment: PhoneSettingCallForwardFragment, options: Triple<Boolean, Boolean, Boolean>) {
            applyOptionEnables(fragment, options)
        }

        @JvmStatic
        fun bindDialogConfirm(fragment: PhoneSettingCallForwardFragment, dialog: ZMPrismDialog) {
            onDialogConfirm(fragment, dialog)
        }

        @JvmStatic
        fun bindConfirmEnabled(fragment: PhoneSettingCallForwardFragment, enabled: ConsumableEvent<Boolean>) {
            setConfirmEnabled(fragment, enabled)
        }

        @JvmStatic
        fun bindMailGreetingName(fragment: PhoneSettingCallForwardFragment, name: ConsumableEvent<String>) {
            setMailGreetingName(fragment, name)
        }

        @JvmStatic
        fun bindPress1State(fragment: PhoneSettingCallForwardFragment, press1Checked: ConsumableEvent<Boolean>) {
            updatePress1State(fragment, press1Checked)
        }

        /**
         * Ends a save attempt. A missing context or a null result does nothing, which leaves any
         * waiting dialog showing. Otherwise the waiting dialog is closed first. Success resets the
         * save state and closes the screen. Failure without a message only resets, so the screen
         * stays open for another try.
         */
        private fun handleSaveResult(fragment: PhoneSettingCallForwardFragment, result: Pair<Boolean, String?>?) {
            val context = fragment.context ?: return
            if (result == null) {
                return
            }
            val waitingDialogLocal = fragment.waitingDialog
            if (waitingDialogLocal != null && waitingDialogLocal.isShowing) {
                waitingDialogLocal.dismiss()
            }
            // The state is reset before closing so the view model does not hold a finished result
            // for the next screen instance.
            if (result.first) {
                fragment.viewModel.resetSaveState()
                fragment.closeFragment()
                return
            }
            val message = result.second
            if (message == null) {
                fragment.viewModel.resetSaveState()
                return
            }
            // A failure message is shown in an alert. Both OK and cancel reset the save state
            // through onDialogConfirm, so a later failure can be reported again.
            ZMPrismAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(
                    R.string.zm_btn_ok
                ) { dialog, which ->
                    bindDialogConfirm(fragment, dialog)
                    // OK also dismisses explicitly. Cancel only resets, because the dialog is
                    // already going away.
                    bindDismissDialog(dialog, which)
                }
                .setOnCancelListener { dialog -> bindDialogConfirm(fragment, dialog) }
                .create()
                .show()
        }

        /**
         * One boolean drives three things: the press-1 section, its tip text and the checkbox. A
         * hidden section therefore always has an unchecked box, and a shown one a checked box.
         */
        private fun updatePress1State(fragment: PhoneSettingCallForwardFragment, press1Checked: ConsumableEvent<Boolean>) {
            val value = press1Checked.getContent()
            fragment.press1Category?.let {
                it.visibility = if (value) View.VISIBLE else View.GONE
            }
            fragment.press1TipsText?.let {
                it.visibility = if (value) View.VISIBLE else View.GONE
            }
            fragment.press1Check?.isChecked = value
        }

        /**
         * Replaces the greeting name label with whatever string the view model emits, including an
         * empty one.
         */
        private fun setMailGreetingName(fragment: PhoneSettingCallForwardFragment, name: ConsumableEvent<String>) {
            fragment.mailGreetingNameText?.text = name.getContent()
        }

        /**
         * The save button follows the view model. Clicks on a disabled button never reach
         * confirmExternalCall.
         */
        private fun setConfirmEnabled(fragment: PhoneSettingCallForwardFragment, enabled: ConsumableEvent<Boolean>) {
            fragment.confirmButton?.isEnabled = enabled.getContent()
        }

        /**
         * Same pattern as updatePress1State: visibility of the section and its tip equals the
         * checked state.
         */
        private fun updatePlayGreetingState(fragment: PhoneSettingCallForwardFragment, playGreeting: ConsumableEvent<Boolean>) {
            val value = playGreeting.getContent()
            fragment.playGreetingCategory?.let {
                it.visibility = if (value) View.VISIBLE else View.GONE
            }
            fragment.playGreetingTipsText?.let {
                it.visibility = if (value) View.VISIBLE else View.GONE
            }
            fragment.playGreetingCheck?.isChecked = value
        }

        /**
         * Updates only the checkbox, leaving section visibility as it is, unlike
         * updatePlayGreetingState.
         */
        private fun setPlayGreetingChecked(fragment: PhoneSettingCallForwardFragment, checked: ConsumableEvent<Boolean>) {
            fragment.playGreetingCheck?.isChecked = checked.getContent()
        }

        private fun setPress1Checked(fragment: PhoneSettingCallForwardFragment, checked: ConsumableEvent<Boolean>) {
            fragment.press1Check?.isChecked = checked.getContent()
        }

        /**
         * The accessibility text is built after the label is set, so it reads the new value. For
         * example, a label of "Duration" and a value of "30 seconds" give "Duration, 30 seconds"
         * as the argument to the accessibility format string.
         */
        private fun setTimeLimitText(fragment: PhoneSettingCallForwardFragment, limit: ConsumableEvent<String>) {
            fragment.timeLimitValueText?.text = limit.getContent()
            fragment.timeLimitOption?.contentDescription = fragment.getString(
                R.string.zm_accessibility_button_99142,
                fragment.getString(R.string.zm_pbx_call_forward_duration_424846) + ", " + (fragment.timeLimitValueText?.text ?: "")
            )
        }

        private fun dismissDialog(dialog: ZMPrismDialog, which: Int) {
            dialog.dismiss()
        }

        /**
         * TURN_OFF has its own stream, separate from the other three options, but uses the same
         * visibility and deselection rules.
         */
        private fun applyTurnOffEnable(fragment: PhoneSettingCallForwardFragment, enabled: Boolean) {
            fragment.setOptionVisibility(ForwardType.TURN_OFF, enabled)
        }

        /**
         * Triple order is contact, number, mail. Each option is applied in turn, so disabling the
         * currently selected one clears the selection at that point.
         */
        private fun applyOptionEnables(
            fragment: PhoneSettingCallForwardFragment,
            options: Triple<Boolean, Boolean, Boolean>
        ) {
            fragment.setOptionVisibility(ForwardType.CONTACT, options.first)
            fragment.setOptionVisibility(ForwardType.NUMBER, options.second)
            fragment.setOptionVisibility(ForwardType.MAIL, options.third)
        }

        /**
         * Mirrors the view model's selected type onto the radio group, then rebuilds the sections
         * below it.
         */
        private fun updateForwardSelection(
            fragment: PhoneSettingCallForwardFragment,
            forwardType: ConsumableEvent<ForwardType?>
        ) {
            val selected = forwardType.getContent()
            fragment.callForwardTypeGroup?.let { group ->
                val selectedId = when (selected) {
                    ForwardType.CONTACT -> R.id.radioCallForwardToContacts
                    ForwardType.NUMBER -> R.id.radioCallForwardToNumber
                    ForwardType.MAIL -> R.id.radioCallForwardToMail
                    ForwardType.TURN_OFF -> R.id.radioCallForwardTurnOff
                    // RadioGroup.check(-1) clears every radio, which is how a null selection shows
                    // as nothing picked.
                    null -> -1
                }
                group.check(selectedId)
            }
            // With null the when in updateForwardTypeUi matches nothing, so sections keep their
            // current visibility. setOptionVisibility hides them before it sends null.
            fragment.updateForwardTypeUi(selected)
        }

        /**
         * An empty string shows the "not set" prompt and hides the value row; any other string
         * does the opposite. Exactly one of the two rows is visible after each emission.
         */
        private fun updateTargetView(fragment: PhoneSettingCallForwardFragment, target: ConsumableEvent<String>) {
            val value = target.getContent()
            fragment.targetNoSetTipOption?.visibility = if (value.isEmpty()) View.VISIBLE else VISIBILITY_GONE
            fragment.targetOption?.visibility = if (value.isEmpty()) VISIBILITY_GONE else View.VISIBLE
            fragment.targetValueText?.text = value
        }

        /**
         * Passes the current checkbox states to checkSaveState, and only a return of 0 goes on to
         * show the waiting dialog. Any other value returns with no dialog. The same dialog
         * instance is reused, and is not shown twice while already visible.
         */
        private fun showWaitingIfPending(fragment: PhoneSettingCallForwardFragment) {
            val hasSaveState = fragment.viewModel.checkSaveState(
                fragment.playGreetingCheck?.isChecked == true,
                fragment.press1Check?.isChecked == true
            ) == 0
            if (!hasSaveState) {
                return
            }
            // Lazy creation keeps one instance, so handleSaveResult dismisses the one that is on
            // screen.
            if (fragment.waitingDialog == null) {
                fragment.waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
            }
            val dialog = fragment.waitingDialog
            if (dialog != null && !dialog.isShowing) {
                dialog.show(fragment.childFragmentManager, WAITING_DIALOG_TAG)
            }
        }

        /**
         * The dialog argument is unused; only the view model's save state is reset.
         */
        private fun onDialogConfirm(fragment: PhoneSettingCallForwardFragment, dialog: ZMPrismDialog) {
            fragment.viewModel.resetSaveState()
        }
    }

    /**
     * Rebuilds the sections under the radio group for the chosen type. CONTACT and NUMBER show the
     * target section with a prompt. MAIL shows the mail section. Those three keep the time limit
     * section visible, and TURN_OFF hides all of them. MAIL and TURN_OFF also tell the view model
     * to show or hide its option sections.
     */
    private fun updateForwardTypeUi(selected: ForwardType?) {
        val ReqHint = getString(R.string.zm_pbx_call_forward_required_hint_875153)
        when (selected) {
            ForwardType.CONTACT -> {
                targetCategory?.visibility = View.VISIBLE
                mailCategory?.visibility = VISIBILITY_GONE
                mailTipsText?.visibility = VISIBILITY_GONE
                timeLimitCategory?.visibility = View.VISIBLE
                // Switching between forwarding types after the first one clears the old target, so
                // a contact is never kept as a number target or the other way round.
                if (isFirstSelection) {
                    isFirstSelection = false
                } else {
                    viewModel.clearTarget()
                }
                // The hint is appended after a space and coloured as an error. The span covers
                // only the final hint characters: for a 20-character tip and an 8-character hint
                // the text is 29 long, so the span runs from 21 to 29.
                val text = getString(R.string.zm_pbx_call_forward_to_contacts_no_set_tip_356266) + " " + ReqHint
                targetNoSetTipText?.let {
                    val ssb = SpannableStringBuilder(text)
                    ssb.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.text_text_alternative_error)),
                        text.length - ReqHint.length, text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.text = ssb
                }
                // The accessibility text reuses the styled tip so screen readers get the same
                // wording, hint included.
                targetNoSetTipText?.contentDescription = getString(
                    R.string.zm_accessibility_button_99142,
                    targetNoSetTipText?.text ?: ""
                )
            }

            ForwardType.NUMBER -> {
                targetCategory?.visibility = View.VISIBLE
                mailCategory?.visibility = VISIBILITY_GONE
                mailTipsText?.visibility = VISIBILITY_GONE
                timeLimitCategory?.visibility = View.VISIBLE
                if (isFirstSelection) {
                    isFirstSelection = false
                } else {
                    viewModel.clearTarget()
                }
                val text = getString(R.string.zm_pbx_call_forward_to_number_no_set_tip_356266) + " " + ReqHint
                targetNoSetTipText?.let {
                    val ssb = SpannableStringBuilder(text)
                    ssb.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.text_text_alternative_error)),
                        text.length - ReqHint.length, text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.text = ssb
                }
                targetNoSetTipText?.contentDescription = getString(
                    R.string.zm_accessibility_button_99142,
                    targetNoSetTipText?.text ?: ""
                )
            }

            // The target is not cleared here, so a contact or number target stays in the view
            // model while mail is selected.
            ForwardType.MAIL -> {
                targetCategory?.visibility = VISIBILITY_GONE
                mailCategory?.visibility = View.VISIBLE
                mailTipsText?.visibility = View.VISIBLE
                timeLimitCategory?.visibility = View.VISIBLE
                viewModel.showMailLayout()
            }

            // Hides every detail section, including time limit, since nothing is forwarded.
            ForwardType.TURN_OFF -> {
                targetCategory?.visibility = VISIBILITY_GONE
                mailCategory?.visibility = VISIBILITY_GONE
                mailTipsText?.visibility = VISIBILITY_GONE
                timeLimitCategory?.visibility = VISIBILITY_GONE
                viewModel.hideAllOptions()
            }
            else -> Unit
        }
    }

    /**
     * Shows or hides one radio. If the hidden radio is the current selection, the selection is
     * also cleared. Example: MAIL selected and options arriving with third false hides the mail
     * radio and mail section, clears the target and selects null. The view model then emits null,
     * and updateForwardSelection unchecks the group.
     */
    private fun setOptionVisibility(type: ForwardType, optionEnable: Boolean) {
        val visibility = if (optionEnable) View.VISIBLE else VISIBILITY_GONE
        when (type) {
            ForwardType.CONTACT -> contactsRadio?.visibility = visibility
            ForwardType.NUMBER -> numberRadio?.visibility = visibility
            ForwardType.MAIL -> mailRadio?.visibility = visibility
            ForwardType.TURN_OFF -> turnOffRadio?.visibility = visibility
        }
        // Reads the current value without waiting for an observer, so the check uses the selection
        // in effect at this call.
        val selected = viewModel.forwardType.value?.getContent()
        // Enabling an option, or disabling one that is not selected, changes only that radio's
        // visibility.
        if (selected == type && !optionEnable) {
            if (selected == ForwardType.MAIL) {
                mailCategory?.visibility = VISIBILITY_GONE
                mailTipsText?.let { it.visibility = VISIBILITY_GONE }
            } else {
                targetCategory?.visibility = VISIBILITY_GONE
            }
            // Clearing comes before deselecting so the target row is already empty when the null
            // selection is drawn.
            viewModel.clearTarget()
            viewModel.selectForwardType(null)
        }
    }

    /**
     * Every clickable view routes to onClick, which tells them apart by view id.
     */
    private fun setClickListeners() {
        contactsRadio?.setOnClickListener(this)
        numberRadio?.setOnClickListener(this)
        mailRadio?.setOnClickListener(this)
        turnOffRadio?.setOnClickListener(this)
        targetClearButton?.setOnClickListener(this)
        targetOption?.setOnClickListener(this)
        targetNoSetTipOption?.setOnClickListener(this)
        press1Option?.setOnClickListener(this)
        playGreetingOption?.setOnClickListener(this)
        timeLimitOption?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
    }

    /**
     * Each view model stream gets its own dispatcher with a distinct integer code, bound to this
     * fragment. Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
     * helpers never see views from an older layout.
     */
    private fun observeViewModel() {
        viewModel.forwardType.observe(viewLifecycleOwner, PhoneSettingCallForwardDispatcher(this, 6))
        viewModel.targetValue.observe(viewLifecycleOwner, PhoneSettingCallForwardDispatcher(this, 9))
        viewModel.press1Checked.observe(viewLifecycleOwner, PhoneSettingCallForwardDispatcher(this, 1))
        viewModel.options.observe(viewLifecycleOwner, PhoneSettingCallForwardDispatcher(this, 5))
        viewModel.mailGreetingName.observe(viewLifecycleOwner, PhoneSettingCallForwardDispatcher(this, 2))
        viewModel.playGreetingChecked.observe(viewLifecycleOwner, PhoneSettingCallForwardDispatcher(this, 11))
        viewModel.timeLimitText.observe(viewLifecycleOwner, PhoneSettingCallForwardDispatcher(this, 3))
        viewModel.saveResult.observe(viewLifecycleOwner, PhoneSettingCallForwardDispatcher(this, 8))
        viewModel.confirmEnabled.observe(viewLifecycleOwner, PhoneSettingCallForwardDispatcher(this, 4))
        viewModel.turnOffEnabled.observe(viewLifecycleOwner, PhoneSettingCallForwardDispatcher(this, 7))
        viewModel.playGreetingEnabled.observe(viewLifecycleOwner, PhoneSettingCallForwardDispatcher(this, 10))
        viewModel.mailGreetingEnabled.observe(viewLifecycleOwner, PhoneSettingCallForwardDispatcher(this, 0))
    }

    /**
     * Shared by the top bar's back and cancel and by a successful save.
     */
    private fun closeFragment() {
        activity?.let { KeyboardUtils.hideSoftKeyboard(it, view) }
        // Only a full-activity host gets a result code, and it is always RESULT_CANCELED, even
        // after a successful save.
        if (!showsDialog) {
            requireActivity().setResult(Activity.RESULT_CANCELED)
        }
        dismiss()
    }

    /**
     * Runs the save path, asking for consent first when needsExternalConfirm is true. Agree runs
     * onConfirm through bindDialogAction. The neutral button has no listener, so choosing it
     * starts no save.
     */
    private fun confirmExternalCall() {
        val onConfirm = { bindWaitingDialog(this) }
        if (viewModel.needsExternalConfirm()) {
            // Without a ZMActivity host the dialog cannot be built, and the method returns without
            // saving.
            val activity = activity as? ZMActivity ?: return
            ZMPrismAlertDialogBuilder(activity)
                .setMessage(getString(R.string.zm_pbx_call_forward_to_external_dialog_356266))
                .setPositiveButton(
                    R.string.zm_btn_agree_159086
                ) { dialog, which -> bindDialogAction(onConfirm, dialog, which) }
                .setNeutralButton(
                    R.string.zm_btn_cancel,
                    null
                )
                .create()
                .show()
            return
        }
        // No consent needed: go straight to the waiting-dialog step.
        onConfirm()
    }

    /**
     * On tablets inside a container, pops this screen off the container's stack when it has
     * entries, so the previous screen shows again. Otherwise it closes the whole container.
     * Outside a container it dismisses itself, allowing state loss. Phones finish through
     * finishFragment.
     */
    override fun dismiss() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                val fm = getFragmentManagerByType(1)
                val backStackCount = fm?.backStackEntryCount ?: 0
                if (fm != null && backStackCount > 0) {
                    fm.popBackStackImmediate()
                } else {
                    parent.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
            return
        }
        finishFragment(true)
    }

    /**
     * Handles results from the contacts, number and time-limit pickers; any result other than
     * RESULT_OK is ignored. With null data every value becomes null and is still passed to the
     * view model.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CONTACTS && resultCode == Activity.RESULT_OK) {
            val formattedNumber = data?.getStringExtra("RESULT_PHONE_NUMBER")
            val displayName = data?.getStringExtra("RESULT_DISPLAY_NAME")
            val jid = data?.getStringExtra(RESULT_JID_KEY)
            val targetId = data?.getStringExtra(RESULT_TARGET_ID_KEY)
            // getIntExtra returns Int, but the safe call makes these Int?, matching the view
            // model's parameters.
            val targetType = data?.getIntExtra(RESULT_TARGET_TYPE_KEY, -1)
            val extensionLevel = data?.getIntExtra(RESULT_EXTENSION_LEVEL_KEY, 0)
            viewModel.setDirectoryResult(displayName, formattedNumber, jid, targetId, targetType, extensionLevel)
        } else if (requestCode == REQUEST_CODE_NUMBER && resultCode == Activity.RESULT_OK) {
            val formattedNumber = data?.getStringExtra("result_formated_number")
            val countryCode = data?.getStringExtra("result_country_code")
            val phoneNumber = data?.getStringExtra("result_phone_number")
            viewModel.setNumberResult(formattedNumber, countryCode, phoneNumber)
        } else if (requestCode == REQUEST_CODE_TIME_LIMIT && resultCode == Activity.RESULT_OK) {
            // A missing duration extra becomes 0L. A missing display text becomes null.
            val duration = data?.getLongExtra("result_duration", 0L)
            val display = data?.getStringExtra("result_display_time")
            viewModel.setTimeLimitResult(duration, display)
        }
    }

    /**
     * Most clicks only call the view model. Radios, toggles and the clear button do not change
     * views directly; the view model's emissions come back through the observers and redraw the
     * screen.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.rightButton) {
            confirmExternalCall()
        } else if (id == R.id.radioCallForwardToContacts) {
            // The radio may already look checked, but the screen below is rebuilt only once
            // forwardType is emitted.
            viewModel.selectForwardType(ForwardType.CONTACT)
        } else if (id == R.id.radioCallForwardToNumber) {
            viewModel.selectForwardType(ForwardType.NUMBER)
        } else if (id == R.id.radioCallForwardToMail) {
            viewModel.selectForwardType(ForwardType.MAIL)
        } else if (id == R.id.radioCallForwardTurnOff) {
            viewModel.selectForwardType(ForwardType.TURN_OFF)
        } else if (id == R.id.btnCallForwardTargetClear) {
            viewModel.clearTarget()
        } else if (id == R.id.optionTogglePress1) {
            // Sends the opposite of the box's current state; the box itself changes when the view
            // model emits.
            press1Check?.let { viewModel.togglePress1(!it.isChecked) }
        } else if (id == R.id.optionTogglePlayGreeting) {
            playGreetingCheck?.let { viewModel.togglePlayGreeting(!it.isChecked) }
        } else if (id == R.id.optionTimeLimit) {
            // Tablet launches go into the parent container with this fragment's result target id.
            // Phone launches start an activity that replies through onActivityResult. Both pass
            // the current duration so the picker starts on it.
            if (ZmDeviceUtils.isTabletNew(context)) {
                PhoneSettingCallFowardTimeLimitFragment.launcher.showInFragment(
                    parentFragment,
                    this.fragmentResultTargetId,
                    REQUEST_CODE_TIME_LIMIT,
                    viewModel.getTimeLimitDuration()
                )
            } else {
                PhoneSettingCallFowardTimeLimitFragment.launcher.showInActivity(
                    this,
                    REQUEST_CODE_TIME_LIMIT,
                    viewModel.getTimeLimitDuration()
                )
            }
        } else if (id == R.id.optionCallForwardTargetNoSetTip || id == R.id.optionCallForwardTarget) {
            // The target row opens the picker that fits the current type. With MAIL, TURN_OFF or
            // no selection a click does nothing.
            val current = viewModel.forwardType.value?.getContent()
            if (current == ForwardType.CONTACT) {
                if (ZmDeviceUtils.isTabletNew(context)) {
                    PBXDirectorySearchFragment.show(parentFragment, this.fragmentResultTargetId, REQUEST_CODE_CONTACTS)
                } else {
                    PBXDirectorySearchFragment.show(this, REQUEST_CODE_CONTACTS)
                }
            } else if (current == ForwardType.NUMBER) {
                if (ZmDeviceUtils.isTabletNew(context)) {
                    PhoneSettingCallForwardToNumberFragment.launcher.show(parentFragment, this.fragmentResultTargetId, REQUEST_CODE_NUMBER)
                } else {
                    PhoneSettingCallForwardToNumberFragment.launcher.showInActivity(this, REQUEST_CODE_NUMBER)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment under its result target id, the same id passed to the tablet
        // pickers in onClick, so their replies can come back to this fragment.
        FragmentResultHelper.register(this, this.fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_forward, container, false)
    }

    /**
     * Looks up views, sets up the top bar, mail option and link text, and only then adds listeners
     * and observers. The order matters: the first emissions arrive when observing starts and need
     * the view fields already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        confirmButton = view.findViewById(R.id.rightButton)
        callForwardTypeGroup = view.findViewById(R.id.radioGroupCallForwrdType)
        turnOffRadio = view.findViewById(R.id.radioCallForwardTurnOff)
        contactsRadio = view.findViewById(R.id.radioCallForwardToContacts)
        numberRadio = view.findViewById(R.id.radioCallForwardToNumber)
        mailRadio = view.findViewById(R.id.radioCallForwardToMail)

        targetCategory = view.findViewById(R.id.catCallForwardTarget)
        targetNoSetTipOption = view.findViewById(R.id.optionCallForwardTargetNoSetTip)
        targetNoSetTipText = view.findViewById(R.id.txtCallForwardTargetNoSetTip)
        targetOption = view.findViewById(R.id.optionCallForwardTarget)
        targetValueText = view.findViewById(R.id.txtCallForwardTargetValue)
        targetClearButton = view.findViewById(R.id.btnCallForwardTargetClear)

        mailCategory = view.findViewById(R.id.catCallForwardToMail)
        mailTipsText = view.findViewById(R.id.txtCallForwardToMailTips)
        mailGreetingNameText = view.findViewById(R.id.txtForwardToMailGreetingName)
        playGreetingCategory = view.findViewById(R.id.catTogglePlayGreeting)
        playGreetingTipsText = view.findViewById(R.id.txtTogglePlayGreetingTips)
        playGreetingOption = view.findViewById(R.id.optionTogglePlayGreeting)
        playGreetingCheck = view.findViewById(R.id.checkTogglePlayGreeting)
        press1Category = view.findViewById(R.id.catTogglePress1)
        press1TipsText = view.findViewById(R.id.txtTogglePress1Tips)
        press1Option = view.findViewById(R.id.optionTogglePress1)
        press1Check = view.findViewById(R.id.checkTogglePress1)
        timeLimitCategory = view.findViewById(R.id.catTimeLimit)
        timeLimitOption = view.findViewById(R.id.optionTimeLimit)
        timeLimitValueText = view.findViewById(R.id.txtTimeLimitValue)

        val topBar = view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)
        topBar?.let {
            // Only tablets get the extra navigation action; back and cancel both close the screen.
            val needShowBackButton = ZmDeviceUtils.isTabletNew(view.context)
            if (needShowBackButton) {
                it.setNavigationAction(2)
            }
            it.setActionListener(object : ZMPrismDefaultTopBar.TopBarActionListener {
                override fun onBack() = closeFragment()
                override fun onCancel() = closeFragment()
            })
        }

        val zmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
        // Email-login accounts get a different label on the mail radio.
        if (zmSignService?.loginApp?.isEmailLogin() == true) {
            mailRadio?.text = getString(R.string.zm_pbx_call_forward_to_mail_556066)
        }

        // The flag hides the mail radio at startup. setOptionVisibility also writes this radio's
        // visibility whenever options are emitted.
        if (FeatureFlags2.isCallForwardMailHidden()) {
            mailRadio?.visibility = VISIBILITY_GONE
        }

        val zmActivity = activity as? ZMActivity
        if (zmActivity != null) {
            // Turns part of the mail tips text into a link to the voicemail greeting page. The URL
            // first goes through StringUtils.sanitizeUrl. If the tips view is missing, return@let
            // skips the call.
            ServiceLocator2.getInstance().getService(IMainService::class.java)?.let { mainService ->
                mainService.configUrl(
                    zmActivity,
                    mailTipsText ?: return@let,
                    R.string.zm_pbx_call_forward_to_mail_greeting_tip_866419,
                    getString(R.string.zm_pbx_call_forward_to_mail_greeting_settings_link_866419),
                    StringUtils.sanitizeUrl(SipApi.getVoicemailGreetingUrl()),
                    R.color.zm_v2_txt_link
                )
            }
        }

        // The view model is added as a lifecycle observer last, after every listener and observer
        // is in place.
        setClickListeners()
        observeViewModel()
        lifecycle.addObserver(viewModel)
    }

    /**
     * The four forwarding choices, each tied to one radio id in updateForwardSelection and
     * setOptionVisibility. Null is used throughout for no selection.
     */
    enum class ForwardType {
        CONTACT,
        NUMBER,
        MAIL,
        TURN_OFF
    }

}
