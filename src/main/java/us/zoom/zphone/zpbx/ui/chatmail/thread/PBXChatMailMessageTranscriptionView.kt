/*
 * Shows a chat mail message's speech transcript in a card, with an optional card for a task
 * extracted from it, and keeps both current through session callbacks. setMessage is the entry
 * point. It reads autoDisplay from the message's task, fills in the transcript text or a
 * processing or failure text, and then updates the task card and the view-task button. Four action
 * buttons are built in code and only enter the flow layout through arrangeButtons, so every change
 * to their visibility is followed by that call. The inner SessionListener reacts to transcript,
 * task-fetch and task-edit results for the same message id by reloading the message from its
 * session. onFinishInflate must run first, because it creates the binding and the lateinit buttons
 * that the other methods use.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.proguard.ActivityLocaleHelper
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.DensityUtil
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TaskVoteManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmPbxChatmailMsgTranscriptionViewBinding
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager
import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageBean
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSession
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSessionSinkUI
import us.zoom.zphone.zpbx.ui.voicemail.task.PBXVoicemailTaskFragment

/**
 * 展示ChatMail消息的语音转写文本及提取出的任务
 */
class PBXChatMailMessageTranscriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ZMPrismConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "PBXChatMailMessageTranscriptionView"
    }

    /**
     * Null until onFinishInflate binds it; every access uses safe calls, so bound views are
     * skipped while it is null.
     */
    private var binding: ZmPbxChatmailMsgTranscriptionViewBinding? = null

    // 当前展示的消息
    private var message: CmmChatMailMessageBean? = null

    // 是否显示隐藏转写按钮
    private var showHideButton: Boolean = false

    // 点击隐藏文本的回调
    private var hideClickListener: View.OnClickListener? = null

    // 用于打开任务页面的FragmentManager
    private var fragmentManager: FragmentManager? = null

    // 转写失败后的重试次数
    private var retryCount: Int = 0
    
    // 是否展开显示任务卡片
    private var autoDisplay: Boolean = false

    /**
     * These four are created by createButtons in onFinishInflate, and reading one before that
     * throws. They are not part of the inflated layout and are added to flowLayoutButtons only by
     * arrangeButtons.
     */
    private lateinit var copyButton: ZMPrismButton
    private lateinit var tryAgainButton: ZMPrismButton
    private lateinit var viewTaskButton: ZMPrismButton
    private lateinit var hideTranscriptionButton: ZMPrismButton

    // 会话回调，在onFinishInflate和onAttachedToWindow中注册，在onDetachedFromWindow中移除
    private val sessionListener = SessionListener(context)

    /**
     * Each button starts GONE, so none is placed in the flow layout until a later step sets it
     * VISIBLE and calls arrangeButtons.
     */
    private fun createButtons() {
        createCopyButton()
        createTryAgainButton()
        createViewTaskButton()
        createHideTranscriptionButton()
    }

    /**
     * Must run after createButtons and after binding is set; the task card controls are wired
     * through safe calls and are skipped if binding is null.
     */
    private fun bindClickListeners() {
        copyButton.setOnClickListener { handleCopyClick(it) }
        tryAgainButton.setOnClickListener { handleTryAgainClick(it) }
        hideTranscriptionButton.setOnClickListener { handleHideClick(it) }
        viewTaskButton.setOnClickListener { handleViewTaskClick(it) }

        binding?.btnCloseTask?.setOnClickListener { handleCloseTaskClick(it) }
        binding?.btnEditTask?.setOnClickListener {
            handleEditTaskClick(it)
        }
        binding?.btnUpVote?.setOnClickListener { handleUpVoteClick(it) }
        binding?.btnDownVote?.setOnClickListener { handleDownVoteClick(it) }
    }

    /**
     * Builds the button from a context made with the small secondary button style, with
     * defStyleAttr 0, and starts it hidden.
     */
    private fun createCopyButton() {
        val contextBtn = ActivityLocaleHelper.createLocalizedContext(
            context, AppResources.style.ZMPrismBasicButton_Small_Secondary
        )
        val d = ZMPrismButton(contextBtn, null, 0).apply {
            text = context.getString(AppResources.string.zm_btn_copy)
            visibility = View.GONE
        }
        copyButton = d
    }

    private fun createTryAgainButton() {
        val contextBtn = ActivityLocaleHelper.createLocalizedContext(
            context, AppResources.style.ZMPrismBasicButton_Small_Secondary
        )
        val d = ZMPrismButton(contextBtn, null, 0).apply {
            text =
                context.getString(AppResources.string.zm_pbx_voicemail_task_dialog_extract_try_again_548782)
            visibility = View.GONE
        }
        tryAgainButton = d
    }

    private fun createViewTaskButton() {
        val contextBtn = ActivityLocaleHelper.createLocalizedContext(
            context, AppResources.style.ZMPrismBasicButton_Small_Secondary
        )
        val d = ZMPrismButton(contextBtn, null, 0).apply {
            text = context.getString(AppResources.string.zm_pbx_voicemail_task_view_task_tag_548782)
            visibility = View.GONE

            setIconResource(AppResources.drawable.zm_ic_call_history_summary)
            setIconGravity(1)
            setIconPadding(DensityUtil.dpToPx(context, 2f))
            setTextColor(ContextCompat.getColor(context, AppResources.color.zm_v2_txt_action))
        }
        viewTaskButton = d
    }

    private fun createHideTranscriptionButton() {
        val contextBtn = ActivityLocaleHelper.createLocalizedContext(
            context, AppResources.style.ZMPrismBasicButton_Small_Secondary
        )
        val d = ZMPrismButton(contextBtn, null, 0).apply {
            text = context.getString(AppResources.string.zm_pbx_chatmail_thread_msg_hide_transcription_976866)
            visibility = View.GONE
        }
        hideTranscriptionButton = d
    }

    /**
     * With a listener from setShowHideButton, the click is passed on with the hide button as its
     * view; without one, this whole view hides itself.
     */
    private fun handleHideClick(view: View) {
        if (hideClickListener != null) {
            hideClickListener?.onClick(hideTranscriptionButton)
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Re-renders the current message. If the transcript is still empty, showMessageContent calls
     * isMessageInSession, which sends a new transcript request.
     */
    private fun handleTryAgainClick(view: View) {
        showMessageContent(message)
    }

    /**
     * The view-task button opens the task card through retryTranscription; it does not request a
     * new transcript.
     */
    private fun handleViewTaskClick(view: View) {
        retryTranscription()
    }

    private fun handleCopyClick(view: View) {
        copyToClipboard()
    }

    private fun handleCloseTaskClick(view: View) {
        closeTask()
    }

    /**
     * 1 and 2 are also the thumbsStatus values that applyTaskResult reads back: 1 selects the up
     * thumb and 2 the down thumb.
     */
    private fun handleUpVoteClick(view: View) {
        applyVote(1)
    }

    private fun handleDownVoteClick(view: View) {
        applyVote(2)
    }

    private fun handleEditTaskClick(view: View) {
        openTaskFragment()
    }

    /**
     * Button visibility is set before the card content. Both read message and autoDisplay, so
     * setMessage or loadMessageFromSession must update those first.
     */
    private fun updateTaskView(taskDetail: PhoneProtos.CmmSIPCallTranscriptTaskProto?) {
        updateViewTaskVisibility(taskDetail)
        applyTaskResult(taskDetail)
    }

    /**
     * Replaces message with a fresh copy from the session and recomputes autoDisplay. If there is
     * no message, id, session or stored proto, it returns early and keeps the old message and
     * autoDisplay.
     */
    private fun loadMessageFromSession() {
        val localMessage = message ?: return
        val messageId = localMessage.id ?: return
        val session = getSession() ?: return
        val msgProto = session.getChatMailMessageById(messageId) ?: return
        val newMessage = CmmChatMailMessageBean.fromProto(msgProto)
        message = newMessage
        // If fromProto yields null, message becomes null and autoDisplay false, so later renders
        // treat the view as having no message.
        val transcriptionTaskProto = newMessage?.transcriptTask
        autoDisplay = newMessage != null && transcriptionTaskProto != null && transcriptionTaskProto.autoDisplay
    }

    /**
     * Chooses among three states. A null message clears the text. An empty transcript shows
     * processing when the session accepted a request and failure otherwise. A non-empty transcript
     * is shown with copy and screen reader focus. None of these shows try again; only the failure
     * path in SessionListener does.
     */
    private fun showMessageContent(message: CmmChatMailMessageBean?) {
        if (message == null) {
            showTranscript("", AppResources.color.text_text_stronger_neutral, false, false, false)
            return
        }

        val transcript = message.transcript
        if (transcript.isEmpty()) {
            // This check also sends the transcript request, so rendering a message with an empty
            // transcript starts processing as a side effect.
            if (isMessageInSession()) {
                val processingText = context.getString(AppResources.string.zm_pbx_chatmail_thread_msg_detail_trans_processing_1064324)
                // 目前认为是进行中
                showTranscript(processingText, AppResources.color.text_text_stronger_neutral, false, false, false)
            } else {
                val failText = context.getString(AppResources.string.zm_pbx_chatmail_thread_msg_detail_trans_fail_1064324)
                // 失败
                showTranscript(failText, AppResources.color.text_text_error, false, false, false)
            }
            return
        } else {
            showTranscript(transcript, AppResources.color.text_text_stronger_neutral, false, true, true)
        }
    }

    /**
     * Looks up the session by group id, using an empty string when there is no message, and
     * returns requestTranscript's result. It returns false when no session is found.
     */
    private fun isMessageInSession(): Boolean {
        val session = CmmChatMailManager.instance.getChatMailSessionByGroupId(message?.groupId ?: "")
        return session?.requestTranscript(message?.id) ?: false
    }

    /**
     * The hide button ignores the arguments and follows showHideButton, so a setShowHideButton
     * change only shows up on the next call here. Setting visibility alone does nothing to the
     * layout; arrangeButtons moves the buttons in or out.
     */
    private fun showTranscript(
        text: String, textColorRes: Int, showTryAgainButton: Boolean, showCopyButton: Boolean, focusScreenReader: Boolean
    ) {
        binding?.tvTranscriptContent?.text = text
        binding?.tvTranscriptContent?.setTextColor(resources.getColor(textColorRes))
        // 重试按钮
        tryAgainButton.visibility = if (showTryAgainButton) View.VISIBLE else View.GONE
        // 复制按钮
        copyButton.visibility = if (showCopyButton) View.VISIBLE else View.GONE
        // 隐藏文本按钮
        hideTranscriptionButton.visibility = if (showHideButton) View.VISIBLE else View.GONE

        // 整理按钮
        arrangeButtons()

        if (focusScreenReader) {
            // 自动把对应的焦点放到对应的视图上
            AccessibilityUtils.requestAccessibilityFocus(binding?.tvTranscriptContent, 500L)
        }
    }

    /**
     * Visible buttons are added with 4dp side margins and hidden ones are removed. A button
     * already in the layout stays where it is, so the order comes from when each was added, not
     * from this list. For example, if copy is present and view task turns visible later, view task
     * is appended after copy.
     */
    private fun arrangeButtons() {
        val layout = binding?.flowLayoutButtons ?: return
        // 可见的按钮放入流式布局，不可见的从流式布局中移除
        val allButtons = listOf(copyButton, tryAgainButton, viewTaskButton, hideTranscriptionButton)
        for (button in allButtons) {
            if (button.visibility == View.VISIBLE) {
                // Detaches the button from any other parent first, since ViewGroup.addView throws
                // for a view that already has one.
                if (button.parent != layout) {
                    (button.parent as? ViewGroup)?.removeView(button)
                    val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val margin = DisplayUtils.dip2px(context, 4f)
                    params.setMargins(margin, 0, margin, 0)
                    layout.addView(button, params)
                }
            } else {
                if (button.parent == layout) {
                    layout.removeView(button)
                }
            }
        }
    }

    /**
     * The first branch shows the button when the feature is on, the transcript is non-empty with
     * transcriptStatus 1, and the task is absent or its status is not 1, 2 or 5. Otherwise it
     * still shows whenever autoDisplay is false and transcriptStatus is 1. For example, taskStatus
     * 2 gives VISIBLE with autoDisplay false and GONE with autoDisplay true.
     */
    private fun updateViewTaskVisibility(transcriptTask: PhoneProtos.CmmSIPCallTranscriptTaskProto?) {
        val localMessage = message ?: return

        val transcriptionFeatureEnabled = FeatureFlags2.isVoicemailTaskEnabled()

        // 功能开启、转写成功且任务状态不为1、2、5时显示查看任务按钮
        if (transcriptionFeatureEnabled && localMessage.transcript.isNotEmpty() && localMessage.transcriptStatus == 1 && (transcriptTask == null || transcriptTask.taskStatus != 1) && (transcriptTask == null || transcriptTask.taskStatus != 2) && (transcriptTask == null || transcriptTask.taskStatus != 5)) {
            viewTaskButton.visibility = View.VISIBLE
            arrangeButtons()
        } else {
            viewTaskButton.visibility = if (!autoDisplay && localMessage.transcriptStatus == 1) View.VISIBLE else View.GONE
            arrangeButtons()
        }
    }

    // 应用点赞的数据结果
    private fun applyVote(type: Int) {
        // Tapping the thumb that is already selected returns before anything is sent. Otherwise
        // the selection flips locally before submitting, without waiting for a result.
        val localMessage = message ?: return
        if (type == 1) {
            if (binding?.btnUpVote?.isSelected == true) return
            binding?.btnUpVote?.isSelected = true
            binding?.btnDownVote?.isSelected = false
        } else {
            if (binding?.btnDownVote?.isSelected == true) return
            binding?.btnDownVote?.isSelected = true
            binding?.btnUpVote?.isSelected = false
        }
        // 构造对应的上传
        val uiTaskBuild = PhoneProtos.CmmSIPCallTranscriptTaskProto.newBuilder().apply {
            task = localMessage.transcriptTask?.task
            taskStatus = localMessage.transcriptTask?.taskStatus ?: 0
            thumbsStatus = type
        }
        // 提交用户的反馈
        TaskVoteManager.submitVote(localMessage.id, uiTaskBuild.build(), localMessage.groupId)
    }

    /**
     * Maps taskStatus to card text. 0 or 1 use the task text, 2 the extracting string, 5 the
     * no-task string. Anything else, including a null task, gives an empty string, which hides the
     * card below.
     */
    private fun applyTaskResult(transcriptTask: PhoneProtos.CmmSIPCallTranscriptTaskProto?) {
        val localMessage = message ?: return
        val taskStatus = transcriptTask?.taskStatus

        val taskText = when (taskStatus) {
            0, 1 -> {
                transcriptTask?.task
            }

            2 -> {
                context.getString(AppResources.string.zm_pbx_voicemail_task_dialog_extracting_548782)
            }

            5 -> {
                context.getString(AppResources.string.zm_pbx_voicemail_task_no_task_exist_548782)
            }

            else -> {
                ""
            }
        }

        val transcriptionFeatureEnabled = FeatureFlags2.isVoicemailTaskEnabled()
        // The card is cleared and hidden unless the feature is on, the text is non-empty and the
        // transcript succeeded (non-empty with transcriptStatus 1).
        if (!transcriptionFeatureEnabled || taskText.isNullOrEmpty() || localMessage.transcript.isEmpty() || localMessage.transcriptStatus != 1) {
            binding?.tvTaskContent?.text = ""
            binding?.clTask?.visibility = View.GONE
            return
        }

        binding?.tvTaskContent?.text = taskText
        // 标记自己点过赞了没
        binding?.btnUpVote?.isSelected = transcriptTask?.thumbsStatus == 1
        binding?.btnDownVote?.isSelected = transcriptTask?.thumbsStatus == 2

        // Edit and vote controls only appear for status 0 or 1; the extracting and no-task states
        // show the text alone.
        if (transcriptTask?.taskStatus == 0 || transcriptTask?.taskStatus == 1) {
            binding?.btnEditTask?.visibility = View.VISIBLE
            binding?.btnUpVote?.visibility = View.VISIBLE
            binding?.btnDownVote?.visibility = View.VISIBLE
        } else {
            binding?.btnEditTask?.visibility = View.GONE
            binding?.btnUpVote?.visibility = View.GONE
            binding?.btnDownVote?.visibility = View.GONE
        }

        // Even with content filled in, the card stays hidden until autoDisplay is set, either by
        // the stored task flag or by the view-task button.
        binding?.clTask?.visibility = if (autoDisplay) View.VISIBLE else View.GONE
    }

    /**
     * Runs from the view-task button. It stores autoDisplay true in the session, then either shows
     * the extracting state and asks for the task when the card text is empty, or just reveals the
     * existing card. Nothing happens unless the context is a ZMActivity and the session holds the
     * message.
     */
    private fun retryTranscription() {
        if (context !is ZMActivity) return
        val msg = getSession()?.getChatMailMessageById(message?.id ?: "") ?: return
        autoDisplay = true
        getSession()?.setTaskAutoDisplay(msg.id, true)
        if (binding?.tvTaskContent?.text.isNullOrEmpty()) {
            showExtractingState()
            // The result arrives in SessionListener.onGetTranscriptTask, which reloads the message
            // and replaces the extracting text.
            getSession()?.requestGetChatMailTranscriptTask(msg.id)
        } else {
            viewTaskButton.visibility = View.GONE
            binding?.clTask?.visibility = View.VISIBLE
            arrangeButtons()
        }
        AccessibilityUtils.requestAccessibilityFocus(binding?.tvTaskTitle, 1000L)
    }

    /**
     * Hides the view-task button and the edit and vote controls while extraction runs, then
     * re-arranges the flow layout.
     */
    private fun showExtractingState() {
        viewTaskButton.visibility = View.GONE
        binding?.clTask?.visibility = View.VISIBLE
        binding?.tvTaskContent?.text =
            context.getString(AppResources.string.zm_pbx_voicemail_task_dialog_extracting_548782)
        binding?.btnEditTask?.visibility = View.GONE
        binding?.btnUpVote?.visibility = View.GONE
        binding?.btnDownVote?.visibility = View.GONE
        arrangeButtons()
    }

    /**
     * Collapses the card and stores autoDisplay false in the session, so a later reload keeps it
     * closed. The card text is kept, so reopening skips a new task request.
     */
    private fun closeTask() {
        autoDisplay = false
        getSession()?.setTaskAutoDisplay(message?.id, false)
        viewTaskButton.visibility = View.VISIBLE
        binding?.clTask?.visibility = View.GONE
        arrangeButtons()
    }

    /**
     * Copies the transcript view's current text under the label Transcription. Nothing is copied
     * when the text is empty or the clipboard service is missing.
     */
    private fun copyToClipboard() {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val content = binding?.tvTranscriptContent?.text?.toString()
        if (clipboardManager != null && !StringUtils.isEmpty(content)) {
            val clipData = ClipData.newPlainText("Transcription", content)
            clipboardManager.setPrimaryClip(clipData)
        }
    }

    /**
     * Prefers the fragment manager from setFragmentManager and falls back to the activity. Either
     * way it needs the context to be a ZMActivity and a current message.
     */
    private fun openTaskFragment() {
        val activity = context as? ZMActivity ?: return

        val msg = this.message ?: return
        val task = msg.transcriptTask
        val manager = fragmentManager
        if (manager != null) {
            PBXVoicemailTaskFragment.show(manager, msg.id, task, true, msg.groupId)
        } else {
            PBXVoicemailTaskFragment.show(activity, msg.id, task, true, msg.groupId)
        }
    }
    //---------------------------------------------------------------------------
    inner class SessionListener(private val context: Context) : CmmChatMailSessionSinkUI.EmptyChatMailSessionListener() {

        /**
         * Acts only on results whose id equals the current message id. result 1 with text shows
         * the text and refreshes the task. result 2 schedules a new request after 3 s while
         * retryCount is 0, 1 or 2, so there are at most three retries; the fourth result 2 shows
         * the failure with try again. Every outcome that is shown resets retryCount.
         */
        override fun onChatMailTranscriptDone(result: Int, messageId: String?, text: String?, asrEngineType: Int) {
            // result 为1时展示转写文本，为2时延迟后重新请求转写
            val msgId: String? = message?.id
            if (messageId == msgId) {
                // Reloading first keeps message and autoDisplay current before the task view reads
                // them.
                loadMessageFromSession()
                if (result == 1 && !text.isNullOrEmpty()) {
                    showTranscript(
                        text,
                        AppResources.color.text_text_stronger_neutral,
                        showTryAgainButton = false,
                        showCopyButton = true,
                        focusScreenReader = true
                    )
                    updateTaskView(message?.transcriptTask)
                } else {
                    if (result == 2 && retryCount <= 2) {
                        // The delayed call sends the request again through isMessageInSession and
                        // discards its boolean. Returning here skips the retryCount reset below.
                        postDelayed({ isMessageInSession() }, 3000L)
                        retryCount += 1
                        return
                    } else {
                        showTranscript(
                            context.getString(AppResources.string.zm_pbx_chatmail_thread_msg_detail_trans_fail_1064324),
                            AppResources.color.text_text_error, showTryAgainButton = true, showCopyButton = false, focusScreenReader = true
                        )
                    }
                }
                retryCount = 0
            }
        }

        /**
         * The card text and buttons come from resp.transTask, while the view-task rules read the
         * reloaded message.
         */
        override fun onGetTranscriptTask(resp: PhoneProtos.CmmGetChatMailTranscriptTaskResponseProto?) {
            val chatMailId = resp?.chatmailId
            val messageId = message?.id
            if (chatMailId == messageId) {
                loadMessageFromSession()
                updateTaskView(resp?.transTask)
            }
        }

        /**
         * Unlike the other callbacks, a null id on either side returns early, and the task shown
         * is the one on the reloaded message.
         */
        override fun onEditTranscriptTask(resp: PhoneProtos.CmmEditChatMailTranscriptTaskResponseProto?) {
            super.onEditTranscriptTask(resp)
            val mailId = resp?.chatmailId ?: return
            val id = message?.id ?: return
            if (mailId == id) {
                loadMessageFromSession()
                updateTaskView(message?.transcriptTask)
            }
        }
    }

    /**
     * Only stores the values; the hide button picks them up the next time showTranscript runs.
     */
    fun setShowHideButton(show: Boolean, listener: View.OnClickListener?) {
        showHideButton = show
        hideClickListener = listener
    }

    /**
     * Read by openTaskFragment; null makes it show the task page from the activity instead.
     */
    fun setFragmentManager(manager: FragmentManager?) {
        fragmentManager = manager
    }

    /**
     * Entry point for a new message. autoDisplay comes from the task's own flag, then the
     * transcript and task views are rendered. retryCount is not reset here.
     */
    fun setMessage(anMessage: CmmChatMailMessageBean?) {
        message = anMessage

         // 根据任务的autoDisplay决定是否展开任务卡片
         val transcriptionTaskProto = message?.transcriptTask
         autoDisplay = message != null && transcriptionTaskProto != null && transcriptionTaskProto.autoDisplay
 
         showMessageContent(message)
         updateTaskView(message?.transcriptTask)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // addListener keeps a listener only once, so the one registered in onFinishInflate is not doubled
        CmmChatMailSessionSinkUI.getInstance().addListener(sessionListener)
    }

    /**
     * Removing the listener on detach stops session callbacks from updating a view that is off
     * screen; onAttachedToWindow adds it again on reattach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CmmChatMailSessionSinkUI.getInstance().removeListener(sessionListener)
    }

    /**
     * Order matters: binding must exist before createButtons and bindClickListeners, which wire
     * both the new buttons and views from the binding.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ZmPbxChatmailMsgTranscriptionViewBinding.bind(this)
        // 转写文本可在卡片内滚动
        binding?.tvTranscriptContent?.movementMethod = ScrollingMovementMethod()
        // The touch listener only adjusts parent interception and returns false, so the movement
        // method still gets the events.
        binding?.tvTranscriptContent?.setOnTouchListener { v, event -> handleScrollTouch(v, event) }
        // Screen readers get the transcription title string and ": " placed before the spoken
        // transcript text.
        binding?.tvTranscriptContent?.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val infoCompat = AccessibilityNodeInfoCompat.wrap(info)
                infoCompat.text = context.getString(AppResources.string.zm_pbx_chatmail_thread_msg_detail_trans_title_1064324) + ": " + infoCompat.text
            }
        }
        createButtons()
        bindClickListeners()

        // 注册会话回调，接收转写和任务结果
        CmmChatMailSessionSinkUI.getInstance().addListener(sessionListener)
    }

    /**
     * Uses an empty group id when there is no message; returns null when no session is known for
     * it.
     */
    private fun getSession(): CmmChatMailSession? {
        return CmmChatMailManager.instance.getChatMailSessionByGroupId(message?.groupId ?: "")
    }
}

/**
 * 处理转写文本的滚动触摸事件，文本可滚动时阻止父布局拦截，不消费事件
 */
private fun PBXChatMailMessageTranscriptionView.handleScrollTouch(view: View, event: MotionEvent): Boolean {
    // DOWN always blocks parent interception so the gesture can start inside the text. MOVE keeps
    // blocking only while the text can scroll up or down, and hands the gesture back once it can
    // move neither way, as with text shorter than its box. UP and CANCEL release the block.
    when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            view.parent?.requestDisallowInterceptTouchEvent(true)
        }

        MotionEvent.ACTION_MOVE -> {
            (view as? TextView)?.let {
                val canScrollUp = it.canScrollVertically(-1)
                val canScrollDown = it.canScrollVertically(1)
                view.parent?.requestDisallowInterceptTouchEvent(canScrollUp || canScrollDown)
            }
        }

        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            view.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
    // Returning false leaves the event to the TextView and its movement method.
    return false
}
