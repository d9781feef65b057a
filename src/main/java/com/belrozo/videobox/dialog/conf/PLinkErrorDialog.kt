/*
 * Shows a dialog that cannot be cancelled, where the user confirms a personal link or enters a
 * personal link or a meeting ID, and then passes that choice to a join call. The companion's show
 * packs the error type, the join-from-room flag and the link into fragment arguments.
 * onCreateDialog reads them, has the view model build a DialogState, and renders each new state
 * through an observer. The secondary button switches the view model between the link and
 * meeting-ID screens, and a text watcher enables the primary button only for valid input. Primary
 * and cancel both call performJoin, which routes either to the room manager or to the default
 * conference instance, and then dismiss.
 */
package com.belrozo.videobox.dialog.conf

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.NumberKeyListener
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel


import java.util.regex.Pattern

import us.zoom.module.api.zr.IZmZRService
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.EventTask
import us.zoom.proguard.EventTarget
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ZmConfMgr
import us.zoom.proguard.ZRMgrListener
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zspaces.jni.ZMSpacesZRMgr

/**
 * Implements View.OnClickListener itself so bindViews can register this one instance on all three
 * buttons; onClick then tells the buttons apart by identity.
 */
class PLinkErrorDialog : ZMDialogFragment(), View.OnClickListener {
    /**
     * The view fields stay null until onCreateDialog inflates the layout and calls bindViews,
     * which is why every later use goes through a safe call.
     */
    private var titleText: TextView? = null
    private var detailsText: TextView? = null
    private var yourCompanyText: TextView? = null
    private var inputText: EditText? = null
    private var primaryButton: ZMPrismButton? = null
    private var secondaryButton: ZMPrismButton? = null
    private var cancelButton: ZMPrismButton? = null

    /**
     * Scoped to this fragment by viewModels(), so the state lives in the fragment's ViewModelStore
     * rather than in the dialog view.
     */
    private val viewModel: PLinkErrorDialogViewModel by viewModels()
    /**
     * Overwritten from the arguments in onCreateDialog and read again in onDestroyView to pick
     * which UI to destroy; it keeps the confirm ordinal when no arguments exist.
     */
    private var errorType: Int = PLinkError.NEED_CONFIRM_PLINK.ordinal

    // Strips spaces from typed text.
    private val textFilter: InputFilter = InputFilter { source, _, _, _, _, _ ->
        if (source.contains(" ")) source.toString().replace(" ", "") else null
    }
    /**
     * Used as an input filter in the meeting-ID screen. As a NumberKeyListener, its filter drops
     * any character that getAcceptedChars does not list.
     */
    private val numberKeyListener = ConfNumberKeyListener()

