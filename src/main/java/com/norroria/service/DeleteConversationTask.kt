/*
 * Sets up the handler's delete helper to clear or delete conversations, then starts revokeAccess
 * with the handler's API calls.
 */
package com.norroria.service

import com.norroria.flydatabase.model.OfflineAction
import com.norroria.utils.DeleteApiUtils

class DeleteConversationTask(
    private val handler: OfflineActionServiceHandler,
    private val action: OfflineAction,
    private val starred: Boolean,
    private val toUsers: HashMap<String, Any>
) {
    suspend fun run() {
        with(handler.deleteApiUtils) {
            // Only the exact clear-conversation action type selects a clear; any other action type
            // becomes a multi-conversation delete.
            deleteType = if (action.actionType == "com.contus.clearconversation") {
                DeleteApiUtils.DeleteType.CLEAR_CONVERSATION
            } else {
                DeleteApiUtils.DeleteType.DELETE_MULTIPLE_CONVERSATION
            }
            // The helper object is reused, so fields not assigned here keep earlier values.
            this.starred = this@DeleteConversationTask.starred
            this.toUsers = this@DeleteConversationTask.toUsers
            this.revokeListener = handler
            revokeAccess(handler.apiCalls)
        }
    }
}
