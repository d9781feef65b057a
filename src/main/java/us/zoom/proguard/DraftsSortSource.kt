package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

/**
 * What the drafts pages read of a draft's chat: what the user may post there, whether it is archived or
 * gone, its name, its thread, and the account's data loss prevention policy for the draft's text.
 */
class DraftsSortSource(private val inst: MessengerInstance) {

    /** What the user may do in the session; null when the messenger does not know the session. */
    fun getSessionInfo(sessionId: String?): SessionOption? {
        val messenger = inst.getZoomMessenger() ?: return null
        if (sessionId.isNullOrEmpty() || messenger.getSessionById(sessionId) == null) {
            return null
        }
        return inst.getChatOption().getSessionOption(sessionId, messenger.getGroupById(sessionId) != null)
    }

    fun isArchived(sessionId: String?): Boolean =
        inst.getZoomMessenger()?.getGroupById(sessionId)?.isArchiveChannel() == true

    fun sessionExists(sessionId: String?): Boolean = inst.getZoomMessenger()?.getSessionById(sessionId) != null

    /** The chat's name as the chat list shows it: the group's, or the other person's; empty for an unknown chat. */
    fun getSessionName(sessionId: String?): String {
        val session = inst.getZoomMessenger()?.getSessionById(sessionId) ?: return ""
        return if (session.isGroup) {
            session.sessionGroup?.getGroupDisplayName(AppContextHolder.requireApplicationContext()) ?: ""
        } else {
            StringUtils.safeString(session.sessionBuddy?.screenName)
        }
    }

    /** Looks the thread's root message up; callback gets whether it is there (so a reply draft can be opened) and the message. */
    fun requestThread(
        sessionId: String?,
        threadId: String?,
        threadTime: Long,
        callback: ((Boolean?, ChatMessage?) -> Unit)?
    ) {
        val message = inst.getZoomMessenger()?.getSessionById(sessionId)?.getMessageById(threadId)
        callback?.invoke(message != null, message)
    }

    /** The policy's answer for the text (0 send, 1 send and report, 2 ask first, 3 blocked), its check result and the policy. */
    fun checkDlpPolicy(content: String?): Triple<Int, IMProtos.DlpPolicyCheckResult?, IMProtos.DlpPolicy?> {
        val messenger = inst.getZoomMessenger() ?: return Triple(0, null, null)
        val text = content ?: ""
        return Triple(messenger.getDlpPolicyLevel(text), messenger.getDlpPolicyCheckResult(text), messenger.getDlpPolicy())
    }

    /** Tells the core what came of a policy check on the session's draft (action: 1 sent and reported, 2 sent after asking, 3 cancelled, 4 blocked). */
    fun reportDlpAction(
        sessionId: String,
        action: Int,
        policy: IMProtos.DlpPolicy?,
        checkResult: IMProtos.DlpPolicyCheckResult?
    ) {
        inst.getZoomMessenger()?.reportDlpAction(sessionId, action, policy, checkResult)
    }

    /** Whether the user is the only member of the channel (nobody would get a scheduled message). */
    fun isAloneInChannel(sessionId: String?): Boolean =
        inst.getZoomMessenger()?.getGroupById(sessionId) != null && inst.getGroupMemberCount(sessionId) == 1

    /** Whether the session does not take scheduled replies. */
    fun isScheduleRestricted(sessionId: String?): Boolean =
        inst.getZoomMessenger()?.isScheduleMessageRestricted(sessionId) == true
}
