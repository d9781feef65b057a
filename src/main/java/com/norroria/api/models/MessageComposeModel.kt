package com.norroria.api.models

import com.norroria.flycommons.models.MessageMetaData

/**
 * The fields MessageComposer needs to build an image, video or document message whose file is
 * already uploaded.
 */
class MessageComposeModel {
    var toJid: String = ""
    var replyMessageId: String = ""
    var caption: String = ""
    var mediaFileName: String = ""
    var mediaFileLocalPath: String = ""
    var mediaFileUrl: String = ""
    var mediaFileSize: Long = 0L
    var videoFileSize: Long = 0L
    var mediaDuration: Long = 0L
    var base64Thumbnail: String = ""
    var mentionedUsersIds: List<String> = emptyList()
    var messageMetaData: List<MessageMetaData>? = emptyList()
    var topicId: String = ""
}