    private class InputTextWatcher(
        val text: EditText,
        val dialog: PLinkErrorDialog,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Must run before renderState, since renderState writes only to views that this method has
     * looked up.
     */
    private fun bindViews(view: View) {
        titleText = view.findViewById(R.id.zm_plink_title_txt)
        detailsText = view.findViewById(R.id.zm_plink_details_txt)
        yourCompanyText = view.findViewById(R.id.zm_plink_your_company)
        inputText = view.findViewById(R.id.zm_plink_input_text)
        primaryButton = view.findViewById(R.id.zm_plink_primary_btn)
        secondaryButton = view.findViewById(R.id.zm_plink_secondary_btn)
        cancelButton = view.findViewById(R.id.zm_plink_cancel_btn)

        primaryButton?.setOnClickListener(this)
        secondaryButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }

    /**
     * Applies one DialogState to the views. The message resource is set first, and in the default
     * (confirm) screen it is then overwritten with textMessage, so the confirm screen shows the
     * link text itself. For example, NEED_CONFIRM_PLINK carries an empty-string messageResId, and
     * the link replaces it.
     */
    fun renderState(state: DialogState) {
        titleText?.setText(state.titleResId)
        detailsText?.setText(state.messageResId)
        detailsText?.visibility = if (state.showTextMessage) View.VISIBLE else View.GONE
        
        if (state.currentUIState == PLinkDialogUIState.UI_STATE_DEFAULT) {
            detailsText?.text = state.textMessage
        }

        yourCompanyText?.visibility = if (state.showIsYourCompany) View.VISIBLE else View.GONE

        // Clearing the input on every render means that switching between the link and meeting-ID
        // screens discards whatever was typed.
        inputText?.setText(R.string.zm_empty_string)
        inputText?.setHint(state.textInputHint)
        inputText?.visibility = if (state.showTextInput) View.VISIBLE else View.GONE

        // Each branch replaces the whole filter array, so the space-stripping filter applies only
        // to link input and the digit filter only to meeting IDs. The 13 limit counts spaces as
        // well: "123 456 7890" is 12 characters and fits.
        if (state.currentUIState == PLinkDialogUIState.UI_STATE_MEETING_ID) {
            inputText?.filters = arrayOf<InputFilter>(numberKeyListener, InputFilter.LengthFilter(13))
        } else {
            inputText?.inputType = InputType.TYPE_CLASS_TEXT
            inputText?.filters = arrayOf(textFilter, InputFilter.LengthFilter(120))
        }
        
        primaryButton?.setText(state.primaryBtnId)
        // Set after the input is cleared, because clearing fires the afterTextChanged watcher, and
        // this line must decide the final value. Screens with an input start disabled until the
        // watcher validates the text; the confirm screen has no input, so it is enabled at once.
        primaryButton?.isEnabled = !state.showTextInput
        secondaryButton?.setText(state.secondaryBtnId)
    }

    private fun isMeetingIdValid(confNumber: String): Boolean {
        // Length is checked after spaces are stripped, so only digits count toward the 9–13 limit.
        // For example, "123 456 7890" and "1234567890" both parse to 1234567890, so both are valid.
        // The positive-value test rejects all-zero
        // input, and any text that fails to parse comes back as 0.
        return confNumber.replace(" ", "").length in 9..13 && parseConfNumber(confNumber) > 0L
    }

    private fun isVanityUrlValid(vanityUrl: String): Boolean {
        if (StringUtils.isEmpty(vanityUrl) || vanityUrl.length > 120) return false
        val pattern = Pattern.compile("^https://[^/]+/my/[a-zA-Z0-9].*\$")
        return pattern.matcher(vanityUrl).matches()
    }

    /**
     * Removes every whitespace character (\s also covers tabs), then parses the rest. Empty text,
     * non-digit text, or a value beyond Long range throws NumberFormatException and yields 0.
     */
    private fun parseConfNumber(confNumber: String): Long {
        val pattern = Pattern.compile("\\s")
        val matcher = pattern.matcher(confNumber)
        return try {
            matcher.replaceAll("").toLong()
        } catch (e: NumberFormatException) {
            0L
        }
    }

    /**
     * Compares the clicked view by identity against the bound buttons, so a click from any other
     * view does nothing.
     */
    override fun onClick(v: View) {
        when (v) {
            primaryButton -> {
                onPrimaryClick()
            }
            secondaryButton -> {
                onSecondaryClick()
                // Deferred with post, so the focus reset runs on a later pass of the main loop,
                // after the screen switch from onSecondaryClick has been handled.
                v.post { resetInputFocus() }
            }
            cancelButton -> {
                onCancel()
            }
        }
    }

    /**
     * Passes canceled=true. The room path turns this into allowEnterMeetingFirst=false, and the
     * conference path forwards it as is. The room-state listener also reaches this method.
     */
    private fun onCancel() {
        performJoin(true)
        dismiss()
    }

    private fun onPrimaryClick() {
        performJoin(false)
        dismiss()
    }

    /**
     * Toggles the screen in the view model: default or meeting-ID goes to link input, and link
     * input goes to meeting-ID.
     */
    private fun onSecondaryClick() {
        viewModel.onPrimaryAction()
    }

    private fun resetInputFocus() {
        inputText?.clearFocus()
        inputText?.requestFocus()
    }

    /**
     * The typed text has its spaces removed before use, so "123 456 7890" is sent as "1234567890".
     * Personal links pass through the same stripping.
     */
    private fun performJoin(canceled: Boolean) {
        val confNumber = inputText?.text.toString().replace(" ", "")

        // The room path inverts canceled into allowEnterMeetingFirst. The default screen has no
        // input, so it joins with the stored room link instead of the typed text. A null state,
        // reached when arguments were never given, does nothing.
        if (viewModel.isJoinFromRoom()) {
            val allowEnterMeetingFirst = !canceled
            val personalLink = viewModel.getPersonalLinkValue()
            val currentUiState = viewModel.getCurrentUiState()

            when (currentUiState) {
                PLinkDialogUIState.UI_STATE_MEETING_ID -> {
                    ZMSpacesZRMgr.getInstance().joinWithMeetingID(confNumber, allowEnterMeetingFirst)
                }
                PLinkDialogUIState.UI_STATE_PERSONAL_LINK -> {
                    ZMSpacesZRMgr.getInstance().joinWithPersonalLink(confNumber, allowEnterMeetingFirst)
                }
                PLinkDialogUIState.UI_STATE_DEFAULT -> {
                    ZMSpacesZRMgr.getInstance().joinWithPersonalLink(personalLink, allowEnterMeetingFirst)
                }
                null -> {}
            }
        } else {
            // The conference path forwards canceled unchanged. The default screen only confirms or
            // declines the link and sends no text.
            val currentUiState = viewModel.getCurrentUiState()

            when (currentUiState) {
                PLinkDialogUIState.UI_STATE_MEETING_ID -> {
                    ConfContext2.getInstance().getDefaultConfInst().joinWithMeetingId(confNumber, canceled)
                }
                PLinkDialogUIState.UI_STATE_PERSONAL_LINK -> {
                    ConfContext2.getInstance().getDefaultConfInst().joinWithPersonalLink(confNumber, canceled)
                }
                PLinkDialogUIState.UI_STATE_DEFAULT -> {
                    ConfContext2.getInstance().getDefaultConfInst().confirmPersonalLink(canceled)
                }
                null -> {}
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        val inflater = activity?.layoutInflater
        val view = inflater?.inflate(R.layout.zm_dialog_in_meeting_plink_verify, null)
        // Without an activity or inflater, an empty dialog is returned before arguments, observers
        // or listeners are set up.
        if (view == null) {
            return createEmptyDialog()
        }

        bindViews(view)
        val dialog = ZMPrismAlertDialogBuilder(requireContext())
            .setView(view)
            .create()

        val args = arguments
        if (args != null) {
            // Kept in the fragment field as well as passed to the view model, because
            // onDestroyView reads the field.
            errorType = args.getInt(ERROR_TYPE_KEY)
            viewModel.initialize(
                args.getInt(ERROR_TYPE_KEY),
                args.getBoolean(JOIN_FROM_ROOM_ONLY_KEY),
                args.getString(JOIN_FROM_ROOM_LINK_KEY)
            )
            // Rendered directly so the views hold the first state as soon as the dialog is built;
            // the observer added next covers later state changes.
            viewModel.stateLiveData.value?.let { renderState(it) }
        }

        // Observes with the fragment's own lifecycle, so renders stop when the fragment is
        // destroyed.
        viewModel.stateLiveData.observe(this) { renderState(it) }

        inputText?.apply {
            addTextChangedListener(InputTextWatcher(this, this@PLinkErrorDialog))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val inputNumber = s.toString()
                    // The validation rule follows the current screen. The default screen falls
                    // into else and gives false, but that screen has no visible input.
                    val enableButton = when (viewModel.getCurrentUiState()) {
                        PLinkDialogUIState.UI_STATE_MEETING_ID -> isMeetingIdValid(inputNumber)
                        PLinkDialogUIState.UI_STATE_PERSONAL_LINK -> isVanityUrlValid(inputNumber)
                        else -> false
                    }
                    primaryButton?.isEnabled = enableButton
                }
            })
        }

        // Only the room path registers the state listener and calls showUI. The code passed is
        // chosen by error type and matches the one that onDestroyView hands to destroyUI.
        if (viewModel.isJoinFromRoom()) {
            ZmConfMgr.getInstance().addListener(zoomRoomStateListener)
            when (errorType) {
                PLinkError.NEED_CONFIRM_PLINK.ordinal -> {
                    ZMSpacesZRMgr.getInstance().showUI(9, "")
                }
                PLinkError.NEED_INPUT_PLINK.ordinal -> {
                    ZMSpacesZRMgr.getInstance().showUI(10, "")
                }
            }
        }

        return dialog
    }

