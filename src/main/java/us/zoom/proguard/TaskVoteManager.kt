package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSessionSinkUI

/**
 * Sends the user's changes to the task the phone system drew from a voicemail or a chat mail: a new task
 * text (the task editor) or a vote on it (thumbs up 1 / down 2). Voicemails go through the voicemail
 * service, chat mails through their group's chat-mail session. Once started (init, with voting on), a vote
 * the phone system accepted is confirmed with a toast.
 */
object TaskVoteManager {
    private const val TAG = "TaskVoteManager"

    /** Chat mails whose vote was sent and not yet answered. */
    private val pendingVotes = HashSet<String>()

    private var started = false

    private val chatMailListener = object : CmmChatMailSessionSinkUI.EmptyChatMailSessionListener() {
        override fun onEditTranscriptTask(response: PhoneProtos.CmmEditChatMailTranscriptTaskResponseProto?) {
            val chatmailId = response?.chatmailId ?: return
            if (pendingVotes.remove(chatmailId) && response.result == 0) {
                ToastUtils.show(R.string.zm_pbx_history_summary_vote_successful_611081, 1)
            }
        }
    }

    fun init() {
        if (started) {
            return
        }
        started = true
        CmmChatMailSessionSinkUI.getInstance().addListener(chatMailListener)
    }

    /** Asks for the voicemail's task; it arrives as onRequestDoneForTranscriptTask. */
    fun requestTask(voicemailId: String?) {
        BlockNumberManager.getInstance().requestTask(voicemailId, 0, false)
    }

    /** The edited task of a voicemail, or of a chat mail (sessionId = the chat mail's group). */
    @JvmOverloads
    fun updateTask(id: String?, task: PhoneProtos.CmmSIPCallTranscriptTaskProto, sessionId: String? = null) {
        if (sessionId == null) {
            BlockNumberManager.getInstance().updateTask(id, task, 0, false)
        } else {
            editChatMailTask(id, task, sessionId)
        }
    }

    /** The user's vote (the task's thumbsStatus) on a chat mail's task. */
    fun submitVote(chatmailId: String?, task: PhoneProtos.CmmSIPCallTranscriptTaskProto, groupId: String?) {
        if (editChatMailTask(chatmailId, task, groupId) && chatmailId != null) {
            pendingVotes.add(chatmailId)
        }
    }

    private fun editChatMailTask(chatmailId: String?, task: PhoneProtos.CmmSIPCallTranscriptTaskProto, groupId: String?): Boolean {
        if (chatmailId.isNullOrEmpty() || groupId.isNullOrEmpty()) {
            Logger2.error(TAG, "[editChatMailTask] no chat mail or group")
            return false
        }
        val session = CmmChatMailManager.instance.getChatMailSessionByGroupId(groupId) ?: return false
        val param = PhoneProtos.CmmEditChatMailTranscriptTaskParamProto.newBuilder()
            .setChatmailId(chatmailId)
            .setGroupId(groupId)
            .setTask(task)
            .build()
        return session.requestEditChatMailTranscriptTask(param)
    }
}
