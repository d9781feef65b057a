/*
 * Runs one deferred action picked by taskType and casts the two untyped parameters to what that
 * action needs. Type 0 loads earlier messages from the local database for a query, type 1 renames
 * a broadcast over XMPP, and any other value reports a failed server fetch.
 */
package app.broadcast.rename

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException
import com.norroria.api.chat.FetchMessageListQuery
import com.norroria.flynetwork.model.messageChat.MessageChatListResponse
import retrofit2.Response
import com.norroria.xmpp.FlyXMPP

class MessageActionTask(
    private val taskType: Int,
    private val param1: Any?,
    private val param2: Any?
) {
    fun run() {
        when (taskType) {
            TASK_GET_PREV_MESSAGES_FROM_DB -> {
                val query = param1 as FetchMessageListQuery
                query.getPrevMessagesFromDB(param2 as FlyCallback)
            }

            TASK_UPDATE_BROADCAST_NAME -> {
                FlyXMPP.getXMPPController().updateBroadcastName(param1 as String, param2 as String)
            }

            else -> {
                // For a failed fetch, param1 must be a Retrofit response with a non-null body, or
                // the !! throws; its message becomes a FlyException with code 807, and the
                // callback gets false with an empty map.
                val arrayList = HashMap<String, Any>()
                val response = param1 as Response<MessageChatListResponse>
                val messageFetchErrorException = FlyException(
                    response.body()!!.message, null, 807,
                )
                val callback = param2 as FlyCallback
                callback.flyResponse(false, messageFetchErrorException, arrayList)
            }
        }
    }

    companion object {
        private val TASK_GET_PREV_MESSAGES_FROM_DB = 0
        private val TASK_UPDATE_BROADCAST_NAME = 1
    }
}
