/*
 * Revokes access for several deleted conversations through a delete helper set to the
 * multiple-conversation type, with the starred flag off. It then calls revokeAccess, and
 * exceptions are only logged, so the caller is never told of a failure.
 */
package com.norroria.api

import com.norroria.flycommons.LogMessage
import com.norroria.utils.DeleteApiUtils

object RevokeRecentChatsCoroutine {
    suspend fun revoke(toUsers: HashMap<String, String>) {
        try {
            val revokeAccessUtils = DeleteApiUtils()
            revokeAccessUtils.setDeleteType(DeleteApiUtils.DeleteType.DELETE_MULTIPLE_CONVERSATION)
            revokeAccessUtils.setToUsers(toUsers)
            // Always false here, unlike the clear-chat path, where the caller chooses the flag.
            revokeAccessUtils.isStarred = false

            revokeAccessUtils.setRevokeListener(object : DeleteApiUtils.OnRevoke {
                override fun isRevokeSuccessful(isSuccessful: Boolean) {
                    LogMessage.d("ChatManager", "revoke successful for recent chats")
                }
            })

            revokeAccessUtils.revokeAccess(ChatManager.getSdkComponent().exposeApiCalls())
        } catch (e: Exception) {
            LogMessage.e("ChatManager", e.message)
        }
    }
}
