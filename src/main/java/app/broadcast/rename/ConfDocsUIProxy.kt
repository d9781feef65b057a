package app.broadcast.rename

import com.norroria.api.chat.FetchMessageListQuery
import com.norroria.flycommons.FlyCallback

/**
 * Result of a server history fetch for a message list query: once the page is stored, the query
 * reads its first page from the database for the caller; a failure goes to the caller as it is.
 */
class ConfDocsUIProxy(
    private val query: FetchMessageListQuery,
    private val limit: Int,
    private val lastMessageId: String,
    private val callback: FlyCallback,
) : FlyCallback {
    override fun flyResponse(isSuccess: Boolean, throwable: Throwable?, data: HashMap<String, Any>) {
        if (isSuccess) {
            query.loadInitialMessage(callback, lastMessageId)
        } else {
            query.setFetchingProgress(false)
            callback.flyResponse(false, throwable, data)
        }
    }
}