    /**
     * Unlike onCreateDialog, listener removal and destroyUI here are not gated on isJoinFromRoom;
     * destroyUI runs whenever errorType equals one of the two ordinals.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val zmConfMgr = ZmConfMgr.getInstance()
        zmConfMgr.removeListener(zoomRoomStateListener)

        when (errorType) {
            PLinkError.NEED_CONFIRM_PLINK.ordinal -> {
                ZMSpacesZRMgr.getInstance().destroyUI(9, "")
            }
            PLinkError.NEED_INPUT_PLINK.ordinal -> {
                ZMSpacesZRMgr.getInstance().destroyUI(10, "")
            }
        }
    }

    /**
     * On a room state change, the listener queues a named EventTask on the fragment's event task
     * manager instead of acting at once. When the task runs and the detect state is Normal, it
     * calls onCancel, which joins with canceled=true and dismisses. If no manager is returned, the
     * event is dropped.
     */
    private val zoomRoomStateListener = object : ZRMgrListener {
        override fun onDetectZoomRoomStateChange() {
            Logger2.info(TAG, "onDetectZoomRoomStateChange listened by + PLinkErrorDialog")
            if (viewModel.isJoinFromRoom()) {
                val eventTaskManager = getEventTaskManager()
                if (eventTaskManager != null) {
                    object : EventTask() {
                        override fun run(obj: EventTarget) {
                            if (obj is PLinkErrorDialog) {
                                Logger2.info(TAG, "onDetectZoomRoomStateChange Impl, state=" + ZmConfMgr.getInstance().getZRDetectState())
                                if (ZmConfMgr.getInstance().getZRDetectState() == IZmZRService.ZRDetectState.Normal) {
                                    onCancel()
                                }
                            }
                        }
                    }.let { eventTaskManager.push("PLinkErrorDialog_onDetectZoomRoomStateChange", it) }
                }
            }
        }
    }

