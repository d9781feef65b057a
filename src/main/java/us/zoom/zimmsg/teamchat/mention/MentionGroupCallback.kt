package us.zoom.zimmsg.teamchat.mention

import us.zoom.zimmsg.mentions.MentionsContext
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.MentionGroupAction
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI

class MentionGroupCallback(private val fragment: IMMentionFragment) :
    MentionGroupMgrUI.MentionGroupUICallback() {

    override fun onMentionGroupAction(
        action: MentionGroupAction,
        messageID: String?
    ) {
        // Without a signed-in user, the action is ignored.
        val myJid = ZoomMessengerHolder.getInstance().zoomMessenger?.myself?.jid ?: return
        // If the current user is removed from the group, or the action type is 2, every mention of
        // that group is dropped. Otherwise only the message is refreshed.
        if (myJid in action.membersToRemove || action.actionType == 2) {
            fragment.mentionAdapter.removeMentions { action.matchesGroupMember(it) }
        } else {
            with(fragment) {
                mentionAdapter.onMessageUpdate(
                    action.groupId,
                    messageID,
                    false
                )
            }
        }
    }

    companion object {
        private fun MentionGroupAction.matchesGroupMember(it: MentionsContext): Boolean {
            return matchesGroupAction(it)
        }

        private fun MentionGroupAction.matchesGroupAction(it: MentionsContext): Boolean {
            // Mentions with no group ids never match.
            return it.getMessageItem().getMentionGroupIds()?.contains(groupId) == true
        }
    }
}
