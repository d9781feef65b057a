/*
 * Builds a paged message-list query for one chat and stores it on the receiver, where later calls
 * such as the previous-messages check read it. Missing arguments fall back to defaults. The query
 * is only created for a JID that ContactManager accepts. An invalid JID answers error 500 and
 * leaves any stored query in place.
 */
package flutter.bridge

import com.norroria.api.chat.FetchMessageListParams
import com.norroria.api.chat.FetchMessageListQuery
import com.norroria.api.contacts.ContactManager
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.MetaDataMessageList
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class InitializeMessageListHandler(private val receiver: ChatMethodHandler) : (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {

        val fromJid = call.argument<String>("userJid") ?: ""
        val messageId = call.argument<String>("messageId") ?: ""
        val messageTime = call.argument<String>("messageTime") ?: ""
        // setInclusive receives the negation of exclude, so when exclude is omitted the query is
        // built with setInclusive(true).
        val exclude = call.argument<Boolean>("exclude") ?: false
        val ascending = call.argument<Boolean>("ascendingOrder") ?: true
        // The page size is 50 messages when limit is not sent.
        val limit = call.argument<Int>("limit") ?: 50
        val topicId = call.argument<String>("topicId") ?: ""
        val metaMessageList = call.argument<Map<String, Any>>("metaMessageList") ?: HashMap()
        var metaDataMessageList = MetaDataMessageList()
        // The metadata filter is only replaced when both the key and value entries exist. A null
        // value becomes an empty list, and a non-null value must be an ArrayList of strings for
        // the cast below to succeed.
        if (metaMessageList.containsKey("key") && metaMessageList.containsKey("value")) {
            val key: String = if(metaMessageList["key"] != null) metaMessageList["key"] as String  else ""
            val stringList: List<String> = if(metaMessageList["value"] != null) metaMessageList["value"] as List<String> else ArrayList()
            metaDataMessageList = MetaDataMessageList(key, stringList as ArrayList<String>)

        }

        LogMessage.d("initializeMessageList", "" + call.arguments)
        if (ContactManager.isValidJid(fromJid)) {
            val queryBuilder = FetchMessageListParams().apply {
                setChatJid(fromJid)
                // An empty message id or message time is not passed to the params at all.
                if(messageId.isNotEmpty()){
                    setMessageId(messageId)
                }
                if(messageTime.isNotEmpty())
                    setMessageTime(messageTime)
                setInclusive(!exclude)
                setAscendingOrder(ascending)
                setTopicId(topicId)
                setLimit(limit)
            }
            receiver.messageListQuery = FetchMessageListQuery(queryBuilder)
            result.success(true)
        } else {
            result.error("500", "jid is not Valid", "")
        }
    }
}
