/*
 * Turns a method-channel call into ChatManager.createTopic, converting the metadata maps with
 * ChatMethodHandler.toMetaDataList; the FlyResultCallback that wraps result receives the outcome
 * for Dart.
 */
package flutter.bridge

import com.norroria.api.ChatManager
import com.norroria.flycommons.LogMessage
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class CreateTopicHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val topicName: String? = call.argument("topicName") ?: ""
        // A missing metaData argument becomes an empty list, so the topic is created with no
        // metadata instead of the call failing.
        val metaData: List<Map<String, Any>> = call.argument("metaData") ?: ArrayList()
        LogMessage.d("createTopic", metaData.toString())

        ChatManager.createTopic(
            topicName ?: "",
            ChatMethodHandler.toMetaDataList(metaData),
            FlyResultCallback(21, result)
        )

    }
}
