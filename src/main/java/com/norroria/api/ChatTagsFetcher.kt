/*
 * Answers a chat-tag request from the locally stored tags through the given callback, adding them
 * to params. In the non-recommended case, an empty store falls back to
 * FlyCore.getRecommendedChatTags with the same callback; otherwise the stored tags are returned
 * with isRecommended set to "0". In the recommended case, a synthetic "All" tag is placed first
 * whenever tags exist. Any exception is reported as a failed response carrying the same params.
 */
package com.norroria.api

import com.norroria.FlyExtensions

import com.norroria.addData
import com.norroria.addParams
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.ChatTagModel
import com.norroria.getTAG
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

class ChatTagsFetcher(
    private val recommended: Boolean,
    private val callback: FlyCallback,
    private val params: HashMap<String, Any>
) {

    fun fetch(coroutineScope: CoroutineScope) {
        try {
            // The !! makes a null result throw, and the catch turns that into flyResponse(false,
            // e, params).
            var chatTags = FlyDatabaseManager.CHAT_TAG.getchatTag()!!
            when (recommended) {
                false -> when {
                    chatTags.isEmpty() -> FlyCore.getRecommendedChatTags(callback)
                    else -> {
                        FlyExtensions.addData(params, chatTags)
                        FlyExtensions.addParams(params, "0", "isRecommended")
                        callback.flyResponse(true, null, params)
                    }
                }

                else -> {
                    if (chatTags.isNotEmpty()) {
                        // Only ChatTagModel entries are copied into a fresh list, so inserting
                        // "All" leaves the database result untouched. For example, [Work, Family]
                        // becomes [All, Work, Family].
                        val listChatTags = chatTags.filterIsInstance<ChatTagModel>()
                        val mutableChatTags = ArrayList(listChatTags)
                        chatTags = mutableChatTags
                        val tag = ChatTagModel().apply {
                            tagname = "All"
                        }
                        mutableChatTags.add(0, tag)
                    }
                    // An empty store reaches here unchanged, so the callback receives an empty
                    // list with no "All" entry.
                    FlyExtensions.addData(params, chatTags)
                    callback.flyResponse(true, null, params)
                }
            }
        } catch (e: Exception) {
            LogMessage.e(coroutineScope.getTAG(), e.toString())
            callback.flyResponse(false, e, params)
        }
    }
}
