/*
 * Sets up the handler's delete helper for delete-for-me with the file ids, recipient and chat type
 * of the given messages, then starts revokeAccess.
 */
package com.norroria.service

import com.norroria.utils.DeleteApiUtils

class DeleteMessagesForMeTask(
    private val handler: OfflineActionServiceHandler,
    private val messagesToDelete: Array<String>,
    private val toUser: String,
    private val chatType: String
) {
    suspend fun run() {
        with(handler.deleteApiUtils) {
            deleteType = DeleteApiUtils.DeleteType.DELETE_FOR_ME
            // File ids come from the message ids before revokeAccess runs.
            fileIds = DeleteApiUtils.fileIdsForDeletion(za.q.t(messagesToDelete))
            this.toUser = this@DeleteMessagesForMeTask.toUser
            this.chatType = this@DeleteMessagesForMeTask.chatType
            revokeListener = handler
            revokeAccess(handler.apiCalls)
        }
    }
}
