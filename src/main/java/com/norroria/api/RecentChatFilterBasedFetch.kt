/*
 * Checks the requested page size, then starts a filter-based recent chat fetch over the network.
 * An invalid limit is reported through the callback and no request is made.
 */
package com.norroria.api

import com.norroria.R
import com.norroria.api.models.ChatListParams
import com.norroria.api.network.FlyNetwork
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException

class RecentChatFilterBasedFetch(
    private val params: ChatListParams,
    private val dataMap: HashMap<String, Any>,
    private val callback: FlyCallback
) {

    operator fun invoke() {
        val limit = params.limit
        // A limit of zero or below never reaches the network. The error text is put into dataMap,
        // the callback gets failure with code 799, and the method returns.
        if (limit <= 0) {
            ResourceMessageHelper.addMessageFromResource(
                ChatManager.applicationContext,
                R.string.fly_error_limit_is_not_valid,
                "ChatManager.applicationC…error_limit_is_not_valid)",
                dataMap
            )
            callback.flyResponse(
                false,
                FlyException(ChatManager.applicationContext.getString(R.string.fly_error_limit_is_not_valid), 799),
                dataMap
            )
            return
        }
        FlyNetwork.getRecentChatFilterBased(params, ChatEventsManager.recentChatListener, callback)
    }
}
