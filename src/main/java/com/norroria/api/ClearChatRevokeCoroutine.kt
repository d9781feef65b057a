/*
 * Revokes access for a cleared conversation through a delete helper. The helper is given the
 * clear-conversation type, the starred flag and the recipients before revokeAccess runs. Any
 * exception is logged and swallowed, so the caller never sees a failure.
 */
package com.norroria.api

import com.norroria.flycommons.LogMessage
import com.norroria.utils.DeleteApiUtils

object ClearChatRevokeCoroutine {
    suspend fun revoke(
        isStarredMessageDeleted: Boolean,
        toUsers: HashMap<String, String>
    ) {
        try {
            val revokeAccessUtils = DeleteApiUtils()
            revokeAccessUtils.setDeleteType(DeleteApiUtils.DeleteType.CLEAR_CONVERSATION)
            revokeAccessUtils.isStarred = isStarredMessageDeleted
            revokeAccessUtils.setToUsers(toUsers)
            revokeAccessUtils.setRevokeListener(object : DeleteApiUtils.OnRevoke {
                override fun isRevokeSuccessful(isSuccessful: Boolean) {
                    LogMessage.d("ChatManager", "revoke successful for media access")
                }

            })
            // Runs after every setting above, using the API calls exposed by the SDK component.
            revokeAccessUtils.revokeAccess(ChatManager.getSdkComponent().exposeApiCalls())
        } catch (e: Exception) {
            LogMessage.e("ChatManager", e.message)
        }
    }
}
