/*
 * Sends media-access revocation requests to the server's delete API. Callers set the delete type
 * and targets through the setters or one of the two suspend entry points. revokeAccess then builds
 * a DeleteRequest from those fields, sends it and reports the outcome to the revoke listener on
 * the main dispatcher. Because all state lives on the instance, each request reads whatever fields
 * were set last.
 */
package com.norroria.utils

import android.content.Context
import android.util.Log
import com.norroria.api.ChatManager
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flynetwork.ApiCalls
import com.norroria.flynetwork.model.DeleteRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteApiUtils {


    /**
     * The type selects the status string and fields that buildRequest puts into the request.
     */
    enum class DeleteType{
        DELETE_FOR_ME,
        DELETE_FOR_EVERYONE,
        DELETE_ALL_CONVERSATION,
        CLEAR_CONVERSATION,
        DELETE_MULTIPLE_CONVERSATION,
        PROFILE
    }

    interface OnRevoke {
        fun isRevokeSuccessful(isSuccessful: Boolean)
    }

    /**
     * File URLs whose media access is revoked; sent only for DELETE_FOR_ME and
     * DELETE_FOR_EVERYONE.
     */
    var fileIds: List<String>? = null
    var apiDeleteType: DeleteType? = null
    internal var chatType: String? = null
    // Group chats keep the full JID, other chat types use the id part
    var toUser: String? = null
        get() {
            // A null or unknown chatType falls into the id branch.
            return when (chatType) {
                "groupchat" -> field
                "chat" -> Utils.getIdFromJid(field)
                "broadcast" -> Utils.getIdFromJid(field)
                else ->  Utils.getIdFromJid(field)
            }
        }

    /**
     * JID to chat type for each conversation; sent only by the two types that use the
     * deleteMultipleConversation status.
     */
    internal var toUsers: Map<String,String>? = null

    var isStarred: Boolean = false
    internal var revokeListener:OnRevoke? = null

    /**
     * CLEAR_CONVERSATION and DELETE_MULTIPLE_CONVERSATION share one status. The multiple case
     * always sends starredMessage false, while clearing sets it true only when isStarred is set
     * and otherwise leaves the request's own default. A null type leaves every field at its
     * default.
     */
    private fun buildRequest() : DeleteRequest{
        return DeleteRequest().apply {
           when(apiDeleteType){
               DeleteType.DELETE_FOR_EVERYONE->{
                   fileTokens = fileIds
                   status = "deleteForEveryone"
               }
               DeleteType.DELETE_MULTIPLE_CONVERSATION->{
                   status = "deleteMultipleConversation"
                   starredMessage = false
                   // Inside apply, the unqualified toUsers is the request's field, so the outer
                   // value needs the label.
                   this.toUsers = this@DeleteApiUtils.toUsers
               }
               DeleteType.CLEAR_CONVERSATION ->{
                   status = "deleteMultipleConversation"
                   this.toUsers = this@DeleteApiUtils.toUsers
                   if(isStarred){
                       starredMessage = true
                   }
               }
               DeleteType.DELETE_FOR_ME->{
                   fileTokens = fileIds
                   status = "deleteForMe"
               }
               DeleteType.DELETE_ALL_CONVERSATION ->{
                   status = "deleteAllConversation"
               }
               DeleteType.PROFILE ->  status = "profile"
               else -> { }
           }
        }
    }

    companion object {
        val TAG = "DeleteApiUtils"
        /**
         * Read once, when the companion is first initialized.
         */
        var context: Context = ChatManager.getApplicationContext()

        /**
         * Returns media file URLs in input order, skipping ids with no stored message or a null
         * URL, so three ids where one has no stored message give two URLs.
         */
        fun fileIdsForDeletion(messagesWithMedia: List<String>): List<String> {
            val fileIds = java.util.ArrayList<String>()
            for (messageId in messagesWithMedia) {
                val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)
                if (message != null) {
                    val fileUrl = message.msgBody.media.fileUrl
                    if (fileUrl != null) {
                        fileIds.add(fileUrl)
                    }
                }
            }

            return  fileIds
        }
    }

    /**
     * Only an HTTP-successful response whose body status is "200" reports true. Any other body
     * status reports false, except "401", which is only logged. An HTTP failure or any exception,
     * including a missing body, is logged and the listener is not called.
     */
    suspend fun revokeAccess(apiCalls: ApiCalls){
        val response = apiCalls.deleteMessages(buildRequest())
        if(response.isSuccessful) {
            try {
                val statusCode = response.body()!!.status.toString()
                if ("200" == statusCode) {
                    //Success Case
                    withContext(Dispatchers.Main.immediate) {
                        revokeListener?.isRevokeSuccessful(true)
                    }

                } else if ("401" == statusCode) {
                  LogMessage.e(TAG,"Token refresh error")
                } else {
                    // Failed to delete
                    withContext(Dispatchers.Main.immediate) {
                        revokeListener?.isRevokeSuccessful(false)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: e.toString())
            }
        }else {
            Log.e(TAG, "Error happened in DeleteAPI" )
        }
    }



    /**
     * Revokes the media access of whole conversations (jid to chat type); starred messages keep
     * theirs when [keepStarred] is true.
     */
    suspend fun requestRevokeMedia(toUsers: HashMap<String, String>, keepStarred: Boolean) {
        setDeleteType(DeleteType.CLEAR_CONVERSATION)
        setToUsers(toUsers)
        isStarred = keepStarred
        revokeAccess(ChatManager.getSdkComponent().exposeApiCalls())
    }

    /** Revokes this user's access to the media of the given messages of one conversation. */
    suspend fun deleteMessagesForMe(messageIds: Array<String>, userName: String?, chatType: String?) {
        setDeleteType(DeleteType.DELETE_FOR_ME)
        fileIds = fileIdsForDeletion(messageIds.toList())
        setChatType(chatType)
        // No request is sent and the listener is not called when none of the messages has a media
        // URL.
        if (fileIds.isNullOrEmpty()) return
        revokeAccess(ChatManager.getSdkComponent().exposeApiCalls())
    }

    fun setDeleteType(deleteType: DeleteType) {
        this.apiDeleteType = deleteType
    }

    fun setChatType(chatType: String?) {
        this.chatType = chatType
    }

    fun setRevokeListener(revokeListener: OnRevoke?) {
        this.revokeListener = revokeListener
    }

    fun setToUsers(toUsers: Map<String, String>?) {
        this.toUsers = toUsers
    }

}
