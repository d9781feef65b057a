/*
 * Sends one batch forward request built from forwardParametersList and reports the result to
 * accessGrantedListener. On a "200" status it first swaps entries in forwardMessageList for copies
 * carrying the values the server returned. Every handled outcome, including HTTP failure, other
 * statuses and exceptions inside the body handling, reports forwardMessageList sorted by
 * messageTime on Dispatchers.Main.immediate, with a success flag. Both lists must be set before
 * grantAccess is called.
 */
package com.norroria.utils

import android.content.Context

import com.norroria.api.ChatManager
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.ForwardMessage
import com.norroria.flynetwork.ApiCalls
import com.norroria.flynetwork.model.ForwardRequest
import com.norroria.flynetwork.model.forward.ForwardRequestModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForwardApiUtils {
    /**
     * Read by buildRequest with !!, so a null here makes grantAccess throw before any listener
     * call.
     */
    var forwardParametersList: List<ForwardMessage>? = null
    /**
     * Entries are replaced in place through a list iterator, so the list must support set; a null
     * list is reported as empty.
     */
    var forwardMessageList: MutableList<ForwardMessage>? = null
    /**
     * Optional; when null the result is dropped silently.
     */
    var accessGrantedListener: OnAccessGranted? = null
    
    companion object {
        val TAG: String = ForwardApiUtils::class.java.simpleName
        var context: Context = ChatManager.applicationContext
    }

    interface OnAccessGranted{
        fun onAccessGranted(updatedForwardMessages: List<ForwardMessage>, isSuccessful: Boolean)
    }

    /**
     * One ForwardRequest per parameter, in list order; toUser is reduced with Utils.getIdFromJid
     * before sending.
     */
    private fun buildRequest(): ForwardRequestModel {
        val requestList = ArrayList<ForwardRequest>()
        forwardParametersList!!.forEach {
            val updatedMessageId = it.updatedMessageId
            val fileId = it.fileId
            val toUserId = it.toUser
            val chatType = it.chatType
            requestList.add(ForwardRequest(fileId, updatedMessageId, Utils.getIdFromJid(toUserId), chatType))
        }
        return ForwardRequestModel(requestList)
    }

    /**
     * For each message whose updatedMessageId equals a map key, the entry becomes
     * ForwardMessage(old, value) at the same position; unmatched messages stay unchanged. Example:
     * map {"m1"→"f9"} replaces only the item with updatedMessageId "m1".
     */
    private fun createUpdatedForwardMessageParams(messageIdMapFileId: HashMap<String, String>) {
        val forwardedMessageList = forwardMessageList!!
        val iterator = forwardedMessageList.listIterator()
        while (iterator.hasNext()) {
            val replaceItem = iterator.next()
            for ((key, value) in messageIdMapFileId) {
                if (replaceItem.updatedMessageId == key) {
                    val updatedForwardMessage = ForwardMessage(replaceItem, value)
                    iterator.set(updatedForwardMessage)
                }
            }
        }
    }

    /**
     * Grant access based on the success and fails response
     */
    suspend fun grantAccess(apiCalls: ApiCalls) {
        val requestModel = buildRequest()
        val response = apiCalls.forwardMessages(requestModel)
        // A failed HTTP response reports the unchanged list with false and skips body parsing.
        if (!response.isSuccessful) {
            LogMessage.e(TAG, "Forward Api Failure")
            // The immediate dispatcher runs the callback at once if the caller is already on the
            // main thread.
            withContext(Dispatchers.Main.immediate) {
                accessGrantedListener?.onAccessGranted(forwardMessageList.orEmpty().sortedBy { it.messageTime }, false)
            }
            return
        }

        try {
            // A null body throws here and is reported as a failure by the catch block.
            val responseBody = response.body()!!
            responseBody.apply {
                when {
                    "200" == status.toString() -> {
                        // The status is compared as text, so a numeric 200 and a string "200" both
                        // reach this branch; the list is updated before the callback sees it.
                        createUpdatedForwardMessageParams(data)
                        withContext(Dispatchers.Main.immediate) {
                            accessGrantedListener?.onAccessGranted(forwardMessageList.orEmpty().sortedBy { it.messageTime }, true)
                        }
                    }
                    "401" == status.toString() -> {
                        LogMessage.e(TAG, "Token refresh error")
                        withContext(Dispatchers.Main.immediate) {
                            accessGrantedListener?.onAccessGranted(forwardMessageList.orEmpty().sortedBy { it.messageTime }, false)
                        }
                    }
                    else -> withContext(Dispatchers.Main.immediate) {
                        accessGrantedListener?.onAccessGranted(forwardMessageList.orEmpty().sortedBy { it.messageTime }, false)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception in body handling or in the success-path update ends here and is
            // reported with false.
            LogMessage.e(TAG, e.message)
            withContext(Dispatchers.Main.immediate) {
                accessGrantedListener?.onAccessGranted(forwardMessageList.orEmpty().sortedBy { it.messageTime }, false)
            }
        }
    }
}