    /**
     * Lets only digits and space through, and reports a number input type.
     */
    class ConfNumberKeyListener : NumberKeyListener() {
        override fun getAcceptedChars(): CharArray {
            return "0123456789 ".toCharArray()
        }

        override fun getInputType(): Int {
            return InputType.TYPE_CLASS_NUMBER
        }
    }

    /**
     * An immutable snapshot of everything renderState needs. The view model replaces it with new
     * instances or copies rather than changing fields. Defaults point at the empty-string
     * resource, so an unset text renders blank.
     */
    data class DialogState(
        val isExternalPersonalLink: Boolean = false,
        val isJoinFromRoom: Boolean = false,
        val joinFromRoomPersonalLink: String? = null,
        val currentUIState: PLinkDialogUIState = PLinkDialogUIState.UI_STATE_DEFAULT,
        val showTextMessage: Boolean = false,
        val showIsYourCompany: Boolean = false,
        val showTextInput: Boolean = false,
        val textMessage: String? = null,
        @StringRes val textInputHint: Int = R.string.zm_empty_string,
        @StringRes val titleResId: Int = R.string.zm_empty_string,
        @StringRes val messageResId: Int = R.string.zm_empty_string,
        @StringRes val primaryBtnId: Int = R.string.zm_empty_string,
        @StringRes val secondaryBtnId: Int = R.string.zm_empty_string
    )

    /**
     * Holds a single LiveData that stays null until initialize runs, so every getter falls back to
     * null, false or an empty string before that.
     */
    class PLinkErrorDialogViewModel : ViewModel() {
        private val _stateLiveData = MutableLiveData<DialogState>()
        val stateLiveData: MutableLiveData<DialogState> = _stateLiveData

