/*
 * Loads topic chat history: reads "firstSet" (default true), "limit" (default 15) and "topicId"
 * (default empty), builds the list params and builder, and runs TopicChatListCoroutine, which is
 * handed the Flutter result.
 */
package flutter.bridge

import com.norroria.api.TopicChatListBuilder
import com.norroria.flycommons.LogMessage
import com.norroria.models.TopicChatListParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class TopicChatHistoryHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val firstSet = call.argument<Boolean>("firstSet") ?: true
        val limit = call.argument<Int>("limit") ?: 15
        val topicId = call.argument<String>("topicId") ?: ""
        LogMessage.d("topic chat history firstSet", firstSet.toString())
        val topicChatListParams = TopicChatListParams()
        topicChatListParams.topicId = topicId
        topicChatListParams.limit = limit
        val topicChatListBuilder = TopicChatListBuilder(
            topicChatListParams
        )
        // runBlocking holds the calling thread until the coroutine finishes; the cast lets the
        // TopicChatListCoroutine object serve as the suspending block.
        @Suppress("UNCHECKED_CAST")
        runBlocking(
            block = TopicChatListCoroutine(firstSet, topicChatListParams, topicChatListBuilder, result, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
