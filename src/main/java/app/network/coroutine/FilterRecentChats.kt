/*
 * Requests a filtered recent chat page from the type, last message time and limit in
 * chatListParams. It then hands the raw response, with every argument, to
 * handleRecentChatFilterResponse.
 */
package app.network.coroutine

import com.norroria.api.models.ChatListParams
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.listener.RecentChatListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Get the filtered recent chat list from server
 */
internal suspend fun FlyNetworkSdk.filterRecentChats(
    chatListParams : ChatListParams,
    recentChatListener: RecentChatListener,
    flyCallback: FlyCallback,
    resultMap: HashMap<String, Any>,
    callbackInterface: FlyNetworkCallbackInterface
) {
    try {
        // The chat list type is sent in its toString() form; lastMessageTime and limit pass
        // through unchanged.
        val response =
            apiCalls.getRecentChatFilterBased(
                chatListParams.chatListType.toString(),
                chatListParams.lastMessageTime,
                chatListParams.limit
            )
        handleRecentChatFilterResponse(
            response,
            chatListParams,
            recentChatListener,
            flyCallback,
            resultMap,
            callbackInterface
        )
    } catch (e: Exception) {
        LogMessage.e("#RecentChatFilter","#RecentChatFilter API EXCEPTION----$e")
        // Exceptions from the request or from the handler end here, and flyCallback gets false,
        // the exception and the same resultMap on the main thread.
        withContext(Dispatchers.Main.immediate) {
            flyCallback.flyResponse(false, e, resultMap)
        }
    }
}