        fun initialize(errorType: Int, joinFromRoom: Boolean, personalLink: String?) {
            Logger2.info(TAG, "PlinkErrorDialog: errorcode %s", errorType)
            // An error type that matches neither ordinal gets a default DialogState: the default
            // screen, no input, and blank texts.
            _stateLiveData.value = when (errorType) {
                PLinkError.NEED_CONFIRM_PLINK.ordinal -> {
                    // From a room, the room link is shown and the company line is always visible.
                    // Otherwise the first vanity URL and its same-account flag are read from the
                    // conference context.
                    DialogState(
                        isJoinFromRoom = joinFromRoom,
                        joinFromRoomPersonalLink = personalLink,
                        currentUIState = PLinkDialogUIState.UI_STATE_DEFAULT,
                        showTextMessage = true,
                        showIsYourCompany = if (joinFromRoom) true else hasSameAccountVanityUrl(),
                        showTextInput = false,
                        textMessage = if (joinFromRoom) personalLink else getFirstVanityUrl(),
                        titleResId = R.string.zm_lbl_personal_link_confirm_912367,
                        messageResId = R.string.zm_empty_string,
                        primaryBtnId = R.string.zm_btn_yes,
                        secondaryBtnId = R.string.zm_lbl_personal_link_use_other_912367
                    )
                }
                PLinkError.NEED_INPUT_PLINK.ordinal -> {
                    DialogState(
                        isExternalPersonalLink = true,
                        isJoinFromRoom = joinFromRoom,
                        currentUIState = PLinkDialogUIState.UI_STATE_PERSONAL_LINK,
                        showTextMessage = true,
                        showTextInput = true,
                        titleResId = R.string.zm_lbl_personal_link_not_valid_err_912367,
                        messageResId = R.string.zm_lbl_personal_link_enter_personal_link_join_title_912367,
                        textInputHint = R.string.zm_hint_personal_link,
                        primaryBtnId = R.string.zm_btn_join,
                        secondaryBtnId = R.string.zm_lbl_personal_link_join_with_meeting_id_912367
                    )
                }
                else -> {
                    DialogState()
                }
            }
        }

        fun getCurrentUiState(): PLinkDialogUIState? {
            return _stateLiveData.value?.currentUIState
        }

        /**
         * Returns false when the context or list is missing or the list is empty; only the first
         * entry is checked.
         */
        private fun hasSameAccountVanityUrl(): Boolean {
            val confContext = ConfContext2.getInstance().getDefaultConfContext()
            val vanityList = confContext?.multiVanityURLs ?: return false
            return vanityList.vanityURLInfosList.let {
                it.isNotEmpty() && it[0].sameAccount
            }
        }

        private fun getFirstVanityUrl(): String? {
            val confContext = ConfContext2.getInstance().getDefaultConfContext()
            val vanityList = confContext?.multiVanityURLs ?: return null
            return vanityList.vanityURLInfosList.let {
                if (it.isNotEmpty()) {
                    it[0].vanityURL
                } else null
            }
        }

        /**
         * The copy keeps the join flags and the link. From NEED_INPUT_PLINK,
         * isExternalPersonalLink is true, so the title stays the invalid-link error and the
         * message shows. From the confirm flow it is false, so the title becomes the meeting-ID
         * label and the message is hidden. With no state, the value stays null.
         */
        private fun showMeetingIdInput() {
            val isInvalidPLink = _stateLiveData.value?.isExternalPersonalLink ?: false
            _stateLiveData.value = _stateLiveData.value?.copy(
                currentUIState = PLinkDialogUIState.UI_STATE_MEETING_ID,
                showTextMessage = isInvalidPLink,
                showIsYourCompany = false,
                showTextInput = true,
                textInputHint = R.string.zm_hint_meeting_number,
                titleResId = if (isInvalidPLink) {
                    R.string.zm_lbl_personal_link_not_valid_err_912367
                } else {
                    R.string.zm_lbl_personal_link_join_with_meeting_id_912367
                },
                messageResId = R.string.zm_lbl_personal_link_join_with_meeting_id_912367,
                primaryBtnId = R.string.zm_btn_join,
                secondaryBtnId = R.string.zm_lbl_personal_link_join_with_personal_link_912367
            )
        }

