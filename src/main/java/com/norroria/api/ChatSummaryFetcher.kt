/*
 * Requests a chat summary from the network for a list of group jids and caches the returned text
 * for one group. fetch builds the request from the stored license key and routes the network
 * callback into onChatSummaryFetched. On success, that handler stores the CHAT_SUMMARY string in
 * FlyCore.cachedValues under groupJid; in every case it then removes that group's pending summary
 * job.
 */
package com.norroria.api

import com.norroria.api.network.FlyNetwork
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flynetwork.model.chatsummary.ChatSummaryRequestModel
import com.norroria.getTAG
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

class ChatSummaryFetcher(private val groupJidList: List<String>,private val groupJid: String) {

    companion object {
        fun onChatSummaryFetched(
            coroutineScope: CoroutineScope,
            groupJid: String,
            status: Boolean,
            throwable: Throwable?,
            data: HashMap<String, Any>
        ) {
            if (status) {
                LogMessage.d(coroutineScope.getTAG(), "#chatsummary chat summary fetched!! $data")
                val chatSummary = data["CHAT_SUMMARY"] as String
                LogMessage.d(coroutineScope.getTAG(), "#chatsummary chatSummary $chatSummary")
                FlyCore.cachedValues[groupJid] = chatSummary
            } else {
                LogMessage.d(coroutineScope.getTAG(), "#chatsummary chat summary not fetched!!")
            }
            // This runs on both success and failure, so a failed fetch does not leave the group's
            // job registered.
            FlyCore.removeChatSummaryJob(groupJid)
        }
    }

    fun fetch(coroutineScope: CoroutineScope) {
        val licenseKey = Prefs.getString("licenseKey")
        val chatSummaryRequestModel = ChatSummaryRequestModel(licenseKey, groupJidList)
        LogMessage.d(coroutineScope.getTAG(), "#chatsummary getChatSummaryForGroupJid: $chatSummaryRequestModel")
        // The coroutine scope is used only to derive log tags. The result is handled in whatever
        // context FlyNetwork invokes the callback.
        FlyNetwork.getChatSummaryForGroupChat(chatSummaryRequestModel, FlyCallback { isSuccess, throwable, data ->
            onChatSummaryFetched(coroutineScope, groupJid, isSuccess, throwable, data)
        })
    }
}
