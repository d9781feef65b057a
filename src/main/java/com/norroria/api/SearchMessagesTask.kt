/*
 * Searches stored text, image, video and meet message details whose non-null, non-empty body
 * contains the search text. It loads each matching message and appends it to the result list,
 * optionally limited to one chat. When finished, it reports success on the main thread. The query
 * runs on the caller's dispatcher.
 */
package com.norroria.api

import com.norroria.api.models.ChatMessage
import com.norroria.flycommons.FlyCallback
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.dao.MessageDetailDao
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchMessages(
    searchText: String,
    allChats: Boolean,
    dataList: ArrayList<ChatMessage>,
    jid: String,
    flyCallback: FlyCallback,
    hashMap: HashMap<String, Any>
) {
    // searchText is wrapped in % wildcards, so a match anywhere in the body counts; % or _ inside
    // searchText also act as wildcards.
    val messageDetails = FlyDatabase.getDaoSession().queryBuilder(MessageDetail::class.java).whereOr(
        MessageDetailDao.Properties.MessageType.eq("text"),
        MessageDetailDao.Properties.MessageType.eq("image"),
        MessageDetailDao.Properties.MessageType.eq("video"),
        MessageDetailDao.Properties.MessageType.eq("meet")
    ).where(MessageDetailDao.Properties.Message.isNotNull()).where(MessageDetailDao.Properties.Message.notEq(""))
        .where(MessageDetailDao.Properties.Message.like("%$searchText%")).list()
    // A null or empty result skips the loop, but success is still reported.
    if (messageDetails?.isNotEmpty() == true) {
        for (messageDetail in messageDetails) {
            // Details whose message cannot be loaded by mid yield null and are skipped.
            val message: Message? = FlyDatabaseManager.MESSAGE.getMessage(messageDetail.mid)
            message?.let {
                // allChats ignores jid. Otherwise only messages whose chatUser equals jid are
                // kept. Results are appended to dataList, which hashMap holds as its data.
                if (allChats) FlyCore.addSearchMessage(it, dataList)
                else if (it.chatUser == jid) FlyCore.addSearchMessage(
                    it,
                    dataList
                )
            }
        }
    }
    // Deliver the result on the main thread
    withContext(Dispatchers.Main) {
        flyCallback.flyResponse(true, null, hashMap)
    }
}
