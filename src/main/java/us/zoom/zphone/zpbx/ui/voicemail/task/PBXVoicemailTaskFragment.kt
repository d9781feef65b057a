/*
 * Lets the user edit the task text attached to a voicemail or chat-mail transcript and save it
 * back. A static show call packs the id, the serialized task proto and flags into arguments, and
 * either opens an activity or hosts the fragment in a container dialog. onViewCreated unpacks
 * them, looks up the transcript, fills the views and then registers listeners. Those listeners
 * watch the voicemail or chat-mail source and the data service for deletion or change of the item,
 * and any such event shows a dialog whose OK button closes the editor. Done builds a new task
 * proto that keeps the old status fields, hands it to TaskVoteManager and closes.
 */
package us.zoom.zphone.zpbx.ui.voicemail.task

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.BlockNumberManager
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.TaskVoteManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSessionSinkUI
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.translation.TranslationManager

/**
 * Serves as the click listener for the see-more label and both buttons, and onClick dispatches by
 * view id.
 */
class PBXVoicemailTaskFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PBXVoicemailTaskFragment"

        private const val ARG_VOICEMAIL_ID = "arg_voicemail_id"
        private const val ARG_TASK = "arg_task"
        private const val ARG_IS_CHATMAIL = "arg_is_chatmail"
        private const val ARG_SESSION_ID = "arg_session_id"
        private const val ARG_SHOW_TRANSLATION = "arg_show_translation"

        /**
         * Opens the editor in its own activity through SimpleActivity; a null or empty id returns
         * without showing anything. The task proto travels as bytes and is parsed again in
         * onViewCreated, and the session id is stored only when non-null, so a missing key reads
         * back as null.
         */
        @JvmStatic
        fun show(
            activity: ZMActivity,
            voicemailId: String?,
            task: PhoneProtos.CmmSIPCallTranscriptTaskProto?,
            isChatMail: Boolean = false,
            sessionId: String? = null,
            showTranslation: Boolean = false
        ) {
            if (voicemailId.isNullOrEmpty()) {
                return
            }
            val bundle = bundleOf(ARG_VOICEMAIL_ID to voicemailId).apply {
                putByteArray(ARG_TASK, task?.toByteArray())
                putBoolean(ARG_IS_CHATMAIL, isChatMail)
                putBoolean(ARG_SHOW_TRANSLATION, showTranslation)
                if (sessionId != null) {
                    putString(ARG_SESSION_ID, sessionId)
                }
            }
            SimpleActivity.show(activity, PBXVoicemailTaskFragment::class.java.name, bundle, 0)
        }

        /**
         * Hosts the editor in a container dialog on the given manager; this variant stores the id
         * as given, null included, without the empty check.
         */
        @JvmStatic
        fun show(
            fm: FragmentManager?,
            voicemailId: String?,
            task: PhoneProtos.CmmSIPCallTranscriptTaskProto?,
            isChatMail: Boolean = false,
            sessionId: String? = null,
            showTranslation: Boolean = false
        ) {
            val bundle = bundleOf(ARG_VOICEMAIL_ID to voicemailId).apply {
                putByteArray(ARG_TASK, task?.toByteArray())
                putBoolean(ARG_IS_CHATMAIL, isChatMail)
                putBoolean(ARG_SHOW_TRANSLATION, showTranslation)
                if (sessionId != null) {
                    putString(ARG_SESSION_ID, sessionId)
                }
            }
            ZmContainerDialogFragment.show(fm, PBXVoicemailTaskFragment::class.java.name, bundle)
        }
    }

    /**
     * Filled from the arguments in onViewCreated; deletion events are matched against this id.
     */
    private var voicemailId: String? = null

    private var task: PhoneProtos.CmmSIPCallTranscriptTaskProto? = null

    private var isChatMail = false

    private var sessionId: String? = null

    private var showTranslation = false

    private var transcriptView: TextView? = null

    private var transcriptScroll: ScrollView? = null

    /**
     * Set when the transcript is laid out; true when the text, measured as one line, is wider than
     * the view's content area.
     */
    private var transcriptOverflows = false

    private var seeMoreView: TextView? = null

    private var cancelButton: Button? = null

    private var doneButton: Button? = null

    private var summaryInput: EditText? = null

    /**
     * Registered only for non-chat-mail items; a status update carrying an updated language ends
     * the edit through the error dialog.
     */
    private val voicemailListener =
        object : CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListenerAdapter() {
            override fun onVoiceMailStatusUpdated(updateInfo: PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto?) {
                super.onVoiceMailStatusUpdated(updateInfo)
                if (isAdded && updateInfo != null && updateInfo.hasUpdatedLanguage()) {
                    showErrorDialog(R.string.zm_pbx_voicemail_task_dialog_edit_error_548782)
                }
            }

            override fun onVoiceMailDeleted(
                deleteDatas: List<String>?,
                isOK: Boolean,
                errorCode: Int
            ) {
                super.onVoiceMailDeleted(deleteDatas, isOK, errorCode)
                // Only successful deletions that list this id count; failures or other ids are
                // ignored.
                if (isOK && deleteDatas != null && deleteDatas.contains(voicemailId)) {
                    // Voicemail is deleted, we need to close the fragment.
                    showErrorDialog(R.string.zm_pbx_voicemail_task_dialog_edit_error_548782)
                }
            }
        }


    /**
     * Registered instead of voicemailListener when isChatMail is set.
     */
    private val chatMailListener =
        object : CmmChatMailSessionSinkUI.EmptyChatMailSessionListener() {
            override fun onChatMailDeleted(deleteData: Array<String>?) {
                super.onChatMailDeleted(deleteData)
                if (deleteData.isNullOrEmpty() || !deleteData.contains(voicemailId)) {
                    return
                }
                showErrorDialog(R.string.zm_pbx_voicemail_task_dialog_edit_error_548782)
            }
        }

    private val dataServiceListener =
        object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
            override fun OnPBXFeatureOptionsChanged(options: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
                super.OnPBXFeatureOptionsChanged(options)
                // Reacts only while attached, and only when hasFeatureOption finds option 115
                // among the changed options.
                if (isAdded && FeatureFlags2.hasFeatureOption(options, 115)) {
                    showErrorDialog(R.string.zm_pbx_voicemail_task_dialog_edit_error_548782)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_voicemail_task, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read here, so every field keeps its default until the view exists;
        // unregisterListeners depends on isChatMail being set here.
        voicemailId = arguments?.getString(ARG_VOICEMAIL_ID)
        isChatMail = arguments?.getBoolean(ARG_IS_CHATMAIL) ?: false
        sessionId = arguments?.getString(ARG_SESSION_ID)
        showTranslation = arguments?.getBoolean(ARG_SHOW_TRANSLATION) ?: false
        // Parses the bytes written by show; with no bytes, task stays null and later code falls
        // back to empty text and default status fields.
        task = arguments?.getByteArray(ARG_TASK)?.let { PhoneProtos.CmmSIPCallTranscriptTaskProto.parseFrom(it) }

        // Returns from onViewCreated before any view is bound or listener registered when the item
        // is missing; on the chat-mail path a null transcript also returns, but a voicemail item
        // with a null transcript carries on with empty text.
        var rawTranscript: String? = if (isChatMail) {
            CmmChatMailManager.instance.getChatMailSessionByGroupId(sessionId ?: "")
                ?.getChatMailMessageById(voicemailId ?: "")?.transcript ?: return
        } else {
            (BlockNumberManager.getInstance().getVoicemailItem(voicemailId) ?: return).transcript
        }
        // With translation requested, a non-empty result of getTranslation with 0 replaces the
        // transcript; a null or empty result keeps the original.
        if (showTranslation && voicemailId != null) {
            val translationTranscript = TranslationManager.instance.getTranslation(voicemailId!!, 0)
            if (!translationTranscript.isNullOrEmpty()) {
                rawTranscript = translationTranscript
            }
        }
        transcriptScroll = view.findViewById(R.id.scrollTranscription)

        transcriptView = view.findViewById(R.id.tvTranscription)
        transcriptView?.let { tv ->
            tv.text = rawTranscript ?: ""
            // Runs once the view has a size; for example, text measuring 900 px in a view 600 px
            // wide with 16 px padding on each side gives 568 px available, so the see-more label
            // shows.
            tv.doOnLayout {
                val neededWidth = tv.paint.measureText(tv.text.toString())
                val availableWidth = tv.width - tv.paddingStart - tv.paddingEnd

                // Decide once if we need the expander
                transcriptOverflows = neededWidth > availableWidth
                seeMoreView?.visibility = if (transcriptOverflows) View.VISIBLE else View.GONE
            }
        }

        // Assigned after the layout callback was set up; its starting visibility comes from the
        // flag, which stays false until that callback runs and corrects it.
        seeMoreView = view.findViewById<TextView>(R.id.tvSeeMore)?.apply {
            contentDescription = getString(R.string.zm_accessibility_button_99142,
                getString(R.string.zm_pbx_voicemail_task_fragment_transcription_more_548782)
            )
            visibility = if (transcriptOverflows) View.VISIBLE else View.GONE
            setOnClickListener(this@PBXVoicemailTaskFragment)
        }
        cancelButton = view.findViewById<Button>(R.id.btnCancel)?.apply {
            setOnClickListener(this@PBXVoicemailTaskFragment)
        }
        doneButton = view.findViewById<Button>(R.id.btnDone)?.apply {
            setOnClickListener(this@PBXVoicemailTaskFragment)
        }

        summaryInput = view.findViewById<EditText?>(R.id.etSummary)?.apply {
            this.let { editText ->
                val defaultTask = if (showTranslation && voicemailId != null) {
                    val translationTask = TranslationManager.instance.getTranslation(voicemailId!!, 1)
                    if (translationTask == null) {
                        task?.task ?: ""
                    } else {
                        translationTask
                    }
                } else {
                    task?.task ?: ""
                }
                this.text = Editable.Factory.getInstance().newEditable(defaultTask)
                this.requestFocus()
                // Bring up the keyboard once the input is laid out
                this.postDelayed({
                    if (isAdded) {
                        KeyboardUtils.showSoftKeyboard(activity, summaryInput)
                    }
                }, 500)
                this.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        // Empty text greys Done and makes it unclickable, otherwise it turns blue
                        // and clickable; this runs only on edits, not for the initial text.
                        override fun afterTextChanged(s: Editable?) {
                            if (s?.length == 0) {
                                doneButton?.setTextColor(
                                    editText.resources.getColor(
                                        R.color.zm_v2_primary_btn_disabled
                                    )
                                )
                                doneButton?.isClickable = false
                            } else {
                                doneButton?.setTextColor(
                                    editText.resources.getColor(
                                        R.color.zm_v2_btn_blue_text_color
                                    )
                                )
                                doneButton?.isClickable = true
                            }
                        }
                    })
            }
        }

        // Runs last, after isChatMail is known, so the listener goes to the matching source.
        registerListeners()
    }

    /**
     * Tablets may host this in a container dialog: its back stack is popped when that manager has
     * entries, otherwise the container is dismissed, and outside a container the fragment
     * dismisses itself. Phones call finishFragment.
     */
    private fun closeFragment() {
        KeyboardUtils.hideSoftKeyboard(activity, view)
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = this.parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val manager = getFragmentManagerByType(1)
                if (manager != null && manager.backStackEntryCount > 0) {
                    manager.popBackStackImmediate()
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
     * Leaves the editor open, saving nothing, when the input is missing or empty.
     */
    private fun saveAndClose() {
        val summary = summaryInput?.text ?: return
        if (summary.isEmpty()) {
            return
        }

        // Only the text comes from the input; thumbs status, task status and auto display are
        // copied from the original task, defaulting to 0, 0 and true when none was passed.
        val task = PhoneProtos.CmmSIPCallTranscriptTaskProto.newBuilder()
            .setThumbsStatus(this.task?.thumbsStatus ?: 0)
            .setTask(summaryInput?.text.toString())
            .setTaskStatus(this.task?.taskStatus ?: 0)
            .setAutoDisplay(this.task?.autoDisplay ?: true)
            .build()

        // Chat-mail tasks also pass the session id so the update reaches the right session.
        if (isChatMail) {
            TaskVoteManager.updateTask(voicemailId, task, sessionId)
        } else {
            TaskVoteManager.updateTask(voicemailId, task)
        }
        closeFragment()
    }

    /**
     * Shows the whole transcript inside its scroll view, with the scroll height capped at 500 px.
     */
    private fun expandTranscriptView() {
        seeMoreView?.visibility = View.GONE

        transcriptView?.apply {
            // Measure the total height of the fully-expanded text
            maxLines = Int.MAX_VALUE
            // Re-measures at the current width with unbounded height to get the full text height.
            measure(
                View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }

        transcriptScroll?.layoutParams?.apply {
            val fullHeight = transcriptView?.measuredHeight ?: Int.MAX_VALUE
            // For example, a full height of 1200 gives 500 and the rest scrolls, while 300 gives
            // 300; a missing transcript view yields 500.
            height = minOf(fullHeight, 500)
            // Assigning the params back makes the scroll view apply the new height.
            transcriptScroll?.layoutParams = this
        }
    }

    /**
     * Uses the same isChatMail test as unregisterListeners, so each add is matched by a remove on
     * the same source.
     */
    fun registerListeners() {
        if (isChatMail) {
            CmmChatMailSessionSinkUI.getInstance().addListener(chatMailListener)
        } else {
            BlockNumberManager.getInstance().addListener(voicemailListener)
        }
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
    }

    fun unregisterListeners() {
        if (isChatMail) {
            CmmChatMailSessionSinkUI.getInstance().removeListener(chatMailListener)
        } else {
            BlockNumberManager.getInstance().removeListener(voicemailListener)
        }
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
    }

    /**
     * Builds a dialog with a fixed title and the given message, and its OK button closes the
     * editor; with no activity nothing is shown.
     */
    fun showErrorDialog(messageId: Int) {
        val dialogContentView = View.inflate(activity, R.layout.zm_pbx_ai_companion_dialog_view, null)
        activity?.let { context ->
            val tvContent = dialogContentView.findViewById<TextView>(R.id.tvContent)
            val tvTitle = dialogContentView.findViewById<TextView>(R.id.tvTitle)
            tvTitle?.text = context.getString(R.string.zm_pbx_voicemail_task_fragment_title_edit_548782)
            tvContent?.text = context.getString(messageId)
            val builder = ZmAlertDialog.AlertDialogBuilder(context)
            builder.setView(dialogContentView)
            builder.setPositiveButton(
                R.string.zm_btn_ok,
                DialogInterface.OnClickListener { dialogInterface, i -> closeFragment() }
            )
            val dialog = builder.create()
            // BadTokenException is caught so that showing after the window has gone does not
            // crash.
            try {
                dialog.show()
            } catch (e: WindowManager.BadTokenException) {
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSeeMore -> expandTranscriptView()
            R.id.btnCancel -> closeFragment()
            R.id.btnDone -> saveAndClose()
        }
    }


    /**
     * Removes the listeners added in onViewCreated; if that method returned early, none were
     * added.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterListeners()
    }
}
