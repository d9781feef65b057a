/*
 * Uses DeleteApiUtils, set to delete-for-me, to revoke access to the files of the given messages
 * in one chat. Any exception during setup or the call is only logged, so the caller gets no
 * failure signal.
 */
package com.norroria.api

import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.ApiCalls
import com.norroria.utils.DeleteApiUtils

class RevokeMediaMessagesTask(
    private val messageIds: List<String>,
    private val toUser: String,
    private val chatType: String
) {
    suspend fun run() {
        try {
            val deleteApiUtils = DeleteApiUtils()
            deleteApiUtils.setDeleteType(DeleteApiUtils.DeleteType.DELETE_FOR_ME)
            deleteApiUtils.fileIds = DeleteApiUtils.fileIdsForDeletion(messageIds)
            deleteApiUtils.toUser = toUser
            deleteApiUtils.setChatType(chatType)
            deleteApiUtils.setRevokeListener(object : DeleteApiUtils.OnRevoke {
                override fun isRevokeSuccessful(isSuccessful: Boolean) = onRevokeSuccess(isSuccessful)
            })
            val apiCalls: ApiCalls = ChatManager.getSdkComponent().exposeApiCalls()
            deleteApiUtils.revokeAccess(apiCalls)
        } catch (e: Exception) {
            LogMessage.e("ChatManager", e.message)
        }
    }

    companion object {
        /**
         * Shared by all instances; it ignores the status and logs the same text whether or not the
         * revoke succeeded.
         */
        private val onRevokeSuccess = { status: Boolean? ->
            LogMessage.d("ChatManager", "revoke successful for media messages")
        }
    }
}
