/*
 * Sends a video message to the jid from the call, optionally within a topic and as a reply, and
 * answers through MessageResultCallback. The local file must exist in both cases; a missing file
 * is rejected with error "500" before any SDK call. When an uploaded URL, a thumbnail and a
 * non-zero duration are all given, the message carries them along with the local file's name, size
 * and path. Otherwise only the File and the caption are passed.
 */
package flutter.bridge

import com.norroria.api.chat.FileMessage
import com.norroria.api.chat.FileMessageParams
import com.norroria.flycommons.models.MessageType
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File

open class SendVideoMessageHandler(
    private val receiver: ChatMethodHandler
) : Function2<MethodCall, MethodChannel.Result, Unit> {

    override fun invoke(
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        val from = (methodCall.argument<String>("jid") ?: "")
        val filePath = (methodCall.argument<String>("filePath") ?: "")
        val topicId = (methodCall.argument<String>("topicId") ?: "")
        val file = File(filePath)

        val caption = (methodCall.argument<String>("caption") ?: "")
        val replyMessageId = (methodCall.argument<String>("replyMessageId") ?: "")
        val videoFileUrl = (methodCall.argument<String>("videoFileUrl") ?: "")
        // The Number is widened to Long because the channel may deliver an Int or a Long. An
        // absent value gives 0, which sends the message down the file-only branch.
        val videoFileDuration = (methodCall.argument<Number>("videoDuration")?.toLong()?:0L)
        val videoFileThumbImageBase64 = (methodCall.argument<String>("thumbImageBase64")?:"")

        val resultCallback = MessageResultCallback(result)
        // The existence check also matters on the URL branch, where file.name and file.length()
        // fill the parameters.
        if (file.exists()) {
            // an already uploaded video is sent by its URL, otherwise the local file is sent
            if(videoFileUrl.isNotEmpty() && videoFileThumbImageBase64.isNotEmpty() && videoFileDuration!= 0L){
                val fileMessage = FileMessage().apply {
                    toId = from
                    setTopicId(topicId)
                    messageType = MessageType.VIDEO
                    this.replyMessageId = replyMessageId
                    this.fileMessage = FileMessageParams().apply {
                        fileUrl = videoFileUrl
                        fileName = file.name
                        duration = videoFileDuration
                        localFilePath = filePath
                        fileSize = file.length()
                        this.caption = caption
                        thumbImage = videoFileThumbImageBase64
                    }
                }
                com.norroria.api.FlyMessenger.sendFileMessage(fileMessage, resultCallback)
            }else{
                // URL, thumbnail and duration are not set here even if some were supplied, e.g. a
                // URL with duration 0.
                val fileMessage = FileMessage().apply {
                    toId = from
                    setTopicId(topicId)
                    messageType = MessageType.VIDEO
                    this.replyMessageId = replyMessageId
                    this.fileMessage = FileMessageParams().apply {
                        this.file = file
                        this.caption = caption
                    }
                }
                com.norroria.api.FlyMessenger.sendFileMessage(fileMessage, resultCallback)
            }
        } else
            result.error("500","File Not Exists",  "")
    }
}