        /**
         * Mirrors showMeetingIdInput, but with the link hint and titles, and with a secondary
         * button that leads back to meeting-ID entry.
         */
        private fun showPersonalLinkInput() {
            val isInvalidPLink = _stateLiveData.value?.isExternalPersonalLink ?: false
            _stateLiveData.value = _stateLiveData.value?.copy(
                currentUIState = PLinkDialogUIState.UI_STATE_PERSONAL_LINK,
                showTextMessage = isInvalidPLink,
                showIsYourCompany = false,
                showTextInput = true,
                textInputHint = R.string.zm_hint_personal_link,
                titleResId = if (isInvalidPLink) {
                    R.string.zm_lbl_personal_link_not_valid_err_912367
                } else {
                    R.string.zm_lbl_personal_link_enter_personal_link_join_title_912367
                },
                messageResId = R.string.zm_lbl_personal_link_enter_personal_link_join_title_912367,
                primaryBtnId = R.string.zm_btn_join,
                secondaryBtnId = R.string.zm_lbl_personal_link_join_with_meeting_id_912367
            )
        }

        fun isJoinFromRoom(): Boolean {
            return _stateLiveData.value?.isJoinFromRoom ?: false
        }

        fun getPersonalLinkValue(): String {
            return _stateLiveData.value?.joinFromRoomPersonalLink ?: ""
        }

        /**
         * Switches between the two input screens. Once the user leaves the default screen, the
         * view model never returns to it.
         */
        fun onPrimaryAction() {
            val currentUIState = _stateLiveData.value?.currentUIState
            when (currentUIState) {
                PLinkDialogUIState.UI_STATE_DEFAULT, PLinkDialogUIState.UI_STATE_MEETING_ID -> {
                    showPersonalLinkInput()
                }
                PLinkDialogUIState.UI_STATE_PERSONAL_LINK -> {
                    showMeetingIdInput()
                }
                else -> {}
            }
        }
    }

    companion object {
        const val TAG = "PLinkErrorDialog"
        /**
         * These keys link show to onCreateDialog, so each bundle key must match the one read back.
         */
        private const val ERROR_TYPE_KEY = "PLINK_ERROR_TYPE"
        private const val JOIN_FROM_ROOM_ONLY_KEY = "PLINK_IS_JOIN_FROM_ROOM_ONLY"
        private const val JOIN_FROM_ROOM_LINK_KEY = "PLINK_JOIN_FROM_ROOM_PLink"

        /**
         * Shortcut for the non-room path, with an empty room link.
         */
        fun show(activity: ZMActivity, errorType: Int) {
            show(activity, errorType, false, "")
        }

        fun show(
            activity: ZMActivity,
            errorType: Int,
            joinFromRoomOnly: Boolean,
            zoomRoomPersonalLink: String,
        ) {
            val args = Bundle().apply {
                putInt(ERROR_TYPE_KEY, errorType)
                putBoolean(JOIN_FROM_ROOM_ONLY_KEY, joinFromRoomOnly)
                putString(JOIN_FROM_ROOM_LINK_KEY, zoomRoomPersonalLink)
            }
            Logger2.info(TAG, "onCreateView PLinkErrorDialog, errType:%s", errorType)
            PLinkErrorDialog().apply {
                // Not cancelable, so back presses and outside touches are ignored; only the
                // buttons or the room-state task close the dialog.
                setCancelable(false)
                arguments = args
            }.show(activity.supportFragmentManager, TAG)
        }

        enum class PLinkDialogUIState {
            UI_STATE_DEFAULT,
            UI_STATE_MEETING_ID,
            UI_STATE_PERSONAL_LINK
        }

        /**
         * Callers pass an Int that is compared against ordinal, so reordering these constants
         * changes which screen a given number opens.
         */
        enum class PLinkError {
            NEED_CONFIRM_PLINK, NEED_INPUT_PLINK
        }
    }
}
