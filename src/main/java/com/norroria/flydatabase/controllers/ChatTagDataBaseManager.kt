package com.norroria.flydatabase.controllers

import androidx.annotation.Keep
import com.norroria.flycommons.Prefs
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.dao.ChatTagDao
import com.norroria.flydatabase.model.ChatTagModel

/** The logged-in user's chat tags (named lists of conversations), in their display order. */
@Keep
class ChatTagDataBaseManager {
    private val dao: ChatTagDao get() = FlyDatabase.getDaoSession().chatTagDao

    fun getchatTag(): ArrayList<ChatTagModel> =
        ArrayList(dao.queryBuilder().where(ChatTagDao.Properties.CurrentUserId.eq(Prefs.getUserJID())).list()
            .sortedBy { it.order })

    /** Creates the tag (new id, placed last) or replaces the tag with the same id. */
    fun insertOrUpdateChatTag(model: ChatTagModel) {
        if (model.tagid.isNullOrEmpty()) {
            model.tagid = System.currentTimeMillis().toString()
            model.order = getchatTag().size
        }
        model.currentUserId = Prefs.getUserJID()
        dao.insertOrReplace(model)
    }

    fun insertOrUpdateChatTagData(model: ChatTagModel) = insertOrUpdateChatTag(model)

    fun deleteChatTag(tagId: String) {
        dao.deleteByKey(tagId)
    }

    /** Stores the tags' order as given by the list. */
    fun reorderChatTags(chatTags: List<*>) {
        chatTags.filterIsInstance<ChatTagModel>().forEachIndexed { index, tag ->
            tag.order = index
            tag.currentUserId = Prefs.getUserJID()
            dao.insertOrReplace(tag)
        }
    }

    /** Takes a deleted group out of every tag. */
    fun deleteGroupFromChatTag(groupJid: String) {
        getchatTag().forEach { tag ->
            val members = tag.memberidlist ?: return@forEach
            if (members.remove(groupJid)) dao.insertOrReplace(tag)
        }
    }

    fun deleteAll() = dao.deleteAll()
}
